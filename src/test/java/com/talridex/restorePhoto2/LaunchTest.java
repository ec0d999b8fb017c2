/*
 * Robolectric tests of the splash screen against the stub ads SDK, whose launch ad is a dialog
 * with a Close button. The tests check that the splash opens AccessActivity and finishes about
 * five seconds on, and that an open launch ad holds it until closed. They also check that consent
 * denying ads does not stop it, and how it handles its menu and storage-permission results.
 */
package com.talridex.restorePhoto2;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTest {
    /**
     * Permission names passed with request code 39 to onRequestPermissionsResult below.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** A new process: no screen has been named and no launch ad shown yet. */
    @Before
    public void newProcess() {
        // Static fields outlive each test's activities, so without this reset one test's state
        // would carry into the next.
        ApplicationClass.currentActivityName = null;
        AppOpenManager.shownOnLoading = false;
    }

    @Test
    public void splashOpensAccessScreenFiveSecondsAfterLaunch() {
        LoadingActivity splash = start(LoadingActivity.class, null);
        idle();
        Dialog launchAd = ShadowDialog.getLatestDialog();
        assertTrue(launchAd.isShowing());
        assertTrue(clickText(launchAd, "Close"));
        // 4900 ms is just short of the five-second delay and the extra 200 ms passes it, so the
        // access screen must start in between.
        idleFor(4900);
        assertNull(lastScreen(splash));
        idleFor(200);
        started(splash, AccessActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** The consent form ends and leaves ads not allowed: the splash still moves on. */
    @Test
    public void splashMovesOnWhenConsentAllowsNoAds() throws Exception {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).create();
        controllers.add(controller);
        // The private field is swapped after create() but before start(), so the rest of the
        // lifecycle sees consent that allows no ads.
        Field consent = LoadingActivity.class.getDeclaredField("consentInformation");
        consent.setAccessible(true);
        consent.set(controller.get(), new ConsentInformation() {
            @Override
            public boolean canRequestAds() {
                return false;
            }
        });
        LoadingActivity splash = controller.start().postCreate(null).resume().visible().get();
        idle();
        assertTrue(clickText(ShadowDialog.getLatestDialog(), "Close"));
        idleFor(5100);
        started(splash, AccessActivity.class);
    }

    @Test
    public void launchAdHoldsTheSplashUntilItIsClosed() throws Exception {
        LoadingActivity splash = start(LoadingActivity.class, null);
        idle();
        assertTrue(AppOpenManager.isShowingAd);
        // 6000 ms is well past the five-second delay, yet nothing starts while the ad stays up.
        idleFor(6000);
        assertNull(lastScreen(splash));
        assertTrue(clickText(ShadowDialog.getLatestDialog(), "Close"));
        idle();
        started(splash, AccessActivity.class);
        assertFalse(AppOpenManager.isShowingAd);
        // An ad is available again once the close and the idle() after it have run.
        assertTrue(((AppOpenManager) staticField(ApplicationClass.class, "appOpenManager")).isAdAvailable());
    }

    @Test
    public void splashMenuAndPermissionResults() throws Exception {
        LoadingActivity splash = start(LoadingActivity.class, null);
        RoboMenu menu = new RoboMenu(splash);
        splash.onCreateOptionsMenu(menu);
        assertTrue(splash.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

        // A granted result for code 39 scans the pictures from writePictures(): two folders, with
        // scanFinished set after runBackground().
        writePictures();
        splash.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        runBackground();
        assertEquals(2, GalleryState.folderNames.size());
        assertTrue(GalleryState.scanFinished);

        // A denied result shows the refusal text and hides the loading panel while keeping its
        // space (INVISIBLE, not GONE).
        splash.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        String refused = splash.getString(R.string.cannot_grant_permession_label);
        assertEquals(refused, ((TextView) splash.findViewById(R.id.loading_label)).getText().toString());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.loadingPanel).getVisibility());
    }
}
