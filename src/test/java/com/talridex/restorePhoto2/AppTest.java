/*
 * Base class for the app's Robolectric tests. Before each test it sends AsyncTask work to a paused
 * executor, mounts external storage and resets the statics in GalleryState, ApplicationClass and
 * AppOpenManager. After each test it ends every activity it started and clears process-wide state
 * that would carry over. Helpers start and follow screens, run queued background work to the end,
 * write sample pictures and click views by their text.
 */
package com.talridex.restorePhoto2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts each test on a mounted storage, with the app's statics as a phone has them once the
 * splash has shown its launch ad; the scans and restores run when runBackground() says so.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * AsyncTask work waits here until runBackground() runs it, so a test can check a screen while
     * its scan is still pending.
     */
    final PausedExecutorService background = new PausedExecutorService();
    /**
     * Holds the controller of every started activity, so closeApp can take each one through to
     * destroy.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();
    File storage;
    /** The folders screen that openCameraFolder() opened. */
    FoldersActivity folders;

    @Before
    public void resetApp() {
        // Set first, so that any AsyncTask an activity starts later goes into the paused queue.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
        GalleryState.folderImages.clear();
        GalleryState.folderNames.clear();
        GalleryState.selectedUris.clear();
        GalleryState.scanRunning = false;
        GalleryState.scanFinished = false;
        ApplicationClass.currentActivityName = "LoadingActivity";
        ApplicationClass.launchedFromLoading = false;
        AppOpenManager.shownOnLoading = true;
        AppOpenManager.isShowingAd = false;
    }

    /** Closes every screen as the system would, so the next test's process starts anew. */
    @After
    public void closeApp() throws Exception {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        // One simulated second lets work posted during destroy run before the statics are touched.
        idleFor(1000);
        // ProcessLifecycleOwner lives for the whole process, so the observer ApplicationClass
        // registered is removed here before the next test's Application adds its own.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) staticField(ApplicationClass.class, "appOpenManager"));
        ((Map<?, ?>) staticField(FileProvider.class, "sCache")).clear();
    }

    static Object staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Repeats because work run on the main looper in idle() can queue more tasks. It ends only
     * when a full pass leaves the queue empty.
     */
    void runBackground() {
        do {
            background.runAll();
            idle();
        } while (background.hasQueuedTasks());
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The screen that from started last; the system's permission dialog is no screen. */
    static Intent lastScreen(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        // The permission request is started like an activity, so it is filtered out. This lets
        // tests assert that no real screen was opened.
        return next == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) ? null : next;
    }

    /** The intent that from started last, for a screen of the given class unless that is null. */
    Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = lastScreen(from);
        // Consumes the intent, so a later call sees the next screen instead of this one. A null
        // type skips the class check, which is used for store and chooser intents.
        shadowOf(from).getNextStartedActivity();
        if (type != null) assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /** Scans the written pictures and taps the Camera row, as a user does. */
    ImagesActivity openCameraFolder() throws Exception {
        writePictures();
        folders = start(FoldersActivity.class, null);
        runBackground();
        ListView list = folders.findViewById(R.id.foldersList);
        // The row is the folder's place in folderNames, which grows in the order the scan reports
        // folders, so it is looked up instead of assumed.
        int row = GalleryState.folderNames.indexOf(new File(storage, "DCIM/Camera").getAbsolutePath());
        // Passing the adapter's own row view makes the click act like a tap on that row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        ImagesActivity pictures = follow(folders, ImagesActivity.class);
        // ImagesActivity must receive the same index as the tapped row.
        assertEquals(row, pictures.position);
        return pictures;
    }

    /** Pictures in DCIM/Camera and the hidden DCIM/.thumbnails, beside a text file. */
    void writePictures() throws IOException {
        write("DCIM/Camera/beach.jpg", "beach");
        write("DCIM/Camera/cat.png", "cat");
        write("DCIM/.thumbnails/t1.jpg", "thumb");
        // The text file gives the scan a folder with no pictures, which it must leave out.
        write("Documents/notes.txt", "notes");
    }

    File write(String path, String content) throws IOException {
        File file = new File(storage, path);
        // Parent folders are made first, so any path under storage can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** Clicks the view that shows the given text, as a user would. */
    static boolean clickText(View view, String text) {
        // A view matches only if its whole text equals the given text and it is shown, so hidden
        // copies of a label are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in depth-first order is clicked, and the search stops there.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean clickText(Dialog dialog, String text) {
        return clickText(dialog.getWindow().getDecorView(), text);
    }
}
