package com.brataro.wifimaster_fastsecuretest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;

import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import local.server.LoopbackServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The start command (README): Robolectric hosts the app. Starts the launcher activity, follows every
 * activity the app starts as Android would, and prints what each screen shows, until the main screen
 * is up; the loopback stand-in server runs meanwhile. Not a test class (surefire's patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        LoopbackServer.start();
        try {
            run(System.out);
        } finally {
            LoopbackServer.stop();
        }
    }

    /** Runs the app from its launcher until MainActivity is up, printing each screen; returns it. */
    public static MainActivity run(PrintStream out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null); // this device has approved the app's VPN before
        Map<String, ActivityController<? extends Activity>> running = new HashMap<>();
        ActivityController<? extends Activity> top =
                open(running, null, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), out);
        long end = System.currentTimeMillis() + 60_000;
        while (!(top.get() instanceof MainActivity)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the main screen did not come up; last screen " + top.get());
            }
            Thread.sleep(5); // the config request and the ad answers come from other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                top = open(running, top, next, out);
            }
        }
        return (MainActivity) top.get();
    }

    /** Brings the intent's activity to the front as Android would: a running one gets the intent, else it is created. */
    static ActivityController<? extends Activity> open(Map<String, ActivityController<? extends Activity>> running,
            ActivityController<? extends Activity> from, Intent intent, PrintStream out) throws Exception {
        if (intent.getComponent() == null) {
            out.println("(outside the app: " + intent + ")");
            return from;
        }
        String name = intent.getComponent().getClassName();
        if (from != null) {
            from.pause();
        }
        ActivityController<? extends Activity> to = running.get(name);
        if (to != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            to.newIntent(intent).restart().resume();
        } else {
            to = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            running.put(name, to);
        }
        if (from != null) {
            from.stop();
            if (from.get().isFinishing()) {
                from.destroy();
                running.values().remove(from);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        out.println("== " + to.get().getClass().getSimpleName());
        print(to.get().getWindow().getDecorView(), out);
        return to;
    }

    static void print(View view, PrintStream out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println("   " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ProgressBar && ((ProgressBar) view).getMax() > 0) {
            out.println("   " + name + ": " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            out.println("   " + name + ": " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
