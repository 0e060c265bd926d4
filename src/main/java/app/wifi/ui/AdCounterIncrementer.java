/*
 * Implements MyApplication.AdCounterListener. Its only effect is to add one to
 * AdConfig.AdTimingState.showCount, the counter the ad-load callbacks compare against
 * maxShowCount.
 */
package app.wifi.ui;

import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;

import app.vpn.AdConfig;

/**
 * Listener that increments the ad impression counter.
 */
public class AdCounterIncrementer implements MyApplication.AdCounterListener {

    public AdCounterIncrementer(MyApplication.AppOpenAdController holder) {}

    @Override
    public void onAdComplete() {
        AdConfig.AdTimingState.showCount++;
    }
}
