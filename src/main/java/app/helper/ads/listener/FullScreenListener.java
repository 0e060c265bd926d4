/*
 * Handles the end of WebActivity's back-press interstitial. Dismissal is routed into the failure
 * handler, so both outcomes clear the shared adShowing flag, preload another ad for
 * WebActivity.fullScreenAdId and open Exit.
 */
package app.helper.ads.listener;

import android.content.Intent;

import com.brataro.wifimaster_fastsecuretest.activity.Exit;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.notification.WebActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.wifi.ui.AdManager;

/** The back-press interstitial of WebActivity: when it closes or fails, a new one preloads and Exit opens. */
public class FullScreenListener extends FullScreenContentCallback {
    public final WebActivity activity;

    public FullScreenListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Passing null works because the failure handler never reads adError; a change that starts
        // reading it must handle null from this path.
        onAdFailedToShowFullScreenContent(null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.adShowing = false;
        AdManager.loadInterstitialAdForUnit(activity.getApplicationContext(), WebActivity.fullScreenAdId);
        activity.startActivity(new Intent(activity, Exit.class));
    }
}
