package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.BrowserActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;

import app.vpn.AdConfig.AdTimingState;

// Callback for ads shown when navigating to BrowserActivity
public class BrowserAdRelayCallback extends FullScreenContentCallback {
  /**
   * Reaches the activity through the load callback that created it.
   */
  public final BrowserAdLoadCallback owner;
  public BrowserAdRelayCallback(BrowserAdLoadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    MyApplication.adShowing = false;
    // Only dismissal counts toward the cap; a failed show does not.
    AdTimingState.showCount++;
    // Ad. dismissed, load another one for the next user
    AdManager.loadInterstitialAd(owner.activity.getApplicationContext());
    // Both outcomes end on BrowserActivity, so navigation never depends on the ad.
    owner.activity.startActivity(new Intent(owner.activity.context, BrowserActivity.class));
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    MyApplication.adShowing = false;
    // Error! load another one & move to the next screen
    AdManager.loadInterstitialAd(owner.activity.getApplicationContext());
    owner.activity.startActivity(new Intent(owner.activity.context, BrowserActivity.class));
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // Ad showed fullscreen content
  }
}
