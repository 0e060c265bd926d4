/*
 * Robolectric tests that run SpeedTestActivity against the local LoopbackServer and check its
 * pages. The server's speedTestDown flag decides whether a run succeeds or fails, and tearDown
 * clears it so each test starts with a working server. Because the measurement runs in real time,
 * await polls a condition while draining the main looper, up to 30 s. resultShown and failShown
 * treat a page as settled only once its click listener is attached and no page animation is
 * running.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.wifi.speedtest.model.SpeedTestResult;
import com.example.wifimaster_fastsecuretest.R;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import local.server.LoopbackServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private SpeedTestActivity activity;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        LoopbackServer.speedTestDown = false;
    }

    /**
     * Drains the main looper every 10 ms so posted UI updates happen, and fails with "timed out"
     * after 30 s.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean resultShown() {
        // The result page counts as shown only when it has a click listener and the switch
        // animation has ended.
        return activity.findViewById(R.id.page_test).hasOnClickListeners() && !activity.animating;
    }

    private boolean failShown() {
        // The fail page must be visible with its retry listener attached and the animation over.
        return activity.findViewById(R.id.fail_button1).hasOnClickListeners()
                && activity.findViewById(R.id.page_fail).getVisibility() == View.VISIBLE && !activity.animating;
    }

    @Test
    public void measuresAgainstTheServerAndShowsTheResult() throws Exception {
        activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        await(this::resultShown);
        SpeedTestResult result = activity.results.get(0);
        assertTrue(result.ping > 0 && result.jitter >= 0 && result.download > 0 && result.upload > 0);
        // Every result value must be positive, except jitter, which may be zero; the address is
        // the loopback one because the server runs locally.
        assertEquals("127.0.0.1", result.ip);
        // Each label must show the value formatted by the activity's own formatSpeed, so the test
        // stays independent of the display format.
        assertEquals(activity.formatSpeed(result.ping), text(R.id.pingText));
        assertEquals(activity.formatSpeed(result.jitter), text(R.id.jitterText));
        assertEquals(activity.formatSpeed(result.download), text(R.id.dlText));
        assertEquals(activity.formatSpeed(result.upload), text(R.id.ulText));
        assertEquals("127.0.0.1", text(R.id.ipInfo));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_test).getVisibility());
    }

    @Test
    public void reopenedMidRunTheNewRunShowsItsResult() throws Exception {
        SpeedTestActivity first = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity = first;
        // Back is pressed while the test page is visible, so the first run is cut off
        // mid-measurement.
        await(() -> activity.findViewById(R.id.page_test).getVisibility() == View.VISIBLE);
        first.onBackPressed();
        activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        await(this::resultShown);
        // The abandoned run records nothing; only the new activity gets one result.
        assertTrue(first.results.isEmpty());
        assertEquals(1, activity.results.size());
    }

    @Test
    public void serverDownShowsTheFailButtonAndATapRetries() throws Exception {
        LoopbackServer.speedTestDown = true;
        activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        View fail = activity.findViewById(R.id.fail_button1);
        await(this::failShown);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.page_init).getVisibility());
        assertEquals(activity.getString(R.string.init_selecting), text(R.id.init_text));

        LoopbackServer.speedTestDown = false;
        fail.performClick();
        // The tap removes the listener at once, so a second tap cannot start another retry.
        assertFalse(fail.hasOnClickListeners());
        await(this::resultShown);
        assertEquals(1, activity.results.size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.page_fail).getVisibility());
    }

    @Test
    public void pageSwitchCrossFadesAndClearsAnimating() throws Exception {
        LoopbackServer.speedTestDown = true;
        activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        await(this::failShown);
        View from = activity.findViewById(R.id.page_fail);
        View to = activity.findViewById(R.id.page_init);

        // The loop below runs one looper task at a time to sample alpha during the fade.
        activity.showPage(R.id.page_init, 200);
        List<Float> alphas = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (activity.animating) {
            if (looper.isIdle()) {
                // An idle looper means the next animation frame is not due yet, so real time
                // passes before checking again.
                Thread.sleep(5);
            } else {
                looper.runOneTask();
                alphas.add(to.getAlpha());
                // The two pages' alphas always add up to 1, so the fade never shows both faint or
                // both solid.
                assertEquals(1f, from.getAlpha() + to.getAlpha(), 0.001f);
            }
        }
        // At least one sampled alpha between 0.3 and 0.7 proves the switch faded rather than
        // jumped.
        assertTrue(alphas.stream().anyMatch(a -> a > 0.3f && a < 0.7f));
        assertEquals(View.INVISIBLE, from.getVisibility());
        assertEquals(View.VISIBLE, to.getVisibility());
        assertEquals(1f, to.getAlpha(), 0f);
    }
}
