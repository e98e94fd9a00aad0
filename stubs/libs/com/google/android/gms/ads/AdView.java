// Stand-in for the Google Mobile Ads AdView (ads are not rebuilt): a plain empty view that loads
// nothing. Its members keep the names the app's callers use.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        // The layout's ad attributes are ignored, while the Mobile Ads AdView reads its size and
        // unit id from them.
        super(context, attrs);
    }

    /** Shows no ad, so it takes no height (a plain View would fill a wrap_content height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    /** Loads nothing. */
    public void loadAd(AdRequest request) {
    }

    /** Loads nothing. */
    public void a(AdRequest request) {
    }

    /** resume */
    public void a() {
    }

    /** pause */
    public void b() {
    }

    /** destroy */
    public void c() {
    }
}
