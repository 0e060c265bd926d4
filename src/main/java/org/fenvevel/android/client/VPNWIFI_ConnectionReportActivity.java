/*
 * Shows a report screen after a connection: the country name and flag, a report timer, live upload
 * and download figures, a five-star rating box and a native ad. onCreate builds the views and the
 * ReportTimer and wires every button. onResume loads a native ad and attaches reportCallback,
 * which hands each traffic sample to the main-thread handler; onPause detaches it again, and
 * onDestroy clears pending handler work and stops the timer. Back navigation and the Wi-Fi
 * settings button pass through the same interstitial gate. That gate shares lastClickTime,
 * TrafficMonitor.navigationCount and the AdTimingState counters, so an ad shown on one path counts
 * against the other.
 */
package org.fenvevel.android.client;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.vpn.TrafficMonitor;
import app.vpn.AdConfig.AdTimingState;
import app.wifi.ui.AdManager;
import app.vpn.monitor.ReportCallback;
import app.vpn.monitor.ReportTimer;
import app.ui.listeners.AdDismissListener;
import app.ui.listeners.AdDismissRedirectListener;
import app.ui.listeners.AdLoadListener;
import app.ui.listeners.NativeAdLoader;
import app.ui.listeners.ReportTimeTask;
import app.ui.listeners.UploadDownloadTask;
import common.util.Utils;
import app.ads.AdRequestFactory;

import java.util.ArrayList;
import java.util.Arrays;

