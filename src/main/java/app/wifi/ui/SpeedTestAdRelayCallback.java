package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

import app.vpn.AdConfig;

/**
 * Callback for showing speed test ad after an interstitial has loaded.
 * Reloads the interstitial via AdManager and opens the speed test once the ad closes.
 */
public class SpeedTestAdRelayCallback extends FullScreenContentCallback {

    /**
     * Load callback that created this relay; its activity opens the speed test.
     */
    public final SpeedTestAdLoadCallback loader;

    public SpeedTestAdRelayCallback(SpeedTestAdLoadCallback loader) {
        this.loader = loader;
    }

    /**
     * Unlike SpeedTestAdCallback, this relay leaves AdManager.interstitialAd untouched when the ad
     * appears.
     */
    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(loader.activity.getApplicationContext());
        Intent intent = new Intent(loader.activity.context, SpeedTestActivity.class);
        loader.activity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Failure and dismissal both reset the ready flag, request a fresh ad and open the speed
        // test. Only dismissal counts toward the per-interval limit.
        MyApplication.adShowing = false;
        AdConfig.AdTimingState.showCount++;
        AdManager.loadInterstitialAd(loader.activity.getApplicationContext());
        Intent intent = new Intent(loader.activity.context, SpeedTestActivity.class);
        loader.activity.startActivity(intent);
    }
}
