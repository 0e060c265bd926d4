/*
 * Handles the full-screen events of the cached interstitial shown before ScanActivity opens.
 * Dismissal and show failure both clear adShowing, request a fresh cached ad and open
 * ScanActivity, while a successful show empties the cached slot.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.ScanActivity;

import app.vpn.AdConfig.AdTimingState;

public class ScanAdCallback extends FullScreenContentCallback {
  public final MainActivity2 activity;
  public ScanAdCallback(MainActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    MyApplication.adShowing = false;
    // Only a dismissed ad raises showCount, the number of shows counted against maxShowCount in
    // the current window.
    AdTimingState.showCount++;
    // Ad. dismissed, load another one for the next user
    AdManager.loadInterstitialAd(activity.getApplicationContext());
    activity.startActivity(new Intent(activity.context, ScanActivity.class));
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    MyApplication.adShowing = false;
    // Error! load another one & move to the next screen
    AdManager.loadInterstitialAd(activity.getApplicationContext());
    activity.startActivity(new Intent(activity.context, ScanActivity.class));
  }

  /**
   * The cached ad is cleared once on screen, so no later click tries to show that same ad again.
   */
  @Override
  public void onAdShowedFullScreenContent() {
    // Ad showed fullscreen content
    AdManager.interstitialAd = null;
  }
}