public class VPNWIFI_ConnectionReportActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from TrafficMonitor.countryCode, with "US" and "UK" spelled out and any
     * other code shown as is.
     */
    public TextView countryName;

    /**
     * The five star views in order star1 to star5, so index i is the star for rating i + 1;
     * updateStars relies on there being exactly five entries.
     */
    public ArrayList<View> stars;

    /**
     * Created in onCreate on the main thread, so runnables posted to it, including traffic updates
     * from reportCallback, run there; onDestroy removes everything still queued on it.
     */
    public Handler handler;

    public ImageView wifiSettings;

    public ImageView settingsMenu;

    /**
     * Created in onCreate and shared by the lifecycle methods: onResume sets its callback, onPause
     * clears it and onDestroy stops it.
     */
    public ReportTimer reportTimer;

    /**
     * Shared debounce timestamp for back navigation (3000 ms window) and the Wi-Fi settings button
     * (1500 ms window); a tap on either blocks the other for that other's window, e.g. after a
     * Wi-Fi tap a back press is ignored for 3 s.
     */
    public long lastClickTime;

    /**
     * Rebuilt on every onResume, so each return to this screen issues a fresh native ad request.
     */
    public AdLoader adLoader;

    public NativeAdView nativeAdView;

    /**
     * Set to GONE at each onResume before a new native ad is requested.
     */
    public FrameLayout nativeAdsFrame;

    public Context context = this;

    /**
     * Star rating chosen by the user, 1 to 5; 0 means none chosen yet, which the rate button
     * rejects with a toast.
     */
    public int rating = 0;

    /**
     * Passes itself, not the activity, to UploadDownloadTask, which can reach the activity through
     * the ReportStats outer field; attached to reportTimer only between onResume and onPause.
     */
    public ReportCallback reportCallback = new ReportStats() {
        @Override
        public void onTraffic(double upload, double download) {
            // Called on the timer's thread; the views are updated on the main thread.
            handler.post(new UploadDownloadTask(this, upload, download));
        }
    };

    /** The report's traffic callback, as UploadDownloadTask names it. */
    public abstract class ReportStats implements ReportCallback {
        /**
         * Explicit handle on the enclosing activity for helper classes that receive this callback
         * rather than the activity.
         */
        public final VPNWIFI_ConnectionReportActivity outer = VPNWIFI_ConnectionReportActivity.this;
    }

    /** The back press's interstitial load callback, as AdDismissListener names it. */
    public class ReportAdHost extends InterstitialAdLoadCallback {
        /**
         * Lets AdDismissListener, handed the anonymous subclass created in onBackPressed, reach
         * the activity.
         */
        public final VPNWIFI_ConnectionReportActivity outer = VPNWIFI_ConnectionReportActivity.this;
    }

    /** The Wi-Fi settings button's click listener. */
    public abstract class WifiSettingsClickListener implements View.OnClickListener {
        /**
         * Lets code holding the Wi-Fi click listener reach the activity; AdDismissHost is given
         * the listener, not the activity.
         */
        public final VPNWIFI_ConnectionReportActivity outer = VPNWIFI_ConnectionReportActivity.this;
    }

    /** The Wi-Fi settings button's interstitial load callback, as AdDismissRedirectListener names it. */
    public class AdDismissHost extends InterstitialAdLoadCallback {
        /**
         * The Wi-Fi click listener that started the load, kept so the activity stays reachable
         * from this callback through loader.outer.
         */
        public final WifiSettingsClickListener loader;

        public AdDismissHost(WifiSettingsClickListener loader) {
            this.loader = loader;
        }
    }

    /**
     * Marks the first count stars pressed and the rest unpressed; count must be 0 to 5. For count
     * 3 the first loop sets indexes 0 to 2 and the second walks from 4 down to 3; for count 0 the
     * first loop does nothing and the second resets all five.
     */
    public void updateStars(int count) {
        for (int i = 0; i < count; i++) {
            ((ImageView) this.stars.get(i)).setImageResource(R.drawable.cr_press);
        }
        for (int i = 4; i > count - 1; i--) {
            ((ImageView) this.stars.get(i)).setImageResource(R.drawable.cr_unpress);
        }
    }

    /**
     * Leaves the report for VPNWIFI_ConnectionActivity, finishing this activity first, possibly
     * after an interstitial. Presses within 3 s of the last recorded tap are dropped. On even
     * navigationCount values an ad is attempted: the preloaded AdManager.interstitialAd if
     * present, otherwise an on-demand load when loadAdOnDemand is "1"; a unit string of "11" skips
     * both. Each handled press ends by incrementing navigationCount: 0 tries an ad and becomes 1,
     * and the next press navigates straight away and makes it 2.
     */
    @Override
    public void onBackPressed() {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 3000L) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        // With connectionReportFlagOnline set to "0", the counter is reset on every press. The even check below
        // then always passes, so every navigation tries an ad.
        if (TrafficMonitor.connectionReportFlagOnline.equalsIgnoreCase("0")) {
            TrafficMonitor.navigationCount = 0;
        }
        // An interstitial is only tried on every other navigation
        if (TrafficMonitor.navigationCount % 2 == 0) {
            try {
                // Uses the preloaded shared ad. The callback is set before show, so dismissal and
                // failure each reload a fresh ad and then navigate, and navigation waits until the
                // ad closes.
                if (AdManager.interstitialAd != null && !TrafficMonitor.fullConnectionReportBack.equalsIgnoreCase("11")) {
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Counted on dismissal, not on show, so an ad that fails to show does
                            // not use up the cap.
                            AdTimingState.showCount += 1L;
                            AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                            VPNWIFI_ConnectionReportActivity.this.finish();
                            VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, VPNWIFI_ConnectionActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                            VPNWIFI_ConnectionReportActivity.this.finish();
                            VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, VPNWIFI_ConnectionActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clears the shared slot as soon as the ad is on screen so the same
                            // instance is not shown again; the reload happens in the dismiss or
                            // fail callback.
                            AdManager.interstitialAd = null;
                        }
                    });
                    // Frequency cap: inside the interval window the ad shows only while showCount
                    // is below maxShowCount; otherwise navigation goes on without it. If
                    // intervalMillis were 60000 and maxShowCount 2, two dismissed ads within a
                    // minute would make the third attempt skip straight to the next screen.
                    if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                        if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                            AdManager.interstitialAd.show(this);
                        } else {
                            finish();
                            startActivity(new Intent(this, VPNWIFI_ConnectionActivity.class));
                        }
                    } else {
                        // Window expired, so a new one starts at this show with the count back at
                        // zero; the dismiss callback then makes it 1.
                        AdTimingState.showCount = 0L;
                        AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                        AdManager.interstitialAd.show(this);
                    }
                } else if (!TrafficMonitor.fullConnectionReportBack.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    // The spinner appears only when the cap would allow the ad. When the cap is
                    // reached the load still runs but no dialog is shown, and onAdLoaded then
                    // navigates without showing the ad.
                    if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                        if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }
                    // When shown, the dialog cannot be cancelled, so the user waits here until one
                    // of these two callbacks dismisses it.
                    InterstitialAd.load(this, TrafficMonitor.fullConnectionReportBack, AdRequestFactory.buildRequest(this), new ReportAdHost() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Checked because the dialog was never shown if the cap was reached.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A failed load still refills the shared slot and moves on, so
                            // navigation does not depend on the ad.
                            AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                            VPNWIFI_ConnectionReportActivity.this.finish();
                            VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, VPNWIFI_ConnectionActivity.class));
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Dismissal of this on-demand ad is handled by AdDismissListener,
                            // which gets this callback object, whose outer field holds the
                            // activity.
                            interstitialAd.setFullScreenContentCallback(new AdDismissListener(this));
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    interstitialAd.show(VPNWIFI_ConnectionReportActivity.this);
                                } else {
                                    VPNWIFI_ConnectionReportActivity.this.finish();
                                    VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, VPNWIFI_ConnectionActivity.class));
                                }
                            } else {
                                AdTimingState.showCount = 0L;
                                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                interstitialAd.show(VPNWIFI_ConnectionReportActivity.this);
                            }
                            // Dismissed after show is requested, so the spinner covers the gap
                            // until the full-screen ad appears.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Ads off for this path ("11") or on-demand loading off: the shared slot is
                    // still refilled so a later navigation may have an ad, then the screen is
                    // left.
                    AdManager.loadInterstitialAd(getApplicationContext());
                    finish();
                    startActivity(new Intent(this, VPNWIFI_ConnectionActivity.class));
                }
            } catch (Exception e) {
                // Any exception thrown in the ad handling falls back to the same reload-and-leave
                // path.
                AdManager.loadInterstitialAd(getApplicationContext());
                finish();
                startActivity(new Intent(this, VPNWIFI_ConnectionActivity.class));
            }
        } else {
            // Odd navigationCount: no ad attempt and no reload.
            finish();
            startActivity(new Intent(this, VPNWIFI_ConnectionActivity.class));
        }
        // Runs right after the ad logic starts, before any asynchronous load or show finishes, so
        // the count already reflects this press when those callbacks fire.
        TrafficMonitor.navigationCount++;
    }

    /**
     * Builds the screen, gives its views fixed sizes through AdManager, starts the report timer
     * and wires every button. It must run before onResume, which uses reportTimer.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vpnwifi_activity_connection_report);
        this.handler = new Handler();
        this.wifiSettings = (ImageView) findViewById(R.id.WiFi_Settings);
        this.settingsMenu = (ImageView) findViewById(R.id.settings_menu);
        AdManager.setViewSize(this.context, findViewById(R.id.cr_topbar), 1080, 150);
        AdManager.setViewSize(this.context, findViewById(R.id.cr_box1), 990, 520);
        AdManager.setViewSize(this.context, findViewById(R.id.cr_box2), 1025, 710);
        AdManager.sizeViewDp(this.context, findViewById(R.id.cr_flag), 189, 189);
        AdManager.sizeViewDp(this.context, findViewById(R.id.cr_upload_data), 86, 87);
        AdManager.sizeViewDp(this.context, findViewById(R.id.cr_download_data), 86, 87);
        AdManager.sizeViewDp(this.context, findViewById(R.id.rateus_logo), 189, 189);
        // All five stars get the same size pair so they line up evenly.
        AdManager.sizeViewDp(this.context, findViewById(R.id.star1), 66, 64);
        AdManager.sizeViewDp(this.context, findViewById(R.id.star2), 66, 64);
        AdManager.sizeViewDp(this.context, findViewById(R.id.star3), 66, 64);
        AdManager.sizeViewDp(this.context, findViewById(R.id.star4), 66, 64);
        AdManager.sizeViewDp(this.context, findViewById(R.id.star5), 66, 64);
        AdManager.setViewSize(this.context, findViewById(R.id.nothanks), 247, 92);
        AdManager.setViewSize(this.context, findViewById(R.id.rateus), 247, 92);
        AdManager.sizeViewDp(this.context, findViewById(R.id.back_frm_con_report), 80, 80);
        AdManager.sizeViewDp(this.context, findViewById(R.id.settings_menu), 80, 80);
        AdManager.sizeViewDp(this.context, findViewById(R.id.WiFi_Settings), 737, 237);
        this.countryName = (TextView) findViewById(R.id.cr_country_name);
        TextView textView = (TextView) findViewById(R.id.report_time);
        TextView textView2 = (TextView) findViewById(R.id.txtUploadData);
        TextView textView3 = (TextView) findViewById(R.id.txtDownloadData);
        // The first report-time update is posted one second after creation; any pending run is
        // removed in onDestroy along with the rest of the handler's queue.
        this.handler.postDelayed(new ReportTimeTask(this), 1000L);
        // Only US and UK are mapped to full names; any other code, such as "DE", is shown as the
        // raw code.
        if (TrafficMonitor.countryCode.equalsIgnoreCase("US")) {
            this.countryName.setText("United States");
        } else if (TrafficMonitor.countryCode.equalsIgnoreCase("UK")) {
            this.countryName.setText("United Kingdom");
        } else {
            this.countryName.setText(TrafficMonitor.countryCode);
        }
        // The timer is started by sending message 1 to its own handler and recording the start
        // time; onDestroy later removes that same message before stopping it.
        ReportTimer reportTimer = new ReportTimer(ReportTimer.Mode.ALL);
        this.reportTimer = reportTimer;
        reportTimer.timerHandler.sendEmptyMessage(1);
        reportTimer.startTime = SystemClock.elapsedRealtime();
        ((ImageView) findViewById(R.id.cr_flag)).setImageDrawable(Utils.getDrawable(this, Utils.getFlagResId(TrafficMonitor.countryCode)));
        // The order must match the rating values: index 0 is star1 and index 4 is star5.
        this.stars = new ArrayList<>(Arrays.asList(new View[]{findViewById(R.id.star1), findViewById(R.id.star2), findViewById(R.id.star3), findViewById(R.id.star4), findViewById(R.id.star5)}));
        // Routed through onBackPressed so the on-screen back button gets the same debounce and ad
        // gate as system back.
        findViewById(R.id.back_frm_con_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity.this.onBackPressed();
            }
        });
        // Each star sets rating to its position and redraws, so tapping star 2 after star 4
        // unpresses stars 3 and 4.
        findViewById(R.id.star1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity.this.rating = 1;
                VPNWIFI_ConnectionReportActivity.this.updateStars(1);
            }
        });
        findViewById(R.id.star2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity.this.rating = 2;
                VPNWIFI_ConnectionReportActivity.this.updateStars(2);
            }
        });
        findViewById(R.id.star3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity.this.rating = 3;
                VPNWIFI_ConnectionReportActivity.this.updateStars(3);
            }
        });
        findViewById(R.id.star4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity.this.rating = 4;
                VPNWIFI_ConnectionReportActivity.this.updateStars(4);
            }
        });
        findViewById(R.id.star5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity.this.rating = 5;
                VPNWIFI_ConnectionReportActivity.this.updateStars(5);
            }
        });
        // Acts on rating: 0 shows a toast, 1 to 3 open a feedback mail, and 4 or 5 open the app's
        // store page.
        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPNWIFI_ConnectionReportActivity activity = VPNWIFI_ConnectionReportActivity.this;
                if (activity.rating == 0) {
                    Toast.makeText(activity.context, "Please select a rating..", Toast.LENGTH_SHORT).show();
                } else if (activity.rating <= 3) {
                    // Low ratings are sent as feedback mail instead of going to the store
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setType("text/plain");
                    // SENDTO with a bare mailto: URI plus an explicit package limits handlers to
                    // that one mail app; the recipient, a subject built from app_name and the body
                    // are prefilled.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", new StringBuilder("Response For the ").append(VPNWIFI_ConnectionReportActivity.this.getResources().getString(R.string.app_name)).append(" Application").toString());
                    intent.putExtra("android.intent.extra.TEXT", "Thank you For your Response. If you have Any Suggestion then You may type Here. \n");
                    intent.setPackage("com.google.android.gm");
                    // If no activity can take the chooser, the exception is caught and a toast is
                    // shown instead of a crash.
                    try {
                        VPNWIFI_ConnectionReportActivity.this.startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(VPNWIFI_ConnectionReportActivity.this.context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // Tries the market: scheme first; if no app handles it, the same details
                        // page opens as a web URL with this package name.
                        activity.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + VPNWIFI_ConnectionReportActivity.this.context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        VPNWIFI_ConnectionReportActivity.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(VPNWIFI_ConnectionReportActivity.this.context.getPackageName()).toString())));
                    }
                }
            }
        });
        // Only hides the rating box in this activity instance; the chosen rating is not stored
        // anywhere.
        findViewById(R.id.nothanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating box is removed from layout, not just hidden.
                VPNWIFI_ConnectionReportActivity.this.findViewById(R.id.cr_box2).setVisibility(View.GONE);
            }
        });
        // Same ad gate as onBackPressed, but with a 1500 ms debounce and the fullConnectionReport
        // unit, and it jumps by class name to another activity instead of
        // VPNWIFI_ConnectionActivity.
        this.wifiSettings.setOnClickListener(new WifiSettingsClickListener() {
            @Override
            public void onClick(View view) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                VPNWIFI_ConnectionReportActivity activity = VPNWIFI_ConnectionReportActivity.this;
                if (elapsedRealtime - activity.lastClickTime < 1500L) {
                    return;
                }
                activity.lastClickTime = SystemClock.elapsedRealtime();
                if (TrafficMonitor.connectionReportFlagOnline.equalsIgnoreCase("0")) {
                    TrafficMonitor.navigationCount = 0;
                }
                if (TrafficMonitor.navigationCount % 2 == 0) {
                    try {
                        // Same cap and alternation rules as back navigation, but keyed on
                        // fullConnectionReport. Unlike back, this activity is not finished, so
                        // it stays on the back stack.
                        if (AdManager.interstitialAd != null && !TrafficMonitor.fullConnectionReport.equalsIgnoreCase("11")) {
                            AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdTimingState.showCount += 1L;
                                    // Set only here, after a dismissed shared ad; the fail and
                                    // skip paths leave it unchanged.
                                    TrafficMonitor.main2ClickCounter = 1;
                                    AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                                    try {
                                        // The target is loaded by name at runtime; if the class is
                                        // absent, the error is printed and the user stays on this
                                        // screen.
                                        VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                                    try {
                                        VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    AdManager.interstitialAd = null;
                                }
                            });
                            // Same frequency cap as in onBackPressed and the same static counters,
                            // so ads seen on either path count toward one limit.
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    AdManager.interstitialAd.show(VPNWIFI_ConnectionReportActivity.this);
                                } else {
                                    try {
                                        VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdTimingState.showCount = 0L;
                                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                AdManager.interstitialAd.show(VPNWIFI_ConnectionReportActivity.this);
                            }
                        } else if (!TrafficMonitor.fullConnectionReport.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                            // Shown only when the cap would allow the ad; the load itself runs
                            // either way.
                            final ProgressDialog progressDialog = new ProgressDialog(VPNWIFI_ConnectionReportActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    progressDialog.show();
                                }
                            } else {
                                progressDialog.show();
                            }
                            // Wraps this click listener, not the activity, for the redirect
                            // listener set in onAdLoaded.
                            InterstitialAd.load(VPNWIFI_ConnectionReportActivity.this, TrafficMonitor.fullConnectionReport, AdRequestFactory.buildRequest(VPNWIFI_ConnectionReportActivity.this), new AdDismissHost(this) {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // The dialog may never have been shown if the cap was reached.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                                    try {
                                        VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(new AdDismissRedirectListener(this));
                                    if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                        if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                            interstitialAd.show(VPNWIFI_ConnectionReportActivity.this);
                                        } else {
                                            try {
                                                VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        AdTimingState.showCount = 0L;
                                        AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                        interstitialAd.show(VPNWIFI_ConnectionReportActivity.this);
                                    }
                                    // Hidden after show is requested; when the cap was reached the
                                    // dialog was never shown and isShowing is false.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            // Ads off for this unit or on-demand loading off: refill the shared
                            // slot and move on.
                            AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                            try {
                                VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception in the ad code falls back to reload and navigate.
                        AdManager.loadInterstitialAd(VPNWIFI_ConnectionReportActivity.this.getApplicationContext());
                        try {
                            VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Odd navigationCount: navigate without an ad or a reload.
                    try {
                        VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2")));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Incremented for every tap that passes the debounce, so back presses and Wi-Fi
                // taps together decide which navigation gets the next ad attempt.
                TrafficMonitor.navigationCount++;
            }
        });
        // Opens the settings screen by class name; no debounce or ad gate applies here.
        this.settingsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    VPNWIFI_ConnectionReportActivity.this.startActivity(new Intent(VPNWIFI_ConnectionReportActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.SettingsActivity")));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tears down in this order: every post on the activity's handler, then timer message 1, then
     * the timer itself, then its baseTime and lastTime are set to -1.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, including ReportTimeTask and
        // any queued UploadDownloadTask posts.
        this.handler.removeCallbacksAndMessages(null);
        ReportTimer reportTimer = this.reportTimer;
        reportTimer.timerHandler.removeMessages(1);
        reportTimer.stop();
        reportTimer.baseTime = -1L;
        reportTimer.lastTime = -1L;
    }

    /**
     * Only the callback is cleared and the timer is left running; onResume reattaches
     * reportCallback.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.reportTimer.callback = null;
    }

    /**
     * Hides the native ad frame, binds the ad view's asset subviews and requests a new native ad
     * on every resume, then reattaches the traffic callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        (this.nativeAdsFrame = findViewById(R.id.flNativeAds)).setVisibility(View.GONE);
        this.nativeAdView = (NativeAdView) findViewById(R.id.ad_view);
        // Each asset view is registered on the NativeAdView so the ads SDK knows which child shows
        // which asset.
        this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setIconView(this.nativeAdView.findViewById(R.id.ad_icon));
        this.nativeAdView.setStarRatingView(this.nativeAdView.findViewById(R.id.ad_stars));
        this.nativeAdView.setAdvertiserView(this.nativeAdView.findViewById(R.id.ad_advertiser));
        // Video assets start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // AdLoadListener and NativeAdLoader both receive this activity; the ad unit comes from
        // TrafficMonitor.nativeConnectionReport.
        this.adLoader = new AdLoader.Builder(this, TrafficMonitor.nativeConnectionReport).withAdListener(new AdLoadListener(this)).withNativeAdOptions(adOptions).forNativeAd(new NativeAdLoader(this)).build();
        this.adLoader.loadAd(AdRequestFactory.buildRequest(this));
        // Attached last, so traffic updates start only after the view setup above is done.
        this.reportTimer.callback = this.reportCallback;
    }

}
