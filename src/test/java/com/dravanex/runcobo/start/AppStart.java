/*
 * Runs the app's launch path once as a JUnit test. It resolves the launcher activity from the
 * manifest, opens it, then opens each in-app activity that gets started, and saves the final
 * screen as a PNG. Each open advances the main looper five seconds so delayed work can start the
 * next screen. The loop stops when neither the Application nor the current activity has a started
 * intent left.
 */
package com.dravanex.runcobo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.backend.StandInServer;

/**
 * The app's start under Robolectric, as a phone runs it after install: the Application from the
 * manifest, then the activity the launcher resolves, with the stand-in backend running, following the screens it opens. Prints the
 * activity it ends on and writes that screen to target/screen.png. Run by README's start command;
 * not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend: " + StandInServer.ensureStarted().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Restricted to the app's package so the lookup finds the app's own MAIN/LAUNCHER
        // activity. The manifest must declare one, or the ResolveInfo read on the next line is
        // null.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);

        Activity shown = open(launch);
        // Checks the Application's queue first, then the shown activity's. Opening a screen
        // replaces shown, so later starts are read from the newest screen.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null
                || (next = shadowOf(shown).getNextStartedActivity()) != null; ) {
            // Implicit intents name no class in the app, so they are printed and skipped rather
            // than opened.
            if (next.getComponent() == null) {
                System.out.println("Asked outside the app: " + next);
                continue;
            }
            shown = open(next);
        }
        System.out.println("Showing: " + shown.getClass().getName());

        View root = shown.getWindow().getDecorView();
        // EXACTLY specs force a 480 x 800 px layout whatever the content asks for, matching the
        // bitmap so the whole decor view is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect. The target folder must already
            // exist or the stream fails to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The unchecked cast assumes the component names an Activity class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opening: " + type.getName());
        // setup() runs create, start, post-create, resume and visible, so the screen is laid out
        // and shown before the clock moves.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs anything the new screen posted with a delay of up to five seconds, which is how a
        // timed start of the next activity gets queued.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }
}
