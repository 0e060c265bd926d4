/*
 * Shows a web page, taken from the "link" intent extra, with ads around it. onCreate reads two ad
 * unit ids from the "bdcPref" preferences into static fields, starts an interstitial preload,
 * binds the native ad view's parts, requests a native ad and posts a runnable to run three seconds
 * later. loadUrl hides the loading screen and opens a URL in the WebView. onBackPressed uses
 * preference flags to choose between showing an interstitial and then the Exit screen, going
 * straight to Exit, or closing the task.
 */
package com.brataro.wifimaster_fastsecuretest.notification;

import app.ads.AdRequestFactory;
import app.ui.listeners.AdLoadListener;
import app.helper.ads.listener.FullScreenListener;
import app.helper.ads.listener.NativeAdLoadListener;
import app.helper.ads.listener.PageLoadRunnable;
import app.wifi.ui.AdManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.brataro.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.Exit;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;

import java.util.ArrayList;

public class WebActivity extends AppCompatActivity {
    public String link;
    public RelativeLayout relativeLayout;
    public WebView webView;
    /**
     * Static, so the anonymous callbacks and later back presses read the id set in onCreate. The
     * value "11" makes back press skip the ad and go straight to Exit.
     */
    public static String fullScreenAdId = "0";
    public SharedPreferences sharedPreferences;
    public static String nativeAdId = "1";
    public NativeAdView nativeAdView;
    public FrameLayout nativeAdContainer;
    public AdLoader nativeAdLoader;
    public ProgressDialog progressDialog;

