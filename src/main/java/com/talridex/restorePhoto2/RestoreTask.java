/*
 * Copies pictures from one scanned folder into a RestoredPictures folder on external storage on a
 * background thread, then shows AfterRestoreDialog on the UI thread. The constructor turns the
 * folder index into its picture list through GalleryState.folderNames, and the selection holds
 * positions in that list.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the selected pictures of one scanned folder into RestoredPictures/ on external storage,
 * each under its own file name, then shows the after-restore dialog on the activity.
 */
public class RestoreTask extends AsyncTask<Void, Void, Void> {
    ArrayList<File> images;
    ArrayList<Integer> selected;
    Activity activity;

    /**
     * Takes the folder's pictures and a copy of the selection here, on the UI thread, since taps
     * and scans change both there while the copy runs.
     */
    public RestoreTask(Context context, int folder, ArrayList<Integer> selected, Activity activity) {
        // folder must be a valid index into folderNames. The list object is held from here on, so
        // a later scan that clears the map does not take it away from this task.
        this.images = GalleryState.folderImages.get(GalleryState.folderNames.get(folder));
        this.selected = new ArrayList<>(selected);
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File restoreFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/RestoredPictures/");
        // The folder may already exist from an earlier restore, and mkdirs then leaves it as it
        // is.
        restoreFolder.mkdirs();
        for (int position : selected) {
            File source = images.get(position);
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(new File(restoreFolder, source.getName()))) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KiB chunks until read reports the end of the file.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // A picture that cannot be read or written is skipped; the others are still copied.
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        new AfterRestoreDialog(activity).show();
    }
}
