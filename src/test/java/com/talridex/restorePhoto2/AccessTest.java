/*
 * Drives AccessActivity's two search buttons. The basic search asks for storage permission, opens
 * FoldersActivity once it is granted and records ALREADY_GRANTED_PERM; a refusal shows a toast and
 * opens nothing. The advanced search is checked for its permission request, the folder pickers it
 * starts with a preset initial URI, the tree it keeps in GalleryState.selectedUris, and the toast
 * and screen that follow the last picker result.
 */
package com.talridex.restorePhoto2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

public class AccessTest extends AppTest {
    /**
     * The one permission that both searches request and that the results below answer.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void basicSearchOpensFoldersOnceStorageIsGranted() {
        AccessActivity access = start(AccessActivity.class, null);
        access.findViewById(R.id.srch_bsc).performClick();
        assertArrayEquals(STORAGE, shadowOf(access).getLastRequestedPermission().requestedPermissions);
        // lastScreen ignores the permission dialog, so null here means nothing else opened before
        // the answer.
        assertNull(lastScreen(access));
        access.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        started(access, FoldersActivity.class);
        assertTrue(CounterPrefs.getBoolean("ALREADY_GRANTED_PERM", app));

        // Once the system holds the permission, a second click opens FoldersActivity with no
        // result callback in between.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        access.findViewById(R.id.srch_bsc).performClick();
        started(access, FoldersActivity.class);
    }

    @Test
    public void refusedStorageShowsToastAndStays() {
        AccessActivity access = start(AccessActivity.class, null);
        access.findViewById(R.id.srch_bsc).performClick();
        access.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(access.getString(R.string.cannot_grant_permession_label), ShadowToast.getTextOfLatestToast());
        assertNull(lastScreen(access));
        // A refusal leaves the recorded grant unset.
        assertFalse(CounterPrefs.getBoolean("ALREADY_GRANTED_PERM", app));
    }

    /** One picker per hidden folder on the one volume; folders open when the last result is in. */
    @Test
    public void advancedSearchKeepsGrantedTreesAndOpensFoldersAfterTheLastPicker() {
        StorageManager storageManager = app.getSystemService(StorageManager.class);
        // Registers a single primary emulated volume rooted at the test storage, so the activity
        // has exactly one volume to build picker URIs from.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("emulated;0", storage, "Internal storage",
                Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        AccessActivity access = start(AccessActivity.class, null);
        access.findViewById(R.id.srch_avnc).performClick();
        // Latest first: the storage permission dialog, then the two pickers.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(access).getNextStartedActivityForResult().intent.getAction());
        // The initial URI checked below ties dcim to the hidden DCIM/.thumbnails folder, and
        // pictures to the other picker.
        IntentForResult pictures = shadowOf(access).getNextStartedActivityForResult();
        IntentForResult dcim = shadowOf(access).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, dcim.intent.getAction());
        assertEquals("content://com.android.externalstorage.documents/document/primary%3ADCIM%2F.thumbnails",
                dcim.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());

        // A granted dialog leaves the advanced search waiting for its pickers.
        access.onRequestPermissionsResult(39, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(lastScreen(access));

        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:DCIM/.thumbnails");
        // The granted tree comes back as result data. One picker is still open, so nothing is
        // started yet.
        shadowOf(access).receiveResult(dcim.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertNull(lastScreen(access));
        // A cancelled picker adds no tree and shows the no-permission toast, but since it is the
        // last result, the folders still open.
        shadowOf(access).receiveResult(pictures.intent, Activity.RESULT_CANCELED, null);
        assertEquals(access.getString(R.string.no_permission_granted), ShadowToast.getTextOfLatestToast());
        started(access, FoldersActivity.class);
        // Only the tree from the OK result is kept.
        assertEquals(Collections.singletonList(tree), GalleryState.selectedUris);
    }
}
