/*
 * Robolectric test for ScanActivity's list of saved Wi-Fi networks. It adds two saved
 * configurations, reports the device as connected to one of them through WifiInfo and
 * ConnectivityManager, and builds the activity. It then checks the row texts and what tapping each
 * row does, with fake time advanced before each tap to get past the click guard.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;


import com.brataro.wifimaster_fastsecuretest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Reads a TextView inside a list row by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSavedNetworksAndMarksTheConnectedOne() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Saved SSIDs carry surrounding quotes, as WifiConfiguration stores them, while the
        // connection info below uses the bare "Home"; the activity must match the two forms.
        for (String ssid : new String[] {"\"Home\"", "\"Cafe\""}) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = ssid;
            wifi.addNetwork(config);
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi network is reported CONNECTED so the activity treats the Home connection as
        // live.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals(2, scan.binding.list.getChildCount());
        View home = scan.binding.list.getChildAt(0), cafe = scan.binding.list.getChildAt(1);
        // The row order is not fixed, so the two views are swapped when Cafe comes first.
        if (text(home, R.id.wifi_name).equals("Cafe")) {
            View swap = home; home = cafe; cafe = swap;
        }
        assertEquals("Home", text(home, R.id.wifi_name));
        assertEquals("Connected", text(home, R.id.connecttext));
        assertEquals("Cafe", text(cafe, R.id.wifi_name));
        assertEquals("Saved,encrypted", text(cafe, R.id.connecttext));

        // Four seconds pass before each tap so the click guard does not drop it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.performClick();
        assertEquals("Already Connected", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Tapping a saved network that is not connected opens the system Wi-Fi settings screen
        // rather than connecting.
        cafe.performClick();
        assertEquals("com.android.settings.wifi.WifiSettings",
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
