/*
 * Walks each start folder depth-first on a background thread and hands every folder with its own
 * picture files to the UI thread. There, folders that are new and hold pictures are added to
 * GalleryState.folderImages and folderNames, and a running picture count grows. onPreExecute
 * resets the shared flags and lists before any folder arrives, and onPostExecute marks the scan
 * finished. Only a FoldersActivity gets its list, progress line and menu refreshed.
 */
package com.talridex.restorePhoto2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Walks the given folders, hidden ones included, and gathers every folder that holds pictures
 * into GalleryState; FoldersActivity is told of each step, any other activity of none.
 */
public class FolderScanTask extends AsyncTask<Void, Object, Void> {
    /**
     * The start folders. Each one is walked in full, so a folder that lies under two of them is
     * reported twice but added once.
     */
    ArrayList<String> paths;
    Activity activity;
    /** Pictures found so far in this scan. */
    int foundCount = 0;

    public FolderScanTask(ArrayList<String> paths, Activity activity, Context context) {
        this.paths = paths;
        this.activity = activity;
    }

    static boolean isImage(File file) {
        // Only the lowercased extension is checked, so "Beach.JPG" counts and file contents are
        // never read. Locale.ROOT keeps the lowering the same whatever the device language is.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }

    /** Runs on the UI thread, so the list is emptied before the first folder comes in. */
    @Override
    protected void onPreExecute() {
        GalleryState.scanRunning = true;
        GalleryState.scanFinished = false;
        GalleryState.folderImages.clear();
        GalleryState.folderNames.clear();
        if (activity instanceof FoldersActivity) {
            ((FoldersActivity) activity).refreshFolderList();
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (String path : paths) {
            scanFolder(new File(path));
        }
        return null;
    }

    void scanFolder(File folder) {
        File[] files = folder.listFiles();
        // listFiles() gives null for a folder that cannot be listed, and that branch then ends
        // quietly. Cancellation is checked only here, once per folder entered.
        if (files == null || isCancelled()) return;
        ArrayList<File> images = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && isImage(file)) images.add(file);
        }
        // Every folder is reported, even one with no pictures, so the progress line can name it. A
        // parent is always reported before its subfolders.
        publishProgress(folder, images);
        for (File file : files) {
            if (file.isDirectory()) scanFolder(file);
        }
    }

    /** GalleryState is only changed here, on the UI thread; a folder met twice is kept once. */
    @Override
    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Object... values) {
        File folder = (File) values[0];
        ArrayList<File> images = (ArrayList<File>) values[1];
        String key = folder.getAbsolutePath();
        // Example: with the test pictures, DCIM/Camera brings 2 images and DCIM/.thumbnails brings
        // 1, so foundCount ends at 3. Documents brings an empty list and is never added.
        boolean added = !images.isEmpty() && !GalleryState.folderImages.containsKey(key);
        if (added) {
            GalleryState.folderImages.put(key, images);
            GalleryState.folderNames.add(key);
            foundCount += images.size();
        }
        if (activity instanceof FoldersActivity) {
            ((FoldersActivity) activity).showScanProgress(folder.getName(), foundCount);
            if (added) ((FoldersActivity) activity).refreshFolderList();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        GalleryState.scanRunning = false;
        GalleryState.scanFinished = true;
        if (activity instanceof FoldersActivity) {
            ((FoldersActivity) activity).hideCyclicProgress();
            activity.invalidateOptionsMenu();
        }
    }

    /** The walk ends at the next folder; FoldersActivity resets the scan state itself. */
    public void stopScan() {
        cancel(false);
    }
}
