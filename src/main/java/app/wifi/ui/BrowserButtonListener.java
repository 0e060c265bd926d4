/*
 * Handles the browser button on MainActivity2. After a three-second click throttle and a VPN
 * check, every second accepted click goes through an interstitial ad before BrowserActivity opens.
 * The ad path uses one of three routes: a preloaded AdManager.interstitialAd shown with
 * BrowserAdCallback, an ad loaded on demand behind a progress dialog and handled by
 * BrowserAdLoadCallback, or direct navigation plus a fresh preload. It shares static state with
 * the other button listeners (TrafficMonitor.main2ClickCounter, the AdTimingState window fields
 * and MyApplication.adShowing), so clicks on one button shift the ad rhythm of the others.
 */
package app.wifi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.brataro.wifimaster_fastsecuretest.activity.BrowserActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import app.ads.AdRequestFactory;
import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;

// Кнопка браузера: требует активного VPN, показывает межстраничную рекламу (через раз)
// и открывает BrowserActivity.
public final class BrowserButtonListener implements View.OnClickListener {

    public final MainActivity2 activity;

    public BrowserButtonListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity2 act = this.activity;
        // Защита от повторных нажатий: не чаще раза в 3 секунды
        if (SystemClock.elapsedRealtime() - act.lastClickTime >= 3000L) {
            // lastClickTime moves only on accepted clicks. A tap 2500 ms after the last accepted
            // one is dropped and does not push back the next allowed time.
            act.lastClickTime = SystemClock.elapsedRealtime();
            // Asks for the VPN network type directly, and isConnectedOrConnecting lets a VPN that
            // is still being set up count as connected.
            NetworkInfo vpnInfo = ((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_VPN);
            boolean connected = vpnInfo != null && vpnInfo.isConnectedOrConnecting();

            // Without a VPN only a toast appears and main2ClickCounter is left alone, so the next
            // connected click keeps its place in the alternation.
            if (!connected) {
                Toast.makeText(act, "Please Connect to VPN", Toast.LENGTH_SHORT).show();
            } else {
                // A main2FlagOnline of "0" restarts the alternation, so this click takes the ad
                // branch.
                if (TrafficMonitor.main2FlagOnline.equalsIgnoreCase("0")) {
                    TrafficMonitor.main2ClickCounter = 0;
                }

                // Реклама показывается через раз
                if (TrafficMonitor.main2ClickCounter % 2 == 0) {
                    try {
                        // The preloaded ad is used only when one exists and interstitialId is not
                        // "11". The callback is attached before show() so that dismissal or
                        // failure can still lead on to BrowserActivity.
                        if (AdManager.interstitialAd != null && !Splash.interstitialId.equalsIgnoreCase("11")) {
                            MyApplication.adShowing = true;
                            AdManager.interstitialAd.setFullScreenContentCallback(new BrowserAdCallback(act));

                            // В пределах окна показываем не больше maxShowCount объявлений;
                            // по истечении окна счётчик сбрасывается
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    AdManager.interstitialAd.show(act);
                                } else {
                                    // With the cap reached, the preloaded ad stays unused and
                                    // adShowing is lowered again, because no ad will appear.
                                    MyApplication.adShowing = false;
                                    act.startActivity(new Intent(act.context, BrowserActivity.class));
                                }
                            } else {
                                // Starts a new window at this show. For example, with
                                // intervalMillis 60000 and lastShownTime 0, a click at 70000
                                // resets showCount to 0 and moves lastShownTime to 70000;
                                // showCount is not raised in this listener.
                                AdTimingState.showCount = 0L;
                                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                AdManager.interstitialAd.show(act);
                            }
                        } else if (!Splash.interstitialId.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                            ProgressDialog pd = new ProgressDialog(act);
                            // The dialog can't be cancelled, so it stays up until the load
                            // callback dismisses it.
                            pd.setCancelable(false);
                            pd.setMessage("Showing Ads...");

                            // Uses the same window test as the preloaded branch, so the dialog is
                            // skipped when the cap is already reached inside the current window.
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) pd.show();
                            } else {
                                pd.show();
                            }

                            InterstitialAd.load(act, Splash.interstitialId, AdRequestFactory.buildRequest(act), new BrowserAdLoadCallback(act, pd));
                        } else {
                            // No ad source applies, so a background preload is started for a later
                            // click and navigation happens at once.
                            AdManager.loadInterstitialAd(act.getApplicationContext());
                            act.startActivity(new Intent(act.context, BrowserActivity.class));
                        }
                    } catch (Exception e) {
                        // Any exception on the ad path still ends in a preload and navigation, so
                        // the click is not lost.
                        AdManager.loadInterstitialAd(act.getApplicationContext());
                        act.startActivity(new Intent(act.context, BrowserActivity.class));
                    }
                } else {
                    act.startActivity(new Intent(act.context, BrowserActivity.class));
                }

                // Incremented for ad and direct clicks alike, including the exception path,
                // whenever the VPN check passed.
                TrafficMonitor.main2ClickCounter++;
            }
        }
    }
}
