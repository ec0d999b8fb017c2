// Stand-in for the ads SDK's entry point (no registry serves the SDK here): starting it only
// marks it started; the listener hears the status on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import t3.b_2;
import t3.c_2;

public class MobileAds {
    static boolean started;

    public static void initialize(Context context) {
        started = true;
    }

    public static void b(Context context, c_2 listener) {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2(started)));
    }
}
