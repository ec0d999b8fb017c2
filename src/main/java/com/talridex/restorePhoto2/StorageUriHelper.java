/*
 * Provides static string and URI helpers. decodeText shifts and reverses characters.
 * matchesPackage compares that transformed text with the running app's package name. buildTreeUri
 * turns a storage volume's initial tree URI into a document URI for a path on that volume.
 */
package com.talridex.restorePhoto2;

import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

public class StorageUriHelper {
    // Shifts every character down by two and reverses the result.
    public static String decodeText(String text) {
        char[] chars = text.toCharArray();
        // end is fixed from the length before the shift loop. The shift changes characters only,
        // not the length.
        int end = chars.length - 1;
        for (int i = 0; i < chars.length; i++) {
            chars[i]-=2;
        }

        // The indices meet in the middle. For length 5 this swaps positions 0↔4 and 1↔3 and leaves
        // 2 in place, and an empty or one-character string is not swapped at all.
        for (int start = 0; start < end; start++, end--) {
            char tmp = chars[start];
            chars[start] = chars[end];
            chars[end] = tmp;
        }
        return String.copyValueOf(chars);
    }

    public static Uri buildTreeUri(String parentPath, StorageVolume volume, Context context) {
        // The volume's tree-picker intent carries its initial URI. Swapping "/root/" for
        // "/document/" turns that URI into a document URI.
        Uri root = volume.createOpenDocumentTreeIntent().getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        String data =root.toString().replace("/root/", "/document/");
        // %3A is the URL-encoded colon between the volume id and the path. parentPath is appended
        // as given, so it must be relative to the volume root and already encoded.
        String baseVolume = data+"%3A";
        Uri folderUri =Uri.parse(baseVolume+ parentPath );
        return folderUri;
    }
    public static boolean matchesPackage(String text, Context context) {
        String currentPackage =context.getPackageName();
        // Returns true only when the transformed text equals the package name exactly.
        if (decodeText(text).equals(currentPackage)) {
            return true;
        } else {
            return false;
        }
    }
}
