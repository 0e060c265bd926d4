/*
 * Handles the speed test button on MainActivity2. It accepts one click per three seconds and
 * requires an active connected network. Every second such click goes through an interstitial ad
 * before SpeedTestActivity opens. The ad comes either from the preloaded AdManager.interstitialAd
 * with SpeedTestAdCallback, or from a load on demand behind a progress dialog handled by
 * SpeedTestAdLoadCallback; otherwise navigation is direct and a preload is started. It shares the
 * static click counter and AdTimingState window with the other button listeners.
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
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import app.ads.AdRequestFactory;
import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;

// Кнопка теста скорости: при наличии сети показывает межстраничную рекламу (через раз)
// и открывает SpeedTestActivity.
public final class SpeedTestButtonListener implements View.OnClickListener {

    public final MainActivity2 activity;

    public SpeedTestButtonListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity2 act = this.activity;
        // Защита от повторных нажатий: не чаще раза в 3 секунды
        if (SystemClock.elapsedRealtime() - act.lastClickTime >= 3000L) {
            // Moved only for accepted clicks, so a tap 1000 ms after an accepted one is ignored
            // and the window still ends 3000 ms after that accepted click.
            act.lastClickTime = SystemClock.elapsedRealtime();
            boolean connected = false;
            // Checks the active network of any type; unlike the browser button's VPN check, a
            // network that is still connecting fails isConnected.
            ConnectivityManager cm = (ConnectivityManager) act.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) connected = true;

            // Offline clicks show a toast and leave main2ClickCounter unchanged.
            if (connected) {
                // A main2FlagOnline of "0" restarts the alternation, so this click takes the ad
                // branch.
                if (TrafficMonitor.main2FlagOnline.equalsIgnoreCase("0")) {
                    TrafficMonitor.main2ClickCounter = 0;
                }

                // Реклама показывается через раз
                if (TrafficMonitor.main2ClickCounter % 2 == 0) {
                    try {
                        // Uses the preloaded ad only when one exists and interstitialId is not
                        // "11"; SpeedTestAdCallback is set before show() so the ad's end can lead
                        // on to SpeedTestActivity.
                        if (AdManager.interstitialAd != null && !Splash.interstitialId.equalsIgnoreCase("11")) {
                            MyApplication.adShowing = true;
                            AdManager.interstitialAd.setFullScreenContentCallback(new SpeedTestAdCallback(act));

                            // В пределах окна показываем не больше maxShowCount объявлений;
                            // по истечении окна счётчик сбрасывается
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    AdManager.interstitialAd.show(act);
                                } else {
                                    // Cap reached within the window: no ad is shown, adShowing
                                    // drops back and navigation is immediate.
                                    MyApplication.adShowing = false;
                                    act.startActivity(new Intent(act.context, SpeedTestActivity.class));
                                }
                            } else {
                                // The window has lapsed; showCount restarts at 0 and lastShownTime
                                // marks this show as the new window start.
                                AdTimingState.showCount = 0L;
                                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                AdManager.interstitialAd.show(act);
                            }
                        } else if (!Splash.interstitialId.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                            ProgressDialog pd = new ProgressDialog(act);
                            // Not cancellable, so it stays until SpeedTestAdLoadCallback closes
                            // it.
                            pd.setCancelable(false);
                            pd.setMessage("Showing Ads...");

                            // Shows the dialog only when the window rule would allow an ad: inside
                            // the window below the cap, or after the window expires.
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) pd.show();
                            } else {
                                pd.show();
                            }

                            InterstitialAd.load(act, Splash.interstitialId, AdRequestFactory.buildRequest(act), new SpeedTestAdLoadCallback(act, pd));
                        } else {
                            // No ad route applies: a preload is started for a later click and the
                            // test screen opens now.
                            AdManager.loadInterstitialAd(act.getApplicationContext());
                            act.startActivity(new Intent(act.context, SpeedTestActivity.class));
                        }
                    } catch (Exception e) {
                        // An exception from the ad path still leads to a preload and the test
                        // screen.
                        AdManager.loadInterstitialAd(act.getApplicationContext());
                        act.startActivity(new Intent(act.context, SpeedTestActivity.class));
                    }
                } else {
                    act.startActivity(new Intent(act.context, SpeedTestActivity.class));
                }

                // Counted for every connected click, ad or not.
                TrafficMonitor.main2ClickCounter++;
            } else {
                Toast.makeText(act.context, "Please Connect Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
