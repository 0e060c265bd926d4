/*
 * Click handler for the Start button, which may show an interstitial before moving on to the VPN
 * connection screen. After a 3-second debounce, MainActivity's static clickCounter picks every
 * other click for the ad path. That path shows the cached AdManager ad within AdTimingState's
 * window and cap, loads one on demand behind a dialog, or skips straight on. Each exit that
 * navigates first checks permissions: it requests them with code 100 if any are missing, and
 * otherwise opens VPNWIFI_ConnectionActivity.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.ads.AdRequestFactory;
import app.permission.util.PermissionChecker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;
import compat.permission.util.PermissionRequester;
import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

public final class StartButtonListener implements View.OnClickListener {

  public final MainActivity activity;

  public StartButtonListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(View view) {
    // A click under 3000 ms after the previous accepted one returns early, before the counter
    // update at the end.
    if (SystemClock.elapsedRealtime() - activity.lastClickTime < 3000) {
      return;
    }
    activity.lastClickTime = SystemClock.elapsedRealtime();
    // A "0" flag forces the counter to 0 on each click, so every click takes the ad path.
    // Otherwise, SplashAdCallback's reset to 1 makes the first click after a splash ad skip the
    // ad.
    if (MainActivity.startFlagOnline.equalsIgnoreCase("0")) {
      MainActivity.clickCounter = 0;
    }
    // Only every other click tries to show an interstitial
    if (MainActivity.clickCounter % 2 == 0) {
      try {
        if (AdManager.interstitialAd != null && !Splash.mainAdUnitId.equalsIgnoreCase("11")) {
          // Set before the cap check and cleared again when the cap blocks the show.
          MyApplication.adShowing = true;
          AdManager.interstitialAd.setFullScreenContentCallback(new MainFullScreenAdCallback(activity));
          long timeNow = SystemClock.elapsedRealtime();
          // Example: with showCount 3 and maxShowCount 3 inside the interval, no ad shows and the
          // user goes on. After the interval, showCount resets to 0, lastShownTime becomes now and
          // the ad shows.
          if (timeNow - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
            if (AdTimingState.showCount < AdTimingState.maxShowCount) {
              AdManager.interstitialAd.show(activity);
            }else {
              MyApplication.adShowing = false;
              // VPN PERMISSION INTENT //
              if(!PermissionChecker.hasPermission(activity, activity.permissions)){
                PermissionRequester.requestPermission(activity, activity.permissions, 100);
              }else{
                activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
              }
            }
          }else{
            // Interval elapsed: start a new counting window
            AdTimingState.showCount = 0;
            AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            AdManager.interstitialAd.show(activity);
          }
        } else {
          // No cached ad is available, so one is loaded on demand behind a non-cancelable dialog,
          // and MainInterstitialLoadCallback receives that dialog.
          if (!Splash.mainAdUnitId.equalsIgnoreCase("11") && TrafficMonitor.loadStartAdOnDemand.equalsIgnoreCase("1")) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Showing Ads...");
            long timeNow = SystemClock.elapsedRealtime();
            if (timeNow - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
              // The dialog appears only if an ad could be shown under the cap, though the load
              // starts either way.
              if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                progressDialog.show();
              }
            }else{
              progressDialog.show();
            }
            AdRequest adRequest = AdRequestFactory.buildRequest(activity);
            InterstitialAd.load(activity, Splash.mainAdUnitId, adRequest, new MainInterstitialLoadCallback(activity, progressDialog));
          } else {
            // Requests a cached ad for a later click, then navigates without showing one.
            AdManager.loadInterstitialAd(activity.getApplicationContext());
            // VPN PERMISSION INTENT //
            if(!PermissionChecker.hasPermission(activity, activity.permissions)){
              PermissionRequester.requestPermission(activity, activity.permissions, 100);
            }else{
              activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
            }
          }
        }
      } catch (Exception e) {
        // Any exception in the ad path falls back to a fresh ad request and the usual
        // permission-gated navigation.
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        // VPN PERMISSION INTENT //
        if(!PermissionChecker.hasPermission(activity, activity.permissions)){
          PermissionRequester.requestPermission(activity, activity.permissions, 100);
        }else{
          activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
        }
      }
    } else {
      // VPN PERMISSION INTENT //
      if(!PermissionChecker.hasPermission(activity, activity.permissions)){
        PermissionRequester.requestPermission(activity, activity.permissions, 100);
      }else{
        activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
      }
    }
    // Raised on every click that passes the debounce, whichever branch ran.
    MainActivity.clickCounter++;
  }
}
