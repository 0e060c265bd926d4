/*
 * Full-screen callback for the interstitial shown from MainActivity2 before the signal test.
 * Whether the ad fails to show or is dismissed, it clears MyApplication.adShowing, asks AdManager
 * to load the next interstitial and then starts SignalTestActivity. The user reaches the test
 * either way.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

import app.vpn.AdConfig;

/**
 * Callback for Signal Test ad shown from MainActivity2.
 */
public class SignalTestAdCallback extends FullScreenContentCallback {

    public final MainActivity2 mainActivity;

    public SignalTestAdCallback(MainActivity2 activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Once this ad is on screen, the shared AdManager.interstitialAd reference is cleared.
        // Other code will not find the already-shown ad there.
        AdManager.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(mainActivity.getApplicationContext());
        Intent intent = new Intent(mainActivity.context, SignalTestActivity.class);
        mainActivity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // Only completed impressions add to showCount. A failed show leaves the count alone and
        // does not use up the window's quota.
        AdConfig.AdTimingState.showCount++;
        AdManager.loadInterstitialAd(mainActivity.getApplicationContext());
        Intent intent = new Intent(mainActivity.context, SignalTestActivity.class);
        mainActivity.startActivity(intent);
    }
}
