/*
 * Shows the current Wi-Fi signal, refreshed every second, above a native ad. onCreate reads the
 * connection info once, links the ad's asset views and starts an ad load for the unit in
 * Splash.nativeSignal. SignalAdFailListener and SignalNativeAdListener handle the result of that
 * load. onResume posts a SignalTestHolder to the main-thread handler, and the holder reposts
 * itself each second. onPause clears that handler, so refreshes run only while the screen is in
 * the foreground.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.brataro.wifimaster_fastsecuretest.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdRequestFactory;
import app.ui.binding.SignalMeterBinding;
import app.wifi.ui.SignalAdFailListener;
import app.wifi.ui.SignalNativeAdListener;

/**
 * Live Wi-Fi signal meter: a percentage and a needle, refreshed every second, and a native ad.
 */
public class SignalTestActivity extends Activity {
    public SignalMeterBinding binding;
    /** The Wi-Fi connection whose name the meter shows. */
    public WifiInfo networkInfo;
    public AdLoader adLoader;
    public FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    /**
     * Bound to the main looper, so every update posted here runs on the UI thread.
     * SignalTestHolder reposts itself through this same handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignalMeterBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Read once in onCreate and not refreshed while the screen stays open.
        networkInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        nativeAdContainer = findViewById(R.id.flNativeAds);
        nativeAdView = findViewById(R.id.ad_view);
        // Each asset view is registered on the NativeAdView so a loaded ad can be bound to it.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        adLoader = new AdLoader.Builder(this, Splash.nativeSignal)
                .withAdListener(new SignalAdFailListener(this))
                .forNativeAd(new SignalNativeAdListener(this))
                .build();
        adLoader.loadAd(AdRequestFactory.buildRequest(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new SignalTestHolder(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler. That includes
        // the self-reposting SignalTestHolder and any queued SignalUpdateRunnable, so nothing runs
        // after the pause until onResume posts again.
        handler.removeCallbacksAndMessages(null);
    }
}
