/*
 * Relays the end of the QR scanner's interstitial: whether the ad is dismissed or fails to show,
 * the full-screen flag is cleared, another interstitial load is started and QRScanActivity opens
 * from the loader's activity.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;
import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;

import app.vpn.AdConfig.AdTimingState;

public class QrScanAdRelayCallback extends FullScreenContentCallback {


    /**
     * Supplies the activity that both callbacks start the scanner from and take the application
     * context of.
     */
    public final QrScanAdLoadCallback loader;

    public QrScanAdRelayCallback(QrScanAdLoadCallback loader) {
        this.loader = loader;
    }

    /**
     * Dismissal uses up one slot of the cap and sets adShownFlag to 1. Unlike QrScanAdCallback,
     * this callback never touches AdManager.interstitialAd.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        AdTimingState.showCount += 1L;
        QRPreviewActivity.adShownFlag = 1;
        AdManager.loadInterstitialAd(loader.activity.getApplicationContext());
        loader.activity.startActivity(new Intent(loader.activity.context, QRScanActivity.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show clears the flag but leaves showCount and adShownFlag as they were, so it
        // uses no slot of the cap.
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(loader.activity.getApplicationContext());
        loader.activity.startActivity(new Intent(loader.activity.context, QRScanActivity.class));
    }
}
