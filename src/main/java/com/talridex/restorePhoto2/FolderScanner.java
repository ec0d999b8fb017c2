/*
 * Builds FolderScanTask's start folders from the external storage state and the tree URIs in
 * GalleryState.selectedUris, turning each tree id into a file path on the device.
 */
package com.talridex.restorePhoto2;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;

/**
 * Says which folders a scan walks: the external storage root when it is mounted, and the folder
 * behind each tree the user granted in the advanced search.
 */
public class FolderScanner {
    /**
     * Returns null when there is nothing to scan. A tree id such as "primary:DCIM/.thumbnails"
     * names the volume before the colon; other volumes are mounted under /storage/.
     */
    public static ArrayList<String> getFolderPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(root.getAbsolutePath());
        }
        for (Uri treeUri : GalleryState.selectedUris) {
            // The limit of 2 splits only at the first colon, so any later colon stays in the
            // folder part. An id with no colon gives just the volume.
            String[] idParts = DocumentsContract.getTreeDocumentId(treeUri).split(":", 2);
            // Example: "1234-ABCD:DCIM/.thumbnails" becomes /storage/1234-ABCD/DCIM/.thumbnails. A
            // "primary" id instead resolves under the same root the mounted check uses.
            String volume = idParts[0].equals("primary") ? root.getAbsolutePath() : "/storage/" + idParts[0];
            paths.add(idParts.length > 1 ? volume + "/" + idParts[1] : volume);
        }
        return paths.isEmpty() ? null : paths;
    }
}
