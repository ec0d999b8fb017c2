/*
 * Robolectric tests of the picture grid opened on the camera folder. A tap toggles an item's
 * selection, which swaps its background and shows the restore menu item while anything is
 * selected. Restore copies the chosen files byte for byte into RestoredPictures under storage and
 * shows AfterRestoreDialog. That dialog is then checked for opening the restored folder, rating
 * once through CounterPrefs, and cycling its app suggestions.
 */
package com.talridex.restorePhoto2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImagesTest extends AppTest {
    /**
     * Asks the adapter for a fresh item view and clicks it with id 0, returning that view so the
     * caller can read the background the click set on it; position must lie between 0 and the
     * adapter's count minus one.
     */
    static View tap(ImagesActivity pictures, int position) {
        GridView grid = pictures.findViewById(R.id.gridView1);
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, 0);
        return item;
    }

    @Test
    public void tapsSelectAndUnselectPictures() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        // The camera folder holds two pictures, so 0 and 1 are the only positions these tests tap.
        assertEquals(2, ((GridView) pictures.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertFalse(FoldersTest.menuItemShown(pictures, R.id.action_restore));
        View item = tap(pictures, 1);
        idle();
        assertEquals(R.drawable.gridviewitemselected, shadowOf(item.getBackground()).getCreatedFromResId());
        assertTrue(FoldersTest.menuItemShown(pictures, R.id.action_restore));
        ((GridView) pictures.findViewById(R.id.gridView1)).performItemClick(item, 1, 0);
        idle();
        assertEquals(R.drawable.gridviewitem, shadowOf(item.getBackground()).getCreatedFromResId());
        assertFalse(FoldersTest.menuItemShown(pictures, R.id.action_restore));
    }

    @Test
    public void picturesMenuOpensMoreAppsAndHelp() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        shadowOf(pictures).clickMenuItem(R.id.action_moreapps);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppsDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(pictures).clickMenuItem(R.id.action_help);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void restoreCopiesTheSelectedPicturesAndShowsTheDialog() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        shadowOf(pictures).clickMenuItem(R.id.action_restore);
        // With nothing selected, restore only toasts and ActivateRate stays off, so only a restore
        // that runs sets the flag.
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());
        assertFalse(CounterPrefs.getFlag("ActivateRate", app));

        tap(pictures, 0);
        tap(pictures, 1);
        shadowOf(pictures).clickMenuItem(R.id.action_restore);
        // The copies are read only after runBackground(), so the restore's work is not assumed
        // done when the menu click returns.
        runBackground();
        // Both pictures were selected, so every file of the folder at the activity's position
        // needs a byte-identical copy of the same name in RestoredPictures.
        for (File picture : GalleryState.folderImages.get(GalleryState.folderNames.get(pictures.position))) {
            File copy = new File(storage, "RestoredPictures/" + picture.getName());
            assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copy.toPath()));
        }
        AfterRestoreDialog dialog = (AfterRestoreDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("/RestoredPictures/", dialog.restoreFolderLabel.getText().toString());
        assertTrue(CounterPrefs.getFlag("ActivateRate", app));
    }

    @Test
    public void afterRestoreDialogRatesOnceAndOpensTheRestoredFolder() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        AfterRestoreDialog dialog = new AfterRestoreDialog(pictures);
        dialog.show();
        // check_butt opens the restored folder as a GET_CONTENT intent on the app's own provider
        // URI with read permission granted, and closes the dialog.
        dialog.findViewById(R.id.check_butt).performClick();
        Intent open = started(pictures, null);
        assertEquals(Intent.ACTION_GET_CONTENT, open.getAction());
        assertEquals("content://com.talridex.restorePhoto2.provider/external/RestoredPictures", open.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertFalse(dialog.isShowing());

        dialog = new AfterRestoreDialog(pictures);
        dialog.show();
        dialog.findViewById(R.id.yesbutton).performClick();
        idle();
        // The lookup follows idle() because a committed fragment transaction is not applied at
        // once.
        DialogFragment rating = (DialogFragment) pictures.getFragmentManager().findFragmentByTag("custom-dialog");
        // Setting the stars alone, with no further button, already sets APP_RATED.
        FoldersTest.findRatingBar(rating.getDialog().getWindow().getDecorView()).setRating(4);
        assertTrue(CounterPrefs.getFlag("APP_RATED", app));

        dialog = new AfterRestoreDialog(pictures);
        dialog.show();
        dialog.findViewById(R.id.yesbutton).performClick();
        assertEquals(pictures.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachDialogSuggestsTheNextAppInTurn() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        // Expected labels for four dialogs in a row: three different apps, then the first again,
        // so suggestions cycle with period three.
        int[] labels = {R.string.app_suggestion_advanced_recovery_label, R.string.app_suggestion_photo_recovery_sd_label,
                R.string.app_suggestion_photo_restore_two_label, R.string.app_suggestion_advanced_recovery_label};
        ArrayList<String> stores = new ArrayList<>();
        for (int label : labels) {
            AfterRestoreDialog dialog = new AfterRestoreDialog(pictures);
            dialog.show();
            assertEquals(pictures.getString(label), ((TextView) dialog.findViewById(R.id.app_suggestion_label)).getText().toString());
            dialog.findViewById(R.id.app_suggestion_tryit_button).performClick();
            stores.add(started(pictures, null).getDataString());
        }
        // Only the third link is checked exactly; the fourth must equal the first, confirming the
        // wrap-around.
        assertEquals("market://details?id=com.talridex.digdeep", stores.get(2));
        assertEquals(stores.get(0), stores.get(3));
        // Four shows over three apps leave RESTOR_COUNTER at 1, the place of the next suggestion;
        // the -1 default would mean the key was never written.
        assertEquals(1, CounterPrefs.getInt(app, "RESTOR_COUNTER", -1));
    }

    @Test
    public void upArrowsLeadToTheParentScreens() throws Exception {
        ImagesActivity pictures = openCameraFolder();
        // Home is handled, since clickMenuItem returns true, and the manifest chain runs from this
        // screen to FoldersActivity and from the folders screen to AccessActivity.
        assertTrue(shadowOf(pictures).clickMenuItem(android.R.id.home));
        assertEquals(FoldersActivity.class.getName(), NavUtils.getParentActivityName(pictures));
        assertTrue(shadowOf(folders).clickMenuItem(android.R.id.home));
        assertEquals(AccessActivity.class.getName(), NavUtils.getParentActivityName(folders));
    }
}
