// Stand-in for the ads SDK's banner listener (no registry serves the SDK here); the app overrides
// what it needs.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The load failed. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
