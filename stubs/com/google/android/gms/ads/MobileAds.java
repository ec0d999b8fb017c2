// Stand-in for the ads SDK's entry point (no registry serves the SDK here): starting it only
// marks it started; the listener hears the status on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static boolean started;

    public static void initialize(Context context) {
        started = true;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Only sets a flag; the SDK also starts its mediation adapters.
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(started)));
    }
}
