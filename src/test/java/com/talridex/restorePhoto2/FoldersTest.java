/*
 * Exercises FoldersActivity from end to end: the folder scan and its progress views, stopping and
 * restarting the scan from the menu, and the permission and all-files results that start a scan.
 * It also covers the paths FolderScanner builds and the rate, more-apps, help and privacy-policy
 * menu actions. Scans run only when runBackground() drains the paused executor, so the state can
 * be checked while a scan is still pending.
 */
package com.talridex.restorePhoto2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FoldersTest extends AppTest {
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Collects each row's folder_name text into a set, since row order follows the order in which
     * folders were found.
     */
    static HashSet<String> rowNames(FoldersActivity folders) {
        ListView list = folders.findViewById(R.id.foldersList);
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.folder_name)).getText().toString());
        }
        return names;
    }

    static boolean menuItemShown(Activity activity, int id) {
        // Reads visibility from the toolbar's menu, so the menu must be rebuilt after any flag
        // change before this is checked.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    @Test
    public void scanListsEachPictureFolderOnce() throws Exception {
        writePictures();
        FoldersActivity folders = start(FoldersActivity.class, null);
        // The scan starts while the screen is created, and because of the paused executor it is
        // still running here.
        assertTrue(GalleryState.scanRunning);
        assertEquals(View.VISIBLE, folders.findViewById(R.id.progress_bar).getVisibility());
        runBackground();
        // Camera is listed by name and the hidden .thumbnails folder as Unknown Folder. Documents,
        // which holds only a text file, is not listed.
        assertEquals(new HashSet<>(Arrays.asList("Camera", "Unknown Folder")), rowNames(folders));
        ListView list = folders.findViewById(R.id.foldersList);
        // The Camera row is found by its path's place in folderNames.
        View camera = list.getAdapter().getView(GalleryState.folderNames.indexOf(new File(storage, "DCIM/Camera").getPath()), null, list);
        // Camera holds two pictures, so its third thumbnail slot shows the no_image placeholder.
        assertEquals(R.drawable.no_image, shadowOf(((ImageView) camera.findViewById(R.id.grid_item_image3)).getDrawable()).getCreatedFromResId());
        // 3 is the scan's running count: two Camera pictures plus the one thumbnail.
        assertEquals("3 " + folders.getString(R.string.scannplacehldr2),
                ((TextView) folders.findViewById(R.id.counted_scan)).getText().toString());
        assertFalse(GalleryState.scanRunning);
        assertTrue(GalleryState.scanFinished);
        // When the scan ends, both progress views are hidden: the cyclic one becomes invisible and
        // the bar becomes gone.
        assertEquals(View.INVISIBLE, folders.findViewById(R.id.progressBar_cyclic).getVisibility());
        assertEquals(View.GONE, folders.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void scanMenuItemStopsTheScanAndStartsANewOne() throws Exception {
        writePictures();
        start(FoldersActivity.class, null);
        // Turned while the scan runs: the new screen stops the scan that the old one started.
        FoldersActivity folders = (FoldersActivity) controllers.get(0).recreate().get();
        // A click while the scan runs stops it, and the flags change at once, before the queued
        // walk has run.
        shadowOf(folders).clickMenuItem(R.id.action_start_stop_scan);
        assertFalse(GalleryState.scanRunning);
        assertTrue(GalleryState.scanFinished);
        runBackground();
        // The cancelled task adds no folders when the queue is drained.
        assertTrue(rowNames(folders).isEmpty());

        // A second click starts a fresh scan, which finds the same two folders.
        shadowOf(folders).clickMenuItem(R.id.action_start_stop_scan);
        assertTrue(GalleryState.scanRunning);
        runBackground();
        assertEquals(2, rowNames(folders).size());
    }

    @Test
    public void permissionAndAllFilesResultsStartTheScan() throws Exception {
        FoldersActivity folders = start(FoldersActivity.class, null);
        runBackground();
        // The pictures are written only after the first scan has run, so the two rows below can
        // come only from the scan that the granted result starts.
        writePictures();
        folders.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(folders.getString(R.string.cannot_grant_permession_label), ShadowToast.getTextOfLatestToast());
        assertFalse(GalleryState.scanRunning);
        folders.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        runBackground();
        assertEquals(2, rowNames(folders).size());

        // With an external directory added, a successful all-files result starts another scan.
        ShadowEnvironment.addExternalDir("emulated");
        folders.onActivityResult(2296, Activity.RESULT_OK, null);
        assertTrue(GalleryState.scanRunning);
    }

    @Test
    public void scanPathsAreTheMountedStorageAndTheGrantedTrees() {
        // A tree on a non-primary volume maps under /storage/ by its volume id.
        GalleryState.selectedUris.add(DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "1234-ABCD:DCIM/.thumbnails"));
        assertEquals(Arrays.asList(storage.getAbsolutePath(), "/storage/1234-ABCD/DCIM/.thumbnails"),
                FolderScanner.getFolderPaths(app));
        // With storage removed, only the granted tree is scanned. With no trees left either, the
        // result is null, not an empty list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(Arrays.asList("/storage/1234-ABCD/DCIM/.thumbnails"), FolderScanner.getFolderPaths(app));
        GalleryState.selectedUris.clear();
        assertNull(FolderScanner.getFolderPaths(app));
    }

    RatingBar openRateDialog(FoldersActivity folders) {
        shadowOf(folders).clickMenuItem(R.id.action_rateus);
        idle();
        // The rate dialog is a DialogFragment tagged custom-dialog. Its dialog is read only after
        // idle() has let the fragment transaction run.
        Dialog dialog = ((DialogFragment) folders.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog();
        return findRatingBar(dialog.getWindow().getDecorView());
    }

    static RatingBar findRatingBar(View view) {
        // A depth-first search for the first RatingBar; it returns null when the tree has none.
        if (view instanceof RatingBar) return (RatingBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar bar = findRatingBar(((ViewGroup) view).getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }

    @Test
    public void rateItemShowsAfterARestoreAndAHighRatingOpensTheStore() {
        FoldersActivity folders = start(FoldersActivity.class, null);
        // The rate item stays hidden until ActivateRate is set and the menu is rebuilt to pick up
        // the flag.
        assertFalse(menuItemShown(folders, R.id.action_rateus));
        CounterPrefs.setFlag("ActivateRate", true, app);
        folders.invalidateOptionsMenu();
        idle();
        assertTrue(menuItemShown(folders, R.id.action_rateus));

        // Five stars opens the app's own store page and records APP_RATED. After that, the menu
        // item only shows the already-rated toast.
        openRateDialog(folders).setRating(5);
        assertEquals("market://details?id=com.talridex.restorePhoto2", started(folders, null).getDataString());
        assertTrue(FlagPrefs.getBoolean(app, "APP_RATED", false));
        shadowOf(folders).clickMenuItem(R.id.action_rateus);
        assertEquals(folders.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogResultsSetTheirFlags() {
        FoldersActivity folders = start(FoldersActivity.class, null);
        // Closing the dialog records a dismissal but does not mark the app as rated.
        assertTrue(clickText(openRateDialog(folders).getRootView(), "Close"));
        assertTrue(FlagPrefs.getBoolean(app, "APP_RATE_DISSMISED", false));
        assertFalse(FlagPrefs.getBoolean(app, "APP_RATED", false));

        // Two stars opens a chooser instead, and still counts as rated.
        openRateDialog(folders).setRating(2);
        assertEquals(Intent.ACTION_CHOOSER, started(folders, null).getAction());
        assertTrue(FlagPrefs.getBoolean(app, "APP_RATED", false));
    }

    @Test
    public void moreAppsShowsAtCreationAndFromTheMenu() {
        FoldersActivity folders = start(FoldersActivity.class, null);
        // MoreAppsDialog shows as soon as the screen is created, with no tap needed.
        Dialog moreApps = ShadowDialog.getLatestDialog();
        assertTrue(moreApps instanceof MoreAppsDialog && moreApps.isShowing());
        moreApps.findViewById(R.id.moreapps_digdeep).performClick();
        // A row tap opens that row's app in the store and closes the dialog.
        assertEquals("market://details?id=com.talridex.digdeep", started(folders, null).getDataString());
        assertFalse(moreApps.isShowing());

        // The menu item opens a new MoreAppsDialog, which then shows.
        shadowOf(folders).clickMenuItem(R.id.action_moreapps);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppsDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpDialogClosesByItsButton() {
        FoldersActivity folders = start(FoldersActivity.class, null);
        shadowOf(folders).clickMenuItem(R.id.action_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog && help.isShowing());
        // The help dialog is closed by its own close button's listener.
        help.findViewById(R.id.closebutton).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        FoldersActivity folders = start(FoldersActivity.class, null);
        shadowOf(folders).clickMenuItem(R.id.action_privacy_policy);
        PrivacyPolicyActivity privacy = follow(folders, PrivacyPolicyActivity.class);
        // The WebView is taken as the content view's first child.
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/PrivacyPolicy_RestoreDeletedPhoto.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset shows that the page is bundled with the app and not only named in the
        // URL.
        assertNotNull(privacy.getAssets().open("PrivacyPolicy_RestoreDeletedPhoto.html"));
    }
}
