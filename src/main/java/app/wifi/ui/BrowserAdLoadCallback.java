/*
 * Receives the result of an on-demand interstitial load made behind a progress dialog, then either
 * shows the ad or goes straight to BrowserActivity. The loaded ad is shown directly rather than
 * stored in AdManager, with BrowserAdRelayCallback handling its later events, and the shared
 * AdTimingState window and cap decide whether it shows.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.BrowserActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;

import app.vpn.AdConfig.AdTimingState;

// Callback for ads shown when navigating to BrowserActivity
public class BrowserAdLoadCallback extends InterstitialAdLoadCallback {
  public final MainActivity2 activity;
  public final ProgressDialog dialog;
  public BrowserAdLoadCallback(MainActivity2 activity, ProgressDialog progressDialog) {
    this.activity = activity;
    this.dialog = progressDialog;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adLoadCallback) {
    // The dialog is dismissed only if showing, because it may never have been shown.
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    AdManager.loadInterstitialAd(activity.getApplicationContext());
    activity.startActivity(new Intent(activity.context, BrowserActivity.class));
  }
    @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    interstitialAd.setFullScreenContentCallback(new BrowserAdRelayCallback(this));
    MyApplication.adShowing = true;
    long timeNow = SystemClock.elapsedRealtime();
    // Example: with intervalMillis 60000, lastShownTime 20 s ago and showCount 2 against
    // maxShowCount 3, the ad shows; at showCount 3 it is skipped and BrowserActivity opens
    // directly.
    if (timeNow - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
      if (AdTimingState.showCount < AdTimingState.maxShowCount) {
        interstitialAd.show(activity);
      }else{
        // adShowing was raised above, so it is lowered again when the capped ad is not shown.
        MyApplication.adShowing = false;
        activity.startActivity(new Intent(activity.context, BrowserActivity.class));
      }
    }else{
      // Interval elapsed: start a new counting window
      AdTimingState.showCount = 0;
      AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
      interstitialAd.show(activity);
    }
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
