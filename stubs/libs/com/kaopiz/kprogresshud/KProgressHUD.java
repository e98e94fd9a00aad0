// Stand-in for the KProgressHUD library (not served here): a small dialog with a spinner and an
// optional label. Its members keep the names the app's callers use (a(..) beside the real names).
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final TextView label;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setVisibility(TextView.GONE);
        content.addView(label);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // The style is ignored, so every HUD shows a plain ProgressBar; KProgressHUD picks its
        // indicator view by style.
        return this;
    }

    public KProgressHUD a(Style style) {
        return setStyle(style);
    }

    /** Sets the label shown under the spinner. */
    public KProgressHUD a(String text) {
        label.setText(text);
        label.setVisibility(TextView.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD a(boolean cancellable) {
        return setCancellable(cancellable);
    }

    public KProgressHUD setAnimationSpeed(int scale) {
        // Ignored here, unlike KProgressHUD, where it scales the spinner's speed.
        return this;
    }

    public KProgressHUD a(int scale) {
        return setAnimationSpeed(scale);
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD a(float dimAmount) {
        return setDimAmount(dimAmount);
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public KProgressHUD a() {
        return show();
    }

    /** isShowing */
    public boolean b() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void c() {
        dismiss();
    }
}
