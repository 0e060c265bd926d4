/*
 * Full-screen callbacks for an interstitial taken from AdManager's shared slot and shown over
 * MainActivity. Showing the ad empties the slot. Dismissal or a failed show restarts preloading
 * and then moves on to the permission request or to VPNWIFI_ConnectionActivity. Only dismissal
 * counts toward the show limit.
 */
package app.wifi.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;

import app.permission.util.PermissionChecker;
import app.vpn.AdConfig;
import compat.permission.util.PermissionRequester;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

public  class MainFullScreenAdCallback extends FullScreenContentCallback {

    public final MainActivity activity;

    public MainFullScreenAdCallback(MainActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onAdShowedFullScreenContent() {
              // Empties the slot as soon as the ad is on screen, so the slot no longer hands out
              // this ad. The loadInterstitialAd calls below then pass their null check and fetch a
              // new ad.
              AdManager.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
          MyApplication.adShowing = false;
        // Adds to the count that limits how many ads are shown within one interval.
        AdConfig.AdTimingState.showCount++;
        AdManager.loadInterstitialAd(activity.getApplicationContext());
          // Request code 100 routes the answer to the activity's permission result handler.
          if (!PermissionChecker.hasPermission(activity, activity.permissions)) {
              PermissionRequester.requestPermission(activity, activity.permissions, 100);
          } else {
              activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
          }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show resets the flag but, unlike dismissal, leaves showCount unchanged.
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        if (!PermissionChecker.hasPermission(activity, activity.permissions)) {
            PermissionRequester.requestPermission(activity, activity.permissions, 100);
        } else {
            activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
        }
    }
}
