// Stand-in for the ads SDK's banner view (no registry serves the SDK here): a load answers on the
// main thread, and the view shows a plain placeholder marked "Ad" at the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    String adUnitId;
    AdSize adSize;
    AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFF59D);
        setTextColor(0xFF212121);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads the banner: the placeholder takes the banner's height and the listener hears onAdLoaded(). */
    public void loadAd(AdRequest request) {
        // Always succeeds after one main-loop turn and never calls onAdFailedToLoad, unlike the
        // SDK's network load.
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Ad");
            setMinHeight(adSize.getHeightInPixels(getContext()));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
