package com.telnevan.pxkt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.PortalServer;

/**
 * Starts the app as the launcher would (under Robolectric, no device), against the server stand-in,
 * and prints what the screen shows. Run: mvn -B -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.telnevan.pxkt.StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the server stand-in on a free port, points the app at it, then the launcher. */
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        PortalServer server = new PortalServer(0, PortalServer.seedPath()).start();
        System.setProperty("pxkt.server", server.address());
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() {
        Activity welcome = launch();
        print(welcome);
        print(enter(welcome));
    }

    private static void print(Activity activity) {
        System.out.println("Screen (" + activity.getClass().getName() + "):");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
            }
        }
    }

    /** Starts the activity the manifest names as launcher (the welcome screen) and lets the main thread run for 0.5 s. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = build(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        run(500);
        return activity;
    }

    /** Taps the welcome screen's 立即进入 and opens the screen it starts, then lets the main thread run for 3 s. */
    public static Activity enter(Activity welcome) {
        welcome.findViewById(R.id.welcome_join).performClick();
        Activity activity = build(shadowOf(welcome).getNextStartedActivity());
        run(3000);
        return activity;
    }

    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about the given time, letting background threads post back. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most 60 s of real time; returns whether it held. */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            run(100);
        }
        return true;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
