/*
 * Decides what a click does on the screen that leads to SignalTestActivity. Clicks within 3
 * seconds of the last one are dropped. With Wi-Fi off, a full-screen dialog offers the Wi-Fi
 * picker. Otherwise TrafficMonitor's click counter sends every other click down the ad path, which
 * shows the cached AdManager ad, loads one on demand, or moves on directly. AdTimingState, shared
 * with the other ad screens, holds the window and cap that decide whether a ready ad shows.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ads.AdRequestFactory;
import app.ui.binding.WifiDialogBinding;
import com.example.wifimaster_fastsecuretest.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;
import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;

public final class SignalButtonListener implements View.OnClickListener {

  public final MainActivity2 activity;

  public SignalButtonListener(MainActivity2 mainActivity2) {
    this.activity = mainActivity2;
  }

  @Override
  public final void onClick(View view) {
    // Example: with lastClickTime at 10000 ms, a click at 12500 ms gives 2500, under 3000, and is
    // dropped; a click at 13000 ms passes.
    if (SystemClock.elapsedRealtime() - activity.lastClickTime < 3000) {
      return;
    }
    activity.lastClickTime = SystemClock.elapsedRealtime();
    if (!activity.wifiManager.isWifiEnabled()) {
      Dialog dialog = new Dialog(activity.context, R.style.Theme_Transparent);
      // requestFeature has to run before setContentView below, because Android rejects window
      // features once content is set.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
      WifiDialogBinding wifiDialogBinding = WifiDialogBinding.inflate(activity.getLayoutInflater());
      dialog.setContentView(wifiDialogBinding.root);
      // Non-cancelable, so neither back nor an outside tap closes it; only its two buttons do.
      dialog.setCancelable(false);
      wifiDialogBinding.turnOn.setOnClickListener(new WifiSettingsClickListener(activity, dialog));
      wifiDialogBinding.notNow.setOnClickListener(new DismissDialogListener(dialog));
      dialog.show();
    } else {
      // When the text equals "0", main2ClickCounter is reset, so every click takes the ad path;
      // main2ClickCounter serves as this screen's parity counter.
      if (TrafficMonitor.main2FlagOnline.equalsIgnoreCase("0")) {
        TrafficMonitor.main2ClickCounter = 0;
      }
      // Only every other click tries to show an interstitial
      if (TrafficMonitor.main2ClickCounter % 2 == 0) {
        try {
          if (AdManager.interstitialAd != null && !Splash.interstitialId.equalsIgnoreCase("11")) {
            MyApplication.adShowing = true;
            AdManager.interstitialAd.setFullScreenContentCallback(new SignalTestAdCallback(activity));
            long timeNow = SystemClock.elapsedRealtime();
            // Inside the interval the ad shows only while showCount is below maxShowCount. Once
            // the interval has passed, a new window starts with showCount 0 and lastShownTime set
            // to now, and show is called.
            if (timeNow - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
              if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                AdManager.interstitialAd.show(activity);
              }else {
                MyApplication.adShowing = false;
                activity.startActivity(new Intent(activity.context, SignalTestActivity.class));
              }
            }else{
              // Interval elapsed: start a new counting window
              AdTimingState.showCount = 0;
              AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
              AdManager.interstitialAd.show(activity);
            }
          } else {
            // No cached ad is available, so one is loaded on demand with the signal ad unit behind
            // a non-cancelable dialog, and SignalTestAdLoadCallback receives that dialog.
            if (!Splash.interstitialId.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
              ProgressDialog progressDialog = new ProgressDialog(activity);
              progressDialog.setCancelable(false);
              progressDialog.setMessage("Showing Ads...");
              long timeNow = SystemClock.elapsedRealtime();
              // The dialog appears only when the cap would let an ad show, yet the load starts
              // either way.
              if (timeNow - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                  progressDialog.show();
                }
              }else{
                progressDialog.show();
              }
              AdRequest adRequest = AdRequestFactory.buildRequest(activity);
              InterstitialAd.load(activity, Splash.interstitialId, adRequest, new SignalTestAdLoadCallback(activity, progressDialog));
            } else {
              AdManager.loadInterstitialAd(activity.getApplicationContext());
              activity.startActivity(new Intent(activity.context, SignalTestActivity.class));
            }
          }
        } catch (Exception e) {
          // Any exception in the ad path falls back to a fresh ad request and opening
          // SignalTestActivity, so the click still navigates.
          AdManager.loadInterstitialAd(activity.getApplicationContext());
          activity.startActivity(new Intent(activity.context, SignalTestActivity.class));
        }
      } else {
        activity.startActivity(new Intent(activity.context, SignalTestActivity.class));
      }
      // Counted on every accepted click with Wi-Fi on, whichever path ran; the Wi-Fi dialog branch
      // leaves it unchanged.
      TrafficMonitor.main2ClickCounter++;
    }
  }
}
