/*
 * Holds one app-open ad for the whole process. The constructor registers for activity callbacks,
 * which track currentActivity, and for process lifecycle, where onStart shows a fresh cached ad or
 * starts a load. A load that finishes while LoadingActivity is current shows the ad at once, only
 * the first time. After that ad is dismissed with ApplicationClass.launchedFromLoading set,
 * AccessActivity is started from the loading screen, which then finishes. Each dismissal clears
 * the ad and requests the next one.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Loads one AppOpenAd and tries to show it when the process comes to the foreground; activity
 * callbacks keep currentActivity on the last started or resumed activity.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final ApplicationClass application;
    /**
     * Null until a load succeeds, and set back to null after each dismissal, since one AppOpenAd
     * is shown once.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Follows the last started or resumed activity; a destroy of any activity clears it.
     */
    private Activity currentActivity;
    /**
     * Set only in onAdLoaded for the loading-screen show; the dismiss callback casts it to
     * LoadingActivity.
     */
    private Activity pendingActivity;
    /**
     * Set in onAdShowedFullScreenContent() and cleared in onAdDismissedFullScreenContent(), so a
     * second show is not started meanwhile.
     */
    public static boolean isShowingAd = false;
    public static boolean inForeground = false;
    /**
     * Milliseconds since the epoch of the last successful load; it measures the 4-hour freshness
     * window.
     */
    private long loadTime = 0;
    /**
     * Ensures the immediate show on the loading screen happens at most once per process.
     */
    public static boolean shownOnLoading = false;
    /** Set by LoadingActivity while the consent form flow runs. */
    public static boolean consentFlowActive = false;

    public AppOpenManager(ApplicationClass myApplication) {
        this.application = myApplication;
        // Registering here lets currentActivity follow activities from the first one started after
        // construction.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadAd() {
        // A cached ad younger than 4 hours skips the load; a stale one is replaced when the new
        // load lands.
        if (isAdAvailable()) return;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        // currentActivityName must be non-null here, or equals() throws
                        // NullPointerException.
                        if (ApplicationClass.currentActivityName.equals("LoadingActivity")&&!shownOnLoading) {
                            // pendingActivity keeps the loading screen so
                            // onAdDismissedFullScreenContent() can start
                            // AccessActivity from it after the ad closes.
                            pendingActivity = currentActivity;
                            showAdIfAvailable();
                            shownOnLoading = true;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, "YOUR_AD_UNIT_ID", request, 1, loadCallback);

    }

    private boolean wasLoadedWithin(long numHours) {
        // Example: loaded 3 h 59 min ago gives 14,340,000 ms, below 14,400,000 for 4 hours, so
        // true; at exactly 4 hours it is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    public void showAdIfAvailable() {
        // Needs both no ad on screen and a fresh ad; otherwise it logs and starts a new load.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The shown ad is spent, so it is cleared before loadAd() below asks
                            // for the next one.
                            appOpenAd = null;
                            isShowingAd = false;
                            if (ApplicationClass.currentActivityName.equals("LoadingActivity")
                                    && ApplicationClass.launchedFromLoading) {
                                LoadingActivity.launched=true;
                                // pendingActivity is assigned only in onAdLoaded, so this branch
                                // relies on that show having come from the loading screen.
                                Intent mainActivity = new Intent(pendingActivity, AccessActivity.class);
                                ((LoadingActivity)pendingActivity).startActivity(mainActivity);
                                ((LoadingActivity)pendingActivity).finish();

                            }
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the SDK reports the ad on screen, which blocks a
                            // second show until dismissal.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over whichever activity the lifecycle callbacks last recorded.
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared whichever activity is destroyed, not only the tracked one.
        currentActivity = null;
    }
}
