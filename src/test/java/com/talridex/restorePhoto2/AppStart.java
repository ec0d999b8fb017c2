/*
 * Runs the app from its launcher screen in a Robolectric sandbox and prints a trace of what a user
 * would see. Each 100 ms step runs the main looper, reports a showing dialog and closes it if it
 * is an ad, then opens the newest activity that the current screen started and follows that screen
 * instead.
 */
package com.talridex.restorePhoto2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, not a test (the default test run leaves it out): mvn -q test -Dtest=AppStart.
 * As a phone does, it creates the Application from the manifest, then the manifest's launcher
 * activity, and lets the main looper run the app's own timers; it follows each screen the app
 * opens and prints it, its class and the texts it shows. A full-screen ad placeholder is closed
 * as a user would. It ends once no new screen has opened for 10 s.
 */
@RunWith(AppRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // quiet counts milliseconds since the last new screen, and resetting it keeps the run
        // going while screens keep opening.
        for (long quiet = 0; quiet < 10_000; quiet += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog is still returned after it closes, and isShowing keeps a dismissed
            // one from being reported again.
            if (dialog != null && dialog.isShowing()) {
                View content = dialog.getWindow().getDecorView();
                System.out.println("  over it: " + texts(content));
                // A dialog is clicked only if it shows the text "Ad" and has a shown "Close" text.
                if (texts(content).contains("Ad") && AppTest.clickText(content, "Close")) {
                    System.out.println("  closed the ad");
                }
            }
            // Only activities started by the screen being followed are picked up.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                quiet = 0;
            }
        }
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the printed
        // texts are those of a shown screen. A screen that finishes while being created is still
        // built and is marked as finishing.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen " + type.getSimpleName() + (screen.isFinishing() ? " (finishing)" : "") + ": "
                + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews with text are collected, and children are visited in view order, so
        // hidden and blank labels stay out of the trace.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
