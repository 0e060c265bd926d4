/*
 * Handles the QR scanner button on MainActivity2. It accepts one click per three seconds and sends
 * every second accepted click through an interstitial ad before QRScanActivity opens. The ad comes
 * either from the preloaded AdManager.interstitialAd with QrScanAdCallback, or from a load on
 * demand behind a progress dialog with QrScanAdLoadCallback; otherwise it navigates directly and
 * starts a preload. QRPreviewActivity.adShownFlag is set to 0 here on direct navigation and to 1
 * by QrScanAdCallback after an ad is dismissed.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;
import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import app.ads.AdRequestFactory;
import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;

// Кнопка QR-сканера: показывает межстраничную рекламу (через раз) и открывает QRScanActivity.
public final class QrScanButtonListener implements View.OnClickListener {

    public final MainActivity2 activity;

    public QrScanButtonListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity2 act = this.activity;
        // Защита от повторных нажатий: не чаще раза в 3 секунды
        if (SystemClock.elapsedRealtime() - act.lastClickTime >= 3000L) {
            // Updated only for accepted clicks; rejected taps leave the three-second timer running
            // from the last accepted one.
            act.lastClickTime = SystemClock.elapsedRealtime();
            // A main2FlagOnline of "0" restarts the alternation, so this click takes the ad branch.
            if (TrafficMonitor.main2FlagOnline.equalsIgnoreCase("0")) {
                TrafficMonitor.main2ClickCounter = 0;
            }

            // Реклама показывается через раз
            if (TrafficMonitor.main2ClickCounter % 2 == 0) {
                try {
                    // Needs a preloaded ad and an interstitialId other than "11"; the callback
                    // must be set before show() so that dismissal leads on to QRScanActivity.
                    if (AdManager.interstitialAd != null && !Splash.interstitialId.equalsIgnoreCase("11")) {
                        MyApplication.adShowing = true;
                        AdManager.interstitialAd.setFullScreenContentCallback(new QrScanAdCallback(act));

                        // В пределах окна показываем не больше maxShowCount объявлений;
                        // по истечении окна счётчик сбрасывается
                        if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                            if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                AdManager.interstitialAd.show(act);
                            } else {
                                // Cap reached within the window: no ad, so adShowing is cleared
                                // and navigation is immediate.
                                MyApplication.adShowing = false;
                                act.startActivity(new Intent(act.context, QRScanActivity.class));
                            }
                        } else {
                            // The window has expired; it restarts at this show with showCount 0,
                            // and QrScanAdCallback adds one when the ad is dismissed.
                            AdTimingState.showCount = 0L;
                            AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                            AdManager.interstitialAd.show(act);
                        }
                    } else if (!Splash.interstitialId.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                        ProgressDialog pd = new ProgressDialog(act);
                        // Not cancellable, so the user waits for QrScanAdLoadCallback to close it
                        // on load or failure.
                        pd.setCancelable(false);
                        pd.setMessage("Showing Ads...");

                        // Uses the same window test as QrScanAdLoadCallback applies, so the dialog
                        // appears only when the loaded ad is expected to be shown.
                        if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                            if (AdTimingState.showCount < AdTimingState.maxShowCount) pd.show();
                        } else {
                            pd.show();
                        }

                        InterstitialAd.load(act, Splash.interstitialId, AdRequestFactory.buildRequest(act), new QrScanAdLoadCallback(act, pd));
                    } else {
                        // Neither ad route applies: a preload is started for a later click and
                        // navigation is immediate.
                        AdManager.loadInterstitialAd(act.getApplicationContext());
                        act.startActivity(new Intent(act.context, QRScanActivity.class));
                    }
                } catch (Exception e) {
                    // A thrown exception still ends in a preload and navigation.
                    AdManager.loadInterstitialAd(act.getApplicationContext());
                    act.startActivity(new Intent(act.context, QRScanActivity.class));
                }
            } else {
                act.startActivity(new Intent(act.context, QRScanActivity.class));
                // Set only on this direct path. The capped, fallback and exception paths leave the
                // flag as it was.
                QRPreviewActivity.adShownFlag = 0;
            }

            // Counts every accepted click, whichever branch ran.
            TrafficMonitor.main2ClickCounter++;
        }
    }
}
