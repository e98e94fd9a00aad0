// Stand-in for the android-target-tooltip library (not served here): a small working tooltip, a
// popup with the text, styled by the given style, shown under its anchor view and closed after
// the close policy's time.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public enum Gravity {
        BOTTOM
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy().insidePolicy(true, true)
                .outsidePolicy(true, true);

        boolean inside;
        boolean outside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            // The consume flag is dropped here; the library uses it to decide whether the closing
            // touch is consumed.
            inside = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            return this;
        }
    }

    public static final class Builder {
        final int id;
        int styleId;
        View anchor;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_ANYWHERE_CONSUME;
        long closeAfter;
        long showDelay;
        CharSequence text;
        int maxWidth;

        public Builder(int id) {
            this.id = id;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            // Gravity is ignored, and the popup always drops below the anchor; the library places
            // it on the named side.
            this.anchor = view;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.closeAfter = milliseconds;
            return this;
        }

        public Builder activateDelay(long milliseconds) {
            // Ignored here; in the library, touches do not close the tooltip until this delay has
            // passed.
            return this;
        }

        public Builder showDelay(long milliseconds) {
            this.showDelay = milliseconds;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            // Neither an arrow nor an overlay is drawn here, unlike the library.
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static final class TooltipView {
        private final Builder builder;
        private final PopupWindow popup;

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            TextView textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.outside);
            popup.setTouchable(builder.closePolicy.inside);
            if (builder.closePolicy.inside) {
                textView.setOnClickListener(view -> popup.dismiss());
            }
        }

        public void show() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> popup.showAsDropDown(builder.anchor), builder.showDelay);
            if (builder.closeAfter > 0) {
                handler.postDelayed(popup::dismiss, builder.showDelay + builder.closeAfter);
            }
        }
    }
}
