/*
 * Full-screen callback for an ad loaded by ScanAdLoadCallback. It reaches MainActivity2 through
 * the loader's activity field, and after dismissal or a failed show it requests a new preload and
 * opens ScanActivity.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.ScanActivity;

import app.vpn.AdConfig.AdTimingState;

// Колбэк показа рекламы, загруженной через ScanAdLoadCallback: после закрытия открывает ScanActivity.
public class ScanAdRelayCallback extends FullScreenContentCallback {

    public final ScanAdLoadCallback loader;

    public ScanAdRelayCallback(ScanAdLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // Only a dismissed ad counts toward maxShowCount; a failed show below does not.
        AdTimingState.showCount += 1L;
        // Refills AdManager.interstitialAd, since the ad just shown was loaded separately and is
        // not that shared field.
        AdManager.loadInterstitialAd(loader.activity.getApplicationContext());
        loader.activity.startActivity(new Intent(loader.activity.context, ScanActivity.class));
    }

    /**
     * ScanAdLoadCallback does not store its ad in AdManager.interstitialAd, so there is no shared
     * field to clear here.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show still lets the user reach ScanActivity, without counting a show.
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(loader.activity.getApplicationContext());
        loader.activity.startActivity(new Intent(loader.activity.context, ScanActivity.class));
    }
}
