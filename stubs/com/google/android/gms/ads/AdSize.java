// Stand-in for the ads SDK's banner size (no registry serves the SDK here): a banner as wide as
// asked and one 50 dp row high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int widthDp;

    AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }

    /** The banner's height in pixels on this screen. */
    public int getHeightInPixels(Context context) {
        // Fixed at 50 dp; the SDK's adaptive height varies with the width.
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}
