/*
 * Full-screen callback for the preloaded interstitial shown by QrScanButtonListener. Every outcome
 * ends by opening QRScanActivity and requesting a new preload.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;
import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;

import app.vpn.AdConfig.AdTimingState;

// Колбэк показа предзагруженной рекламы перед переходом в QRScanActivity.
public class QrScanAdCallback extends FullScreenContentCallback {

    public final MainActivity2 activity;

    public QrScanAdCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is the only place here that counts a show toward maxShowCount and sets
        // QRPreviewActivity.adShownFlag to 1.
        MyApplication.adShowing = false;
        AdTimingState.showCount += 1L;
        QRPreviewActivity.adShownFlag = 1;
        // Refills AdManager.interstitialAd in the background before navigating, so a later click
        // can use a preloaded ad.
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        activity.startActivity(new Intent(activity.context, QRScanActivity.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Показанное объявление повторно не используется
        AdManager.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show lowers adShowing but leaves showCount unchanged, so it doesn't use up the
        // window's quota.
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        activity.startActivity(new Intent(activity.context, QRScanActivity.class));
    }
}
