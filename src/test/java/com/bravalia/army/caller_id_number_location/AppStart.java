/*
 * Runs the app from its launcher screen with no user input. Each step idles the main looper for
 * 500 ms and then takes the next started activity. An intent for this package stops the current
 * screen, launches the new one and resets the quiet time. A step with no intent adds 500 ms of
 * quiet, and an intent for another package is only printed. The run ends after 10 seconds of quiet
 * or after 30 screens, and show prints each screen's visible texts and saves a PNG of it.
 */
package com.bravalia.army.caller_id_number_location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host, Robolectric. Launches the manifest's launcher activity, lets the
 * main looper run so the app goes on by itself, and prints each screen it reaches with its texts,
 * writing a PNG of each to target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts the screens shown. It numbers the printed lines and PNG names and stops the loop at
     * 30.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.prepare(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = launch(intent);
        // Quiet grows only on steps without a new activity: for example, 20 empty steps of 500 ms
        // in a row reach 10 000 and end the run.
        for (long quiet = 0; quiet < 10_000 && screens < 30; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                quiet += 500;
            } else if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                // The old screen is paused and stopped before the next one is built, so its pause
                // and stop code runs first, in device order.
                current.pause().stop();
                current = launch(next);
                quiet = 0;
            } else {
                // Intents for other packages are neither launched nor added to the quiet time.
                System.out.println("-> hands on to another app: " + next);
            }
        }
    }

    private ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The class name comes from the intent's component. The loop only passes intents whose
        // component is set, plus the launcher intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling after setup lets work posted during create and resume run before the screen's
        // texts and image are captured.
        shadowOf(Looper.getMainLooper()).idle();
        show(controller.get());
        return controller;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        screens++;
        System.out.println("== Screen " + screens + ": " + activity.getClass().getSimpleName() + " " + texts);
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions. Such screens are printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // The file name joins the screen count and the class name, for example
            // "3-MainActivity.png" for the third screen.
            try (FileOutputStream out = new FileOutputStream(new File(dir, screens + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view skips its whole subtree, so texts of hidden views are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
