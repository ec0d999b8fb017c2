// Stand-in for the consent SDK's entry point (no registry serves the SDK here): no consent form is
// required here, so none is shown and the listener hears no error, on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, FormError.Listener onDismissed) {
        // Never shows a form; the real SDK shows one when consent requires it.
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.onResult(null));
    }
}
