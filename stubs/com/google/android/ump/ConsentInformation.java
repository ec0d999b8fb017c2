// Stand-in for the consent SDK's consent information (no registry serves the SDK here): consent
// is not required here, so an update always succeeds, on the main thread, and then ads may be
// requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    boolean updated;

    /**
     * Ignores its arguments, asks no server and never calls onFailure, unlike the real SDK.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         UpdateListener onUpdated, FormError.Listener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onUpdated.onUpdated();
        });
    }

    public boolean canRequestAds() {
        return updated;
    }

    public interface UpdateListener {
        void onUpdated();
    }
}
