/*
 * Handles the scan button on MainActivity2. It accepts one click per three seconds. If Wi-Fi is
 * off, it opens a full-screen dialog that offers the system Wi-Fi picker. Otherwise every second
 * accepted click goes through an interstitial ad before ScanActivity opens. The ad comes either
 * from the preloaded AdManager.interstitialAd with ScanAdCallback, or from a load on demand with
 * ScanAdLoadCallback behind a progress dialog; failing both, navigation is direct and a preload is
 * started. The click counter and window fields are static and shared with the other button
 * listeners.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.wifimaster_fastsecuretest.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.ScanActivity;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import app.ads.AdRequestFactory;
import app.ui.binding.WifiDialogBinding;
import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;

// Кнопка сканирования: если Wi-Fi выключен — показывает диалог с предложением включить,
// иначе показывает межстраничную рекламу (через раз) и открывает ScanActivity.
public final class ScanButtonListener implements View.OnClickListener {

    public final MainActivity2 activity;

    public ScanButtonListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity2 act = this.activity;
        // Защита от повторных нажатий: не чаще раза в 3 секунды
        if (SystemClock.elapsedRealtime() - act.lastClickTime >= 3000L) {
            // Only accepted clicks reset the timer, so dropped taps don't extend the wait.
            act.lastClickTime = SystemClock.elapsedRealtime();
            // With Wi-Fi off, the dialog replaces navigation and main2ClickCounter is not incremented, so
            // the ad alternation stays where it was.
            if (!act.wifiManager.isWifiEnabled()) {
                // Uses a transparent theme and background so the layout inflated below sets the
                // look.
                final Dialog netDialog = new Dialog(act.context, R.style.Theme_Transparent);
                // requestFeature must come before setContentView, or Android throws.
                netDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                netDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                netDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                WifiDialogBinding binding = WifiDialogBinding.inflate(act.getLayoutInflater());
                netDialog.setContentView(binding.root);
                // Not cancellable, so the dialog closes only through its two buttons.
                netDialog.setCancelable(false);

                // Opens the system Wi-Fi picker and then closes this dialog.
                binding.turnOn.setOnClickListener(new WifiSettingsListener(act, netDialog));
                binding.notNow.setOnClickListener(new DialogDismissListener(netDialog));
                netDialog.show();
            } else {
                // A main2FlagOnline of "0" restarts the alternation, so this click takes the ad
                // branch.
                if (TrafficMonitor.main2FlagOnline.equalsIgnoreCase("0")) {
                    TrafficMonitor.main2ClickCounter = 0;
                }

                // Реклама показывается через раз
                if (TrafficMonitor.main2ClickCounter % 2 == 0) {
                    try {
                        // Requires a preloaded ad and an interstitialId other than "11";
                        // ScanAdCallback is attached before show() so the ad's end leads to
                        // ScanActivity.
                        if (AdManager.interstitialAd != null && !Splash.interstitialId.equalsIgnoreCase("11")) {
                            MyApplication.adShowing = true;
                            AdManager.interstitialAd.setFullScreenContentCallback(new ScanAdCallback(act));

                            // В пределах окна показываем не больше maxShowCount объявлений;
                            // по истечении окна счётчик сбрасывается
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    AdManager.interstitialAd.show(act);
                                } else {
                                    // Cap reached inside the window: the preloaded ad is kept,
                                    // adShowing is cleared and ScanActivity opens.
                                    MyApplication.adShowing = false;
                                    act.startActivity(new Intent(act.context, ScanActivity.class));
                                }
                            } else {
                                // The window has expired; the count restarts at 0 and the window
                                // is timed from this show.
                                AdTimingState.showCount = 0L;
                                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                AdManager.interstitialAd.show(act);
                            }
                        } else if (!Splash.interstitialId.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                            ProgressDialog pd = new ProgressDialog(act);
                            // Can't be cancelled, so the user waits for ScanAdLoadCallback to
                            // dismiss it.
                            pd.setCancelable(false);
                            pd.setMessage("Showing Ads...");

                            // Matches the window test in ScanAdLoadCallback, so when the cap is
                            // reached the loaded ad is skipped and no dialog is shown.
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) pd.show();
                            } else {
                                pd.show();
                            }

                            InterstitialAd.load(act, Splash.interstitialId, AdRequestFactory.buildRequest(act), new ScanAdLoadCallback(act, pd));
                        } else {
                            // Neither ad route fits: a preload is requested and ScanActivity opens
                            // at once.
                            AdManager.loadInterstitialAd(act.getApplicationContext());
                            act.startActivity(new Intent(act.context, ScanActivity.class));
                        }
                    } catch (Exception e) {
                        // Any exception on the ad path falls back to a preload plus navigation.
                        AdManager.loadInterstitialAd(act.getApplicationContext());
                        act.startActivity(new Intent(act.context, ScanActivity.class));
                    }
                } else {
                    act.startActivity(new Intent(act.context, ScanActivity.class));
                }

                // Counts each accepted click made with Wi-Fi on, whichever ad branch ran.
                TrafficMonitor.main2ClickCounter++;
            }
        }
    }
}
