/*
 * Drives MainActivity2, the hub screen, through Robolectric. Each button is expected to open its
 * tool screen, passing through an interstitial when an ad unit id is set, while
 * AdConfig.AdTimingState caps how many interstitials count within a time window. With Wi-Fi,
 * internet or VPN down, buttons open nothing and show a dialog or toast instead. Setup brings the
 * VPN up so that only the condition under test fails, and the static ad state is reset after each
 * test because it outlives the activity.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.brataro.wifimaster_fastsecuretest.R;

import app.vpn.AdConfig;
import app.wifi.ui.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private MainActivity2 hub;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        // setup() carries the activity through create, start and resume, so its buttons are live.
        hub = Robolectric.buildActivity(MainActivity2.class).setup().get();
        connectivity = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        setVpn(true);
    }

    /**
     * Registers a TYPE_VPN network info, connected or disconnected, in the shadow
     * ConnectivityManager that the hub queries.
     */
    private void setVpn(boolean up) {
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Taps a hub button after the 3 s guard and returns the class of the screen it opened. */
    private String tap(int id) {
        // Advances the main looper's clock 4 s, past the 3 s guard, so the tap is not ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        hub.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Taking the next started intent consumes it, so each tap reports only the screen it
        // opened itself.
        Intent next = shadowOf(hub).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @After
    public void tearDown() {
        // Restores "11" as the interstitial id and zeroes the timing state so later tests start
        // from the same values.
        Splash.interstitialId = "11";
        AdManager.interstitialAd = null;
        AdConfig.AdTimingState.showCount = 0;
        AdConfig.AdTimingState.lastShownTime = 0;
        AdConfig.AdTimingState.intervalMillis = 0;
        AdConfig.AdTimingState.maxShowCount = 0;
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // With an ad unit set, each tap goes through an interstitial (loaded on demand or preloaded).
        Splash.interstitialId = "hub-unit";
        hub.wifiManager.setWifiEnabled(true);
        String pkg = "com.brataro.wifimaster_fastsecuretest.activity.";
        assertEquals(pkg + "ScanActivity", tap(R.id.scan_button));
        assertEquals(pkg + "SignalTestActivity", tap(R.id.signal_button));
        assertEquals(pkg + "SpeedTestActivity", tap(R.id.speed_button));
        assertEquals(pkg + "QRScanActivity", tap(R.id.qr_button));
        assertEquals(pkg + "BrowserActivity", tap(R.id.browser_button));
        // Five taps through the ad path count only one interstitial show under the zeroed timing
        // state.
        assertEquals(1, AdConfig.AdTimingState.showCount);
    }

    @Test
    public void dismissedAdsCountTowardTheWindowsCap() {
        Splash.interstitialId = "hub-unit";
        hub.wifiManager.setWifiEnabled(true);
        // A 600 000 ms (ten-minute) window with a cap of 2 shows, opened at the current elapsed
        // time.
        AdConfig.AdTimingState.intervalMillis = 600_000;
        AdConfig.AdTimingState.maxShowCount = 2;
        AdConfig.AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
        // Preloads an ad so the first tap finds one ready.
        AdManager.loadInterstitialAd(hub);
        tap(R.id.speed_button);
        tap(R.id.browser_button);
        // Both taps showed an ad, so the window's count reaches the cap of 2.
        assertEquals(2, AdConfig.AdTimingState.showCount);
        assertEquals("com.brataro.wifimaster_fastsecuretest.activity.ScanActivity", tap(R.id.scan_button));
        // With the cap reached, the third tap still opens its screen, but no further show is
        // counted.
        assertEquals(2, AdConfig.AdTimingState.showCount);
    }

    @Test
    public void buttonsAskForWifiInternetOrVpnFirst() {
        hub.wifiManager.setWifiEnabled(false);
        // With Wi-Fi off, the tap opens no screen and shows a dialog instead.
        assertNull(tap(R.id.signal_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(tap(R.id.scan_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.turnOn).performClick();
        // The dialog's turnOn button sends the user to the system's Wi-Fi picker and then closes
        // the dialog.
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(hub).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // No active network means no internet, which gets its own toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(tap(R.id.speed_button));
        assertEquals("Please Connect Your Internet Connection", ShadowToast.getTextOfLatestToast());
        setVpn(false);
        // Internet is restored by the setUp state being left untouched except for the VPN, now
        // marked disconnected.
        assertNull(tap(R.id.browser_button));
        assertEquals("Please Connect to VPN", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        // Clears earlier toasts so the check below must come from this tap; a missing VPN entry is
        // treated the same as a disconnected one.
        ShadowToast.reset();
        assertNull(tap(R.id.browser_button));
        assertEquals("Please Connect to VPN", ShadowToast.getTextOfLatestToast());
    }
}
