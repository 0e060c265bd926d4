/*
 * Robolectric tests for MainActivity's start and quick-connect buttons, the interstitial cap
 * shared through AdTimingState, and the app-open ad shown when the activity returns to the
 * foreground. Ad and flag state lives in static fields on Splash, MainActivity, AdManager,
 * MyApplication and AdTimingState, so setUp fills them before the activity is built. tearDown puts
 * them back so later tests start from the same defaults. Clicks go through clickStart, which
 * advances the fake clock past the button's repeat guard and then drains the main looper, so ad
 * loads and dismissals finish before the started intent is read.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.brataro.wifimaster_fastsecuretest.R;

import java.time.Duration;

import app.vpn.AdConfig.AdTimingState;
import app.wifi.ui.AdManager;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Class name the started intents are compared against, since both click tests expect the VPN
     * connection screen.
     */
    private static final String VPN_SCREEN = VPNWIFI_ConnectionActivity.class.getName();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The statics are set before setup() so the activity sees them as it is created: a real ad
        // unit, no clicks yet, flag "1", and a 60 s window that opened just now allowing two
        // shows.
        Splash.mainAdUnitId = "unit-start";
        MainActivity.clickCounter = 0;
        MainActivity.startFlagOnline = "1";
        AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
        AdTimingState.intervalMillis = 60_000;
        AdTimingState.maxShowCount = 2;
        AdTimingState.showCount = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // "11" is the value SplashTest expects in mainAdUnitId when no config arrives, so
        // restoring it keeps the classes independent of run order.
        Splash.mainAdUnitId = "11";
        AdManager.interstitialAd = null;
        MyApplication.adShowing = false;
        Splash.appOpen = "11";
        // The chained assignment runs right to left and zeroes all four timing fields in one
        // statement.
        AdTimingState.lastShownTime = AdTimingState.intervalMillis = AdTimingState.maxShowCount = AdTimingState.showCount = 0;
    }

    /** Clicks start 3 s after the last click (the button ignores faster ones); returns the screen it opened. */
    private Intent clickStart() {
        // Three fake seconds pass before every click, so two clickStart calls in a row are never
        // dropped by the repeat guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // this click started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startAsksPermissionOrOpensTheVpnScreenWithAnAdOnAlternateClicks() {
        // First click: no cached ad, so one loads and shows (counted on dismissal), then permission 100 is asked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", clickStart().getAction());
        assertEquals(1, AdTimingState.showCount);
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        // Feeding a grant for code 100 makes the activity continue to the VPN screen the way the
        // system callback would.
        main.onRequestPermissionsResult(100, main.permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(VPN_SCREEN, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Granting the permissions in the shadow application makes later clicks skip the request
        // and open the VPN screen straight away.
        shadowOf(main.getApplication()).grantPermissions(main.permissions);
        // Second click: no ad; third: the ad cached after the first shows.
        assertEquals(VPN_SCREEN, clickStart().getComponent().getClassName());
        assertEquals(1, AdTimingState.showCount);
        assertEquals(VPN_SCREEN, clickStart().getComponent().getClassName());
        assertEquals(2, AdTimingState.showCount);
    }

    @Test
    public void quickConnectOpensTheVpnStartScreen() {
        main.findViewById(R.id.quick_connect).performClick();
        assertEquals(VPNWIFI_Start_ConnectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appOpenAdLoadsOnAReturnAndShowsOnLaterOnesWithNoOtherAdUp() {
        MyApplication app = (MyApplication) main.getApplication();
        Splash.appOpen = "unit-open";
        // Pause, stop, restart, resume takes the activity through a background-and-return cycle,
        // which is what triggers the app-open logic.
        controller.pause().stop().restart().resume(); // first return: none ready, so one loads
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AdTimingState.showCount);
        assertTrue(app.adController.isReadyToShow());
        // While adShowing is true a return must not show the ready ad, so showCount stays 0 across
        // the next cycle.
        MyApplication.adShowing = true; // an interstitial is up
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AdTimingState.showCount);
        MyApplication.adShowing = false;
        // Each pass shows the ad loaded on the previous return, so showCount climbs 1, then 2, in
        // step with the loop counter.
        for (int shown = 1; shown <= 2; shown++) { // each later return shows one and loads the next
            controller.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, AdTimingState.showCount);
        }
    }

    @Test
    public void adCapHoldsInsideTheWindowAndResetsAfterIt() {
        shadowOf(main.getApplication()).grantPermissions(main.permissions);
        // Flag "0" removes the alternate-click pattern, so whether an ad shows depends only on the
        // cap and the window.
        MainActivity.startFlagOnline = "0"; // every click tries an ad
        AdManager.loadInterstitialAd(main);
        // With showCount already at maxShowCount (2), the click opens the VPN screen but shows
        // nothing, and the count stays 2.
        AdTimingState.showCount = 2;
        assertEquals(VPN_SCREEN, clickStart().getComponent().getClassName());
        assertEquals(2, AdTimingState.showCount);
        // 60 s here plus the 3 s inside clickStart pass intervalMillis, so the next show starts a
        // new window: showCount restarts at 1 and lastShownTime becomes the current clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(VPN_SCREEN, clickStart().getComponent().getClassName());
        assertEquals(1, AdTimingState.showCount);
        assertEquals(SystemClock.elapsedRealtime(), AdTimingState.lastShownTime);
    }
}
