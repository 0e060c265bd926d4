/*
 * Full-screen callback for the ad on the QR preview screen. Whether the ad fails to show or is
 * dismissed, it clears MyApplication.adShowing, asks AdManager for a new interstitial and finishes
 * the preview activity.
 */
package app.wifi.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity.QRPreviewAdHolder;

import app.vpn.AdConfig;

/**
 * Callback for the QR preview ad: finishes the activity after dismissal.
 */
public class QRPreviewAdCallback extends FullScreenContentCallback {

    public final QRPreviewAdHolder adHolder;

    public QRPreviewAdCallback(QRPreviewAdHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show does not add to showCount, so it uses none of the window's quota.
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(adHolder.activity.getApplicationContext());
        adHolder.activity.finish();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // Only a dismissed ad counts. With maxShowCount at 2, the ad-load callbacks stop showing
        // ads once this reaches 2 within the window.
        AdConfig.AdTimingState.showCount++;
        AdManager.loadInterstitialAd(adHolder.activity.getApplicationContext());
        adHolder.activity.finish();
    }
}
