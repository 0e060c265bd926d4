/*
 * Full-screen callback attached by SignalTestAdLoadCallback to the ad it just loaded. It reaches
 * MainActivity2 through that loader. When the ad fails to show or is dismissed, it clears
 * MyApplication.adShowing, reloads through AdManager and opens SignalTestActivity.
 */
package app.wifi.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

import app.vpn.AdConfig;

import android.content.Intent;

/**
 * Relay callback for signal test ad: reloads the interstitial via AdManager and opens the signal test once the ad closes.
 */
public class SignalTestAdRelayCallback extends FullScreenContentCallback {

    public final SignalTestAdLoadCallback loader;

    public SignalTestAdRelayCallback(SignalTestAdLoadCallback loader) {
        this.loader = loader;
    }

    /**
     * Showing needs no action here. AdManager.interstitialAd is left as it is, and the timing
     * state was already updated by the loader before show was called.
     */
    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The loader had set adShowing to true before show, so it is cleared here as well.
        // Otherwise the flag would stay set after a failure.
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(loader.mainActivity.getApplicationContext());
        Intent intent = new Intent(loader.mainActivity.context, SignalTestActivity.class);
        loader.mainActivity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // After dismissal the count rises. With a max of 2, after two dismissed ads the loader
        // sends later taps in the same window straight to the test.
        AdConfig.AdTimingState.showCount++;
        AdManager.loadInterstitialAd(loader.mainActivity.getApplicationContext());
        Intent intent = new Intent(loader.mainActivity.context, SignalTestActivity.class);
        loader.mainActivity.startActivity(intent);
    }
}