    public WebActivity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Checked in order: "showinteronexitnotifi" = "1" goes through the ad path,
        // "showexitinnotifi" = "1" opens Exit directly, and anything else closes the task.
        if (sharedPreferences.getString("showinteronexitnotifi", "0").equalsIgnoreCase("1")) {
            try {
                // Taken when nothing is preloaded or the id is "11"; otherwise the preloaded
                // interstitial below is shown.
                if (AdManager.interstitialAd == null || fullScreenAdId.equalsIgnoreCase("11")) {
                    // With id "11", or when "ads_loading_flgactivity" is not "1", no ad is shown:
                    // a new preload is requested and Exit opens at once.
                    if (fullScreenAdId.equalsIgnoreCase("11") || !sharedPreferences.getString("ads_loading_flgactivity", "0").equalsIgnoreCase("1")) {
                        AdManager.loadInterstitialAdForUnit(getApplicationContext(), fullScreenAdId);
                        startActivity(new Intent(this, Exit.class));
                        return;
                    }
                    // A non-cancelable dialog that blocks input until the on-demand load answers;
                    // it is a local, separate from the field built in onCreate.
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    // Loads a fresh interstitial on demand; both callbacks dismiss the dialog, a
                    // failure goes straight to Exit, and a loaded ad is shown with
                    // FullScreenListener as its callback.
                    InterstitialAd.load(this, fullScreenAdId, AdRequestFactory.buildRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AdManager.loadInterstitialAdForUnit(WebActivity.this.getApplicationContext(), WebActivity.fullScreenAdId);
                            WebActivity.this.startActivity(new Intent(WebActivity.this, Exit.class));
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenListener(WebActivity.this));
                            MyApplication.adShowing = true;
                            interstitialAd.show(WebActivity.this);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                    // Returning here keeps the method from falling through to the preloaded-ad
                    // path below.
                    return;
                }
                // Set before show() and cleared in the dismiss or show-failure callbacks.
                MyApplication.adShowing = true;
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Both the dismiss and show-failure callbacks request the next preload and
                        // then open Exit, so the user reaches Exit whether or not the ad displays.
                        MyApplication.adShowing = false;
                        AdManager.loadInterstitialAdForUnit(WebActivity.this.getApplicationContext(), WebActivity.fullScreenAdId);
                        WebActivity.this.startActivity(new Intent(WebActivity.this, Exit.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.adShowing = false;
                        AdManager.loadInterstitialAdForUnit(WebActivity.this.getApplicationContext(), WebActivity.fullScreenAdId);
                        WebActivity.this.startActivity(new Intent(WebActivity.this, Exit.class));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once the ad is on screen, so a later back press does not try to
                        // show the same ad object again.
                        AdManager.interstitialAd = null;
                    }
                });
                AdManager.interstitialAd.show(this);
            } catch (Exception unused) {
                AdManager.loadInterstitialAdForUnit(getApplicationContext(), fullScreenAdId);
                startActivity(new Intent(this, Exit.class));
            }
        } else if (sharedPreferences.getString("showexitinnotifi", "0").equalsIgnoreCase("1")) {
            startActivity(new Intent(this, Exit.class));
        } else {
            // Closes this activity and every activity below it in the same task.
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        Log.e("getmetype", "web ");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("getmetype", "next ");
        Intent intent = getIntent();
        if (intent != null) {
            // The link stays null if the launching intent has no "link" extra.
            this.link = intent.getStringExtra("link");
            getIntent().getStringExtra("type");
        }
        // Set as soon as the page opens, before any ad is loaded.
        MyApplication.adShowing = true;
        this.webView = findViewById(R.id.webView1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.relativeLayout = findViewById(R.id.rl_loadingscreen);
        this.relativeLayout.setVisibility(View.VISIBLE);
        this.sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        this.sharedPreferences.edit();
        // Defaults to "11" when the key is absent, which also turns off showing an interstitial on
        // back press.
        fullScreenAdId = this.sharedPreferences.getString("VPN_WiFi_Master_full_notiWebactivity", "11");
        nativeAdId = this.sharedPreferences.getString("VPN_WiFi_Master_nat_webnotification", "11");
        this.nativeAdContainer = findViewById(R.id.flNativeAds);
        // INVISIBLE, not GONE, so the native ad's space stays reserved in the layout until it is
        // shown.
        this.nativeAdContainer.setVisibility(View.INVISIBLE);
        // Preloads early so that a back press can find a ready ad in AdManager.interstitialAd.
        AdManager.loadInterstitialAdForUnit(getApplicationContext(), fullScreenAdId);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("Showing Ads");
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        // Runs PageLoadRunnable after 3000 ms on the looper of the thread running onCreate, the
        // main thread.
        new Handler().postDelayed(new PageLoadRunnable(this), 3000);
        this.nativeAdView = findViewById(R.id.ad_view);
        // Registers each asset view with the NativeAdView so the ads SDK can fill it and track
        // clicks on it.
        this.nativeAdView.setMediaView(this.nativeAdView.findViewById(R.id.ad_media));
        this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setIconView(this.nativeAdView.findViewById(R.id.ad_icon));
        this.nativeAdView.setStarRatingView(this.nativeAdView.findViewById(R.id.ad_stars));
        this.nativeAdView.setAdvertiserView(this.nativeAdView.findViewById(R.id.ad_advertiser));
        // AdLoadListener gets load events and NativeAdLoadListener gets the loaded native ad;
        // video assets start unmuted.
        AdLoader build = new AdLoader.Builder(this, nativeAdId).withAdListener(new AdLoadListener(this)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build()).forNativeAd(new NativeAdLoadListener(this)).build();
        this.nativeAdLoader = build;
        build.loadAd(AdRequestFactory.buildRequest(this));
    }

    public final void loadUrl(String str) {
        // Hidden with GONE, so the loading screen no longer takes space.
        this.relativeLayout.setVisibility(View.GONE);
        // The client is replaced on every call, which resets its dialog field.
        this.webView.setWebViewClient(new WebViewClient() {
            public ProgressDialog progressDialog;

            @Override
            public void onLoadResource(WebView webView, String str) {
                // Created once, on the first loaded resource, rather than once for each resource.
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(WebActivity.this);
                    this.progressDialog.setMessage("Loading...");
                    // Cancelable, so the user can dismiss it without waiting for the page to
                    // finish.
                    this.progressDialog.setCancelable(true);
                    this.progressDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning true after loading the URL here keeps link navigation inside this
                // WebView instead of handing it to another app.
                webView.loadUrl(str);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // Closes the dialog created in onLoadResource when the page finishes.
                this.progressDialog.dismiss();
            }
        });
        // JavaScript is turned on before the URL loads, so scripts on the first page run.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(str);
    }
}
