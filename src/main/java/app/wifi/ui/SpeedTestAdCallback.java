/*
 * Full-screen callback for the interstitial shown from MainActivity2 before the speed test.
 * Whether the ad fails to show or is dismissed, it clears MyApplication.adShowing, asks AdManager
 * to load the next interstitial and starts SpeedTestActivity, so the test always opens after the
 * ad attempt.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

import app.vpn.AdConfig;

/**
 * Callback for Speed Test ad shown from MainActivity2.
 */
public class SpeedTestAdCallback extends FullScreenContentCallback {

    public final MainActivity2 mainActivity;

    public SpeedTestAdCallback(MainActivity2 activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The shared AdManager.interstitialAd is cleared as soon as the ad appears, so the same ad
        // object is not offered again.
        AdManager.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(mainActivity.getApplicationContext());
        Intent intent = new Intent(mainActivity.context, SpeedTestActivity.class);
        mainActivity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // Only a dismissed ad counts toward maxShowCount. For example, a count going from 2 to 3
        // with a max of 3 makes the next load in this window skip the ad.
        AdConfig.AdTimingState.showCount++;
        AdManager.loadInterstitialAd(mainActivity.getApplicationContext());
        Intent intent = new Intent(mainActivity.context, SpeedTestActivity.class);
        mainActivity.startActivity(intent);
    }
}
