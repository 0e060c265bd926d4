/*
 * Launcher activity. onCreate fetches a remote config with OkHttp, and ConfigResponseCallback
 * handles the reply, including the static ad-unit fields. continueAfterConfig opens the VPN host
 * without finishing the splash. When the splash resumes with the "isFromVpnFinish" preference at
 * "1", it clears the flag and picks a path: an app-open ad with a 30-second countdown, a splash
 * interstitial, or MainActivity at once. proceed opens MainActivity and finishes the splash. It
 * ends both the no-ad path and a failed interstitial load.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.brataro.wifimaster_fastsecuretest.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdRequestFactory;
import app.wifi.ui.ConfigResponseCallback;
import app.wifi.ui.SplashAdCallback;
import app.wifi.ui.SplashCountDownTimer;
import app.wifi.ui.SplashProgressRunnable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.fenvevel.android.client.VPNWIFI_MainActivity;

/**
 * The launcher: reads the remote config, passes through the VPN host, then shows the splash ad and
 * opens MainActivity.
 */
public class Splash extends Activity {
    // Config values (ConfigResponseCallback); "11" marks a disabled ad unit.
    public static String appOpen = "11", appOpenSplash = "0", bannerScan = "11", bannerQrScan = "11",
            adUnitId = "11", mainAdUnitId = "11", interstitialId = "11", fullMainBack = "11",
            fullQrPreviewBack = "11", nativeWebNotification = "11", colorIsRepeat = "0", nativeMain = "11",
            nativeSignal = "11", nativeQrPreview = "11", bannerSettings = "11", fullNotiWebActivity = "11",
            vpnList = "", oneMinAction = "0", exitCountryList = "", backflowCountryList = "", pubId = "",
            isRandomNoFlagOn = "0", randomNoModuleBy = "0", showInterAtNotification = "0",
            showExitInNotification = "0", showInterOnExitNotification = "0", fullCompassSplash = "11";
    public static long appOpenTime;
    public static boolean autoConnectForce;
    public SharedPreferences.Editor editor;
    public long secondsLeft;
    public final ProgressHolder progressHolder = new ProgressHolder();

    public static class ProgressHolder {
        public ProgressBar progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressHolder.progressBar = findViewById(R.id.progressBar);
        // Kept for later writes to the same "bdcPref" file that onResume reads.
        editor = getSharedPreferences("bdcPref", MODE_PRIVATE).edit();
        // The call runs asynchronously, and the splash layout stays up until
        // ConfigResponseCallback acts on the reply.
        new OkHttpClient().newCall(new Request.Builder().url(getString(R.string.config_url)).build())
                .enqueue(new ConfigResponseCallback(this));
    }

    /** After the config: the VPN host starts (DelayedConnectTask brings the splash back). */
    public void continueAfterConfig() {
        // The splash is not finished here, so it stays in the back stack and its onResume runs
        // again when the VPN host returns.
        startActivity(new Intent(this, VPNWIFI_MainActivity.class).putExtra("from", "SplashActivity"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        // The flag defaults to "0", so while it is not "1" resuming does nothing: no ad, no
        // progress and no MainActivity.
        if (!prefs.getString("isFromVpnFinish", "0").equals("1")) {
            return;
        }
        // commit writes synchronously, so the flag is already "0" before any ad starts, and a
        // later resume skips this path.
        prefs.edit().putString("isFromVpnFinish", "0").commit();
        new Thread(new SplashProgressRunnable(this)).start();
        // appOpenSplash set to "1" wins; otherwise a fullCompassSplash other than the disabled
        // marker "11" loads an interstitial; otherwise MainActivity opens at once.
        if (appOpenSplash.equalsIgnoreCase("1")) {
            ((MyApplication) getApplication()).adController.loadAd(this, appOpen);
            // A 30000 ms countdown ticking every 1000 ms, so up to 30 ticks.
            new SplashCountDownTimer(this, 30000, 1000).start();
        } else if (!fullCompassSplash.equalsIgnoreCase("11")) {
            InterstitialAd.load(this, fullCompassSplash, AdRequestFactory.buildRequest(this), new SplashAdListener(this));
        } else {
            proceed();
        }
    }

    /** Whether the splash may wait for its app-open ad. */
    public boolean canProceed() {
        // With the default "11", the app-open unit counts as disabled and this returns false.
        return !appOpen.equalsIgnoreCase("11");
    }

    public void proceed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Load callback of the splash interstitial; SplashAdCallback relays its full-screen events. */
    public static class SplashAdListener extends InterstitialAdLoadCallback {
        public final Splash splash;

        public SplashAdListener(Splash splash) {
            this.splash = splash;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Set before show, so the interstitial's full-screen events reach SplashAdCallback.
            interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
            // Raised before show so the rest of the app can see that a full-screen ad is up.
            MyApplication.adShowing = true;
            interstitialAd.show(splash);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load does not hold the user on the splash; MainActivity opens straight
            // away.
            splash.proceed();
        }
    }
}
