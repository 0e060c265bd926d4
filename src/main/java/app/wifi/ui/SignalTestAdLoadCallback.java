package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

import app.vpn.AdConfig;

/**
 * Callback for the main-activity signal test ad (MainActivity2).
 * Dismisses the progress dialog; manages ad display timing.
 */
public class SignalTestAdLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Activity that opens the signal test and shows the ad.
     */
    public final MainActivity2 mainActivity;
    public final ProgressDialog progressDialog;

    public SignalTestAdLoadCallback(MainActivity2 activity, ProgressDialog progressDialog) {
        this.mainActivity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The relay is attached before any show, so a dismissed or failed ad still leads to the
        // signal test.
        interstitialAd.setFullScreenContentCallback(new SignalTestAdRelayCallback(this));
        MyApplication.adShowing = true;

        long now = SystemClock.elapsedRealtime();

        // After intervalMillis a new window opens: the count resets, the window restarts and the
        // ad shows. Within a window, ads show while showCount is below maxShowCount. With a max
        // of 2, counts 0 and 1 show an ad and 2 goes straight to the test.
        if (now - AdConfig.AdTimingState.lastShownTime >= AdConfig.AdTimingState.intervalMillis) {
            AdConfig.AdTimingState.showCount = 0L;
            AdConfig.AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            interstitialAd.show(mainActivity);
        } else if (AdConfig.AdTimingState.showCount < AdConfig.AdTimingState.maxShowCount) {
            interstitialAd.show(mainActivity);
        } else {
            MyApplication.adShowing = false;
            Intent intent = new Intent(mainActivity.context, SignalTestActivity.class);
            mainActivity.startActivity(intent);
        }

        // Runs on all three branches, after the ad or the test has been launched.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load still opens the signal test and queues another load.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        AdManager.loadInterstitialAd(mainActivity.getApplicationContext());
        Intent intent = new Intent(mainActivity.context, SignalTestActivity.class);
        mainActivity.startActivity(intent);
    }
}
