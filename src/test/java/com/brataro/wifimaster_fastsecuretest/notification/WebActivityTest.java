/*
 * Checks WebActivity and Exit under Robolectric. The first test seeds the preferences the page
 * reads and opens it with a link extra. It then advances the main looper past the page's load
 * delay and presses back several times, changing the exit preferences between presses to see which
 * screen, if any, starts next. The second test uses an Exit subclass that records finishAffinity,
 * to check that back on Exit closes the whole task.
 */
package com.brataro.wifimaster_fastsecuretest.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.Exit;

import java.time.Duration;

import app.wifi.ui.AdManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * AdManager.interstitialAd is static, so it is cleared after each test; otherwise an ad left
     * by one test would still be set when the next one starts.
     */
    @After
    public void tearDown() {
        AdManager.interstitialAd = null;
    }

    /**
     * Presses back, then drains the main looper so any work posted by the press runs. Returns the
     * class name of the activity the page started, or null if none started. getNextStartedActivity
     * removes the intent it returns, so each call sees only what its own press started.
     */
    private static String backPress(WebActivity page) {
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loadsItsLinkAfterTheDelayAndBackFollowsTheExitPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. The page reads its notification ad unit, ad loading flag
        // and exit-interstitial flag from this preferences file.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bdcPref", 0);
        prefs.edit().putString("VPN_WiFi_Master_full_notiWebactivity", "unit-web")
                .putString("ads_loading_flgactivity", "1").putString("showinteronexitnotifi", "1").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("link", "http://localhost/news");
        // setup() runs create, start and resume, yet no url is loaded yet because the page waits
        // before loading its link.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        // Three seconds on the paused main looper run the delayed load. After it the loading
        // overlay is hidden and the native ad container is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("http://localhost/news", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rl_loadingscreen).getVisibility());
        assertEquals(View.VISIBLE, page.nativeAdContainer.getVisibility());

        // Ad before exit: the preloaded ad, then (none cached) one loaded on the spot.
        assertEquals(Exit.class.getName(), backPress(page));
        AdManager.interstitialAd = null;
        assertEquals(Exit.class.getName(), backPress(page));
        // With the exit interstitial off and the exit screen flag on, back still leads to Exit.
        prefs.edit().putString("showinteronexitnotifi", "0").putString("showexitinnotifi", "1").commit();
        assertEquals(Exit.class.getName(), backPress(page));
        // With both flags "0", back starts nothing and finishes the page instead.
        prefs.edit().putString("showexitinnotifi", "0").commit();
        assertNull(backPress(page));
        assertTrue(page.isFinishing());
    }

    /** Exit as the page opens it, noting a close of the whole task. */
    public static class ExitTask extends Exit {
        /**
         * Set only by finishAffinity. The override still calls super, so the activity is also
         * marked finishing.
         */
        boolean closed;

        @Override
        public void finishAffinity() {
            closed = true;
            super.finishAffinity();
        }
    }

    @Test
    public void backOnExitClosesTheAppsTask() {
        // Back on Exit is expected to go through finishAffinity, which both sets closed and
        // finishes the activity.
        ExitTask exit = Robolectric.buildActivity(ExitTask.class).setup().get();
        exit.onBackPressed();
        assertTrue(exit.closed && exit.isFinishing());
    }
}
