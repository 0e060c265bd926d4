/*
 * Load callback for an interstitial requested on demand by ScanButtonListener. On load it applies
 * the AdTimingState window cap, then either shows the ad with ScanAdRelayCallback or opens
 * ScanActivity directly, and it closes the caller's progress dialog. A failed load also opens
 * ScanActivity, after requesting a background preload.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.ScanActivity;

import app.vpn.AdConfig.AdTimingState;

// Загрузка межстраничной рекламы перед переходом в ScanActivity.
public class ScanAdLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity2 activity;
    public final ProgressDialog progressDialog;

    public ScanAdLoadCallback(MainActivity2 activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // ScanAdRelayCallback reads activity from this object to navigate after the ad.
        interstitialAd.setFullScreenContentCallback(new ScanAdRelayCallback(this));

        // Set before the window check; the capped branch resets it because no ad appears there.
        MyApplication.adShowing = true;
        if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
            if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                interstitialAd.show(activity);
            } else {
                // Cap reached: the loaded ad is not used and ScanActivity opens straight away.
                MyApplication.adShowing = false;
                activity.startActivity(new Intent(activity.context, ScanActivity.class));
            }
        } else {
            // For example, with intervalMillis 60000 and lastShownTime 10000, a load finishing at
            // 75000 resets showCount to 0, sets lastShownTime to 75000 and shows the ad.
            AdTimingState.showCount = 0L;
            AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            interstitialAd.show(activity);
        }

        // Guarded because ScanButtonListener skips showing the dialog when the cap is reached.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog is closed before navigation, and a preload is requested so the next ad click
        // may find a ready ad.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        activity.startActivity(new Intent(activity.context, ScanActivity.class));
    }
}
