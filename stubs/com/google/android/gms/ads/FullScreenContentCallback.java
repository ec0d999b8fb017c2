// Stand-in for the ads SDK's full-screen content callback (no registry serves the SDK here); the
// app overrides what it needs.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad was closed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad recorded an impression. */
    public void onAdImpression() {
    }

    /** The ad is showing. */
    public void onAdShowedFullScreenContent() {
    }
}
