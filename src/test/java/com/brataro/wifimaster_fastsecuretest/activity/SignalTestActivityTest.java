/*
 * Robolectric test for SignalTestActivity's meter: with a fake connection of RSSI -50 on "Home",
 * the percent text, needle rotation and network name are checked after half a second. The RSSI is
 * then lowered to check that the next sample a second later updates the reading.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignalTestActivityTest {

    @Test
    public void meterShowsThePercentForTheRssiAndTheNetworkName() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setRssi(-50);
        shadowOf(wifi).setConnectionInfo(info);

        SignalTestActivity meter = Robolectric.buildActivity(SignalTestActivity.class).setup().get();
        // Half a second of fake time lets the first sample and the native ad load run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("79", meter.binding.signalText.getText().toString());
        // The needle angle is compared within 0.01 degrees of 142.2.
        assertEquals(142.2f, meter.binding.needle.getRotation(), 0.01f);
        assertEquals("Home", meter.binding.networkNameText.getText().toString());
        assertEquals(View.VISIBLE, meter.nativeAdContainer.getVisibility());

        // The meter samples again every second while it is up.
        shadowOf(info).setRssi(-85);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // RSSI -85 reads as 20 percent on the next sample.
        assertEquals("20", meter.binding.signalText.getText().toString());
    }
}
