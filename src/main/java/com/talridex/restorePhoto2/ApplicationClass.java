/*
 * Process entry point: MultiDex is installed in attachBaseContext before any activity exists.
 * onCreate then sets up OneSignal, starts Mobile Ads initialization with an empty completion
 * listener, and creates the AppOpenManager. launchedFromLoading and currentActivityName are not
 * set here; AppOpenManager reads them to decide whether to show an ad at once and where to go
 * after a dismissal.
 */
package com.talridex.restorePhoto2;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

public class ApplicationClass extends Application {
    /**
     * The static field keeps the manager, and so its lifecycle registrations, reachable for the
     * life of the process.
     */
    private static AppOpenManager appOpenManager;
    public static boolean launchedFromLoading = false;
    public static String currentActivityName;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs MultiDex.install in attachBaseContext, before onCreate and before any activity exists.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The first level sets logcat output to verbose; the second turns off on-screen log
        // alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Built right after initialize() is called, without waiting for its completion listener.
        appOpenManager = new AppOpenManager(this);
    }

}
