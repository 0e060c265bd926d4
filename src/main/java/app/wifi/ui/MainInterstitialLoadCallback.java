/*
 * Runs a load-then-show step on MainActivity while a progress dialog is visible. When the ad
 * arrives, it attaches InterstitialFullScreenCallback and shows the ad if the interval limit in
 * AdConfig.AdTimingState allows. If the limit is reached, or loading fails, it goes straight to
 * the permission request or to VPNWIFI_ConnectionActivity. The dialog is dismissed on both
 * outcomes.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;

import app.permission.util.PermissionChecker;
import app.vpn.AdConfig;
import compat.permission.util.PermissionRequester;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity activity;
    /**
     * Progress dialog visible while the ad loads; each path checks isShowing before dismissing it.
     */
    public final ProgressDialog dialog;

    public MainInterstitialLoadCallback(final MainActivity a, final ProgressDialog dialog){
        super();
        this.activity = a;
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Handle ad load failure
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        // Without an ad the flow goes on at once, after the shared slot has been asked to preload
        // for later.
        if (!PermissionChecker.hasPermission(activity,  activity.permissions)) {
            PermissionRequester.requestPermission(activity,  activity.permissions, 100);
        } else {
            activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Handle ad load success
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
        // Marked as showing before the limit check; the skip branch below resets the flag when the
        // ad is not shown.
        MyApplication.adShowing = true;
        // Show the ad unless the show limit for the current interval is reached
        if (SystemClock.elapsedRealtime() - AdConfig.AdTimingState.lastShownTime >= AdConfig.AdTimingState.intervalMillis) {
            // A full interval has passed since the current window began, so a new window starts:
            // the count is reset and the time recorded. For example, with intervalMillis of 60000
            // and the last window started 70 s ago, this ad is shown whatever showCount was.
            AdConfig.AdTimingState.showCount = 0;
            AdConfig.AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            interstitialAd.show(activity);
        } else {
            // Inside a window, ads are shown while showCount, which rises on each dismissal, is
            // below maxShowCount. For example, with a maximum of 3, the window-opening ad counts
            // as 1 and two more follow, so the fourth ad within the window is skipped.
            if (AdConfig.AdTimingState.showCount < AdConfig.AdTimingState.maxShowCount) {
                interstitialAd.show(activity);
            } else {
                // Skipped ad: clear the flag and continue as on a load failure.
                MyApplication.adShowing = false;
                if (!PermissionChecker.hasPermission(activity,  activity.permissions)) {
                    PermissionRequester.requestPermission(activity,  activity.permissions, 100);
                } else {
                    activity.startActivity(new Intent(activity.appContext, VPNWIFI_ConnectionActivity.class));
                }
            }
        }

        // The dialog is dismissed after show() is called, so it closes while the ad takes over the
        // screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
