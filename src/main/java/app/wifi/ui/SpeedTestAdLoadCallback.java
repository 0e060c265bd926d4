package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

import app.vpn.AdConfig;

/**
 * Callback for the main-activity speed test ad (MainActivity2).
 * Dismisses the progress dialog and controls ad impression limits.
 */
public class SpeedTestAdLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity2 activity;
    public final ProgressDialog progressDialog;

    public SpeedTestAdLoadCallback(MainActivity2 activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The relay is attached before any show, so a dismissed or failed ad still leads to the
        // speed test.
        interstitialAd.setFullScreenContentCallback(new SpeedTestAdRelayCallback(this));
        MyApplication.adShowing = true;

        long now = SystemClock.elapsedRealtime();

        // After intervalMillis a new window opens: the count resets, the window restarts and the
        // ad shows. Within a window, ads show while showCount is below maxShowCount. With a max
        // of 3, counts 0 to 2 show an ad and 3 goes straight to the test.
        if (now - AdConfig.AdTimingState.lastShownTime >= AdConfig.AdTimingState.intervalMillis) {
            AdConfig.AdTimingState.showCount = 0L;
            AdConfig.AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            interstitialAd.show(activity);
        } else if (AdConfig.AdTimingState.showCount < AdConfig.AdTimingState.maxShowCount) {
            interstitialAd.show(activity);
        } else {
            MyApplication.adShowing = false;
            Intent intent = new Intent(activity.context, SpeedTestActivity.class);
            activity.startActivity(intent);
        }

        // Runs on all three branches, after the ad or the test has been launched.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load still opens the speed test and queues another load.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        Intent intent = new Intent(activity.context, SpeedTestActivity.class);
        activity.startActivity(intent);
    }
}
