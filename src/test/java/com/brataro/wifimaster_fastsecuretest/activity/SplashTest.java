/*
 * Robolectric tests for Splash, the first screen, which fetches a config from the local
 * LoopbackServer before moving on. serve makes the server return a given text, or a 404, through
 * the "loopback.config" system property pointing at a temp file. splashContinued builds the splash
 * and waits up to 5 s for the next started screen. The tests check that config entries land in
 * Splash's static fields and the "bdcPref" preferences, that a failed or refused request still
 * continues, and that AppStart reaches MainActivity through the VPN host.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brataro.wifimaster_fastsecuretest.AppStart;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import local.server.LoopbackServer;
import org.fenvevel.android.client.VPNWIFI_MainActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The server is started once for the class and stopped after all tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LoopbackServer.stop();
    }

    @After
    public void defaultConfig() {
        // Clearing the property after every test returns the server to its default config.
        System.clearProperty("loopback.config");
    }

    /** Serves the given config text (null: the server answers 404) from the loopback server. */
    private static void serve(String text) throws Exception {
        // A path to a file that does not exist makes the server answer 404.
        System.setProperty("loopback.config", text == null ? "no-such-file"
                : Files.writeString(Files.createTempFile("config", ".txt"), text).toString());
    }

    /** Starts the splash and waits until it has started its next screen. */
    private static Splash splashContinued() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the test can still pop it with
        // getNextStartedActivity.
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    @Test
    public void configLandsInFieldsAndPrefsThenTheVpnHostStarts() throws Exception {
        // Entries are separated by "#" and split into key and value at "$"; the
        // VPN_WiFi_Master_full_start value is expected in both mainAdUnitId and the preferences.
        serve("ads_CountGap$many #appopenSplash$ #VPN_WiFi_Master_full_start$unit-start #ads_loading_flgactivity$1");
        Splash splash = splashContinued();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VPNWIFI_MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SplashActivity", next.getStringExtra("from"));
        assertEquals("unit-start", Splash.mainAdUnitId);
        SharedPreferences prefs = splash.getSharedPreferences("bdcPref", 0);
        assertEquals("unit-start", prefs.getString("VPN_WiFi_Master_full_start", null));
        assertEquals("1", prefs.getString("ads_loading_flgactivity", null));
        // mainAdUnitId is static, so it is reset to its default "11" for later tests.
        Splash.mainAdUnitId = "11";
    }

    @Test
    public void failedOrRefusedConfigRequestStillContinues() throws Exception {
        serve(null);
        // The first attempt gets a 404; the server is then stopped, so the second gets a refused
        // connection. Both must still reach VPNWIFI_MainActivity with no config applied.
        for (int attempt = 0; attempt < 2; attempt++) {
            Splash splash = splashContinued();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(VPNWIFI_MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("11", Splash.mainAdUnitId);
            assertEquals(null, splash.getSharedPreferences("bdcPref", 0).getString("VPN_WiFi_Master_full_start", null));
            LoopbackServer.stop();
        }
        // The server is restarted so the remaining tests and the class-level stop find it running.
        LoopbackServer.start();
    }

    @Test
    public void reachesMainActivityThroughTheVpnHostAndBack() throws Exception {
        serve("appopenSplash$1#appopen$unit-open");
        ByteArrayOutputStream screens = new ByteArrayOutputStream();
        // AppStart writes a "== name" heading for each screen it enters to the given stream.
        AppStart.run(new PrintStream(screens, true));
        // The DOTALL regex checks the order Splash, VPNWIFI_MainActivity, Splash, MainActivity; on
        // failure the captured text is the assertion message.
        assertTrue(screens.toString(), screens.toString().matches(
                "(?s)== Splash\n.*== VPNWIFI_MainActivity\n.*== Splash\n.*== MainActivity\n.*"));
        // The config from this test changes these static fields, so they are reset for later
        // tests.
        Splash.appOpenSplash = "0";
        Splash.appOpen = "11";
    }
}
