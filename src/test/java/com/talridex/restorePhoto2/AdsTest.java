/*
 * Checks the ad banners and the interstitial shown on back. AccessActivity's banner stays hidden,
 * and ImagesActivity's banner shows the loaded ad in a container sized to the ad's height. An
 * interstitial shown on back is counted in INTERSTITIAL_AD_SHOW_COUNTER, and once cleared it is
 * not shown again.
 */
package com.talridex.restorePhoto2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {
    static View banner(android.app.Activity activity) {
        // The banner is taken to be the container's last child.
        LinearLayout container = activity.findViewById(R.id.adscontainer);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** Under this package the ad check fails: the screens close and only the test units load. */
    @Test
    public void bannersStayHiddenUntilLoaded() throws Exception {
        AccessActivity access = start(AccessActivity.class, null);
        idle();
        assertTrue(access.isFinishing());
        assertEquals(View.GONE, banner(access).getVisibility());

        ImagesActivity pictures = openCameraFolder();
        assertEquals(View.VISIBLE, banner(pictures).getVisibility());
        assertEquals("Ad", ((TextView) banner(pictures)).getText().toString());
        LinearLayout container = pictures.findViewById(R.id.adscontainer);
        // The container's height is set to the ad size in pixels for this screen's density.
        assertEquals(pictures.adSize.getHeightInPixels(pictures), container.getLayoutParams().height);
        assertEquals(View.GONE, banner(folders).getVisibility());
    }

    @Test
    public void backShowsTheLoadedInterstitialOnceTheCounterReachesTheThreshold() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        assertNotNull(folders.interstitialAd);
        idle();
        pictures.onBackPressed();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertEquals(1, FlagPrefs.getInt(app, "INTERSTITIAL_AD_SHOW_COUNTER", -1));
        assertTrue(clickText(interstitial, "Close"));
        idle();
        // Closing the ad clears the screen's reference, so the next back press still raises the
        // counter but shows no new dialog.
        assertNull(pictures.interstitialAd);

        pictures.onBackPressed();
        assertSame(interstitial, ShadowDialog.getLatestDialog());
        assertEquals(2, FlagPrefs.getInt(app, "INTERSTITIAL_AD_SHOW_COUNTER", -1));
    }
}
