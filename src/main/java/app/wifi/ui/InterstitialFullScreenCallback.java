/*
 * Handles the full-screen events of an interstitial loaded through MainInterstitialLoadCallback,
 * reaching the activity through that holder. On dismissal it clears the showing flag and counts
 * the show toward the per-interval limit. It then starts preloading the shared slot and continues
 * the user's flow: it asks for the activity's permissions, or opens VPNWIFI_ConnectionActivity
 * when they are granted. A failed show takes the same path but is not counted.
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

public class InterstitialFullScreenCallback extends FullScreenContentCallback {

    /**
     * Source of the activity and its permissions; this callback holds no other state.
     */
    public final MainInterstitialLoadCallback holder;

    public InterstitialFullScreenCallback(final MainInterstitialLoadCallback h){
        super();
        holder = h;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.adShowing = false;
        // Counted only after the user closes the ad. MainInterstitialLoadCallback compares this
        // count with maxShowCount before showing another ad.
        AdConfig.AdTimingState.showCount++;
        // Handle ad dismissal
        AdManager.loadInterstitialAd(holder.activity.getApplicationContext());
        // Missing permissions are requested with request code 100, so the answer reaches the
        // activity's permission result handler. The connection screen opens only when
        // hasPermission reports them granted.
        if (!PermissionChecker.hasPermission(holder.activity,  holder.activity.permissions)) {
            PermissionRequester.requestPermission(holder.activity,  holder.activity.permissions, 100);
        } else {
            holder.activity.startActivity(new Intent(holder.activity.appContext, VPNWIFI_ConnectionActivity.class));
        }
    }

    /**
     * A failed show is not added to showCount, so it does not use up the allowance for the current
     * interval.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Handle ad show failure
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAd(holder.activity.getApplicationContext());
        if (!PermissionChecker.hasPermission(holder.activity,  holder.activity.permissions)) {
            PermissionRequester.requestPermission(holder.activity,  holder.activity.permissions, 100);
        } else {
            holder.activity.startActivity(new Intent(holder.activity.appContext, VPNWIFI_ConnectionActivity.class));
        }
    }

    /**
     * Nothing happens on show; unlike MainFullScreenAdCallback, this callback leaves
     * AdManager.interstitialAd untouched.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
