/*
 * Load callback for an interstitial requested on demand by QrScanButtonListener. Once the ad
 * loads, it applies the AdTimingState window cap, then either shows the ad (with
 * QrScanAdRelayCallback handling what follows) or goes straight to QRScanActivity. In every case
 * it closes the progress dialog the listener opened. A failed load also leads to QRScanActivity,
 * after starting a background preload.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;

import app.vpn.AdConfig.AdTimingState;

public class QrScanAdLoadCallback extends InterstitialAdLoadCallback
{
    public final MainActivity2 activity;
    public final ProgressDialog progressDialog;

    public QrScanAdLoadCallback(MainActivity2 activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        // QrScanAdRelayCallback reads activity from this object to navigate after the ad.
        interstitialAd.setFullScreenContentCallback(new QrScanAdRelayCallback(this));
        // Raised before the window check and lowered again in the capped branch, where no ad will
        // be shown.
        MyApplication.adShowing = true;

        if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
            if (AdTimingState.showCount < AdTimingState.maxShowCount)
                interstitialAd.show(activity);
            else {
                // Cap reached: the freshly loaded ad is discarded and the user moves on at once.
                MyApplication.adShowing = false;
                activity.startActivity(new Intent(activity.context, QRScanActivity.class));
            }
        } else {
            // The window has expired, so this show starts a new window with a zero count;
            // dismissal callbacks raise showCount from there.
            AdTimingState.showCount = 0l;
            AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            interstitialAd.show(activity);
        }

        // The dialog may never have been shown (the listener skips it when capped), so it is
        // dismissed only when visible.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Closed first, so the dialog isn't left over the screen that opens next.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        // Asks for a background preload so the next ad click may find AdManager.interstitialAd
        // ready.
        AdManager.loadInterstitialAd(activity.getApplicationContext());
        activity.startActivity(new Intent(activity.context, QRScanActivity.class));
    }
}
