/*
 * Builds the start screen. The start button gets StartButtonListener, which throttles taps, may
 * show an interstitial, and then either asks for the notification permission or opens the VPN
 * connection screen. Quick connect opens the VPN start screen directly. A native ad is requested
 * once in onCreate into a slot that starts invisible. A permission result with request code 100
 * always continues to the connection screen.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.brataro.wifimaster_fastsecuretest.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdRequestFactory;
import app.wifi.ui.AdFailureLogger;
import app.wifi.ui.NativeAdLoadListener;
import app.wifi.ui.StartButtonListener;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

/** The start screen: its start button leads to the VPN connection screen, quick connect to the VPN start screen; a native ad below. */
public class MainActivity extends Activity {
    // Even counts try an interstitial; "0" (config startFlagOnline) makes every click try one.
    public static int clickCounter;
    public static String startFlagOnline = "0";
    /**
     * Elapsed-realtime milliseconds of the last accepted start tap, read and written by
     * StartButtonListener. It is per instance, so a recreated activity starts with a fresh
     * throttle.
     */
    public long lastClickTime;
    /**
     * This is the activity itself; StartButtonListener builds its intents from it.
     */
    public Context appContext;
    /**
     * StartButtonListener checks these and requests them with code 100 before leaving for the
     * connection screen.
     */
    public final String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
    public AdLoader adLoader;
    public FrameLayout adContainer;
    public NativeAdView nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = this;
        findViewById(R.id.start).setOnClickListener(new StartButtonListener(this));
        findViewById(R.id.quick_connect).setOnClickListener(v -> startActivity(new Intent(this, VPNWIFI_Start_ConnectionActivity.class)));
        adContainer = findViewById(R.id.flNativeAds);
        // INVISIBLE rather than GONE, so the ad slot keeps its space in the layout.
        adContainer.setVisibility(View.INVISIBLE);
        nativeAdView = findViewById(R.id.ad_view);
        // Each asset view is looked up inside nativeAdView and registered on it, so the ad library
        // knows where each asset goes. The media view is cast because setMediaView takes a
        // MediaView.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // Successful loads go to NativeAdLoadListener and failures to AdFailureLogger; both are
        // given this activity. The unit id comes from Splash.nativeMain.
        adLoader = new AdLoader.Builder(this, Splash.nativeMain).forNativeAd(new NativeAdLoadListener(this))
                .withAdListener(new AdFailureLogger(this)).build();
        adLoader.loadAd(AdRequestFactory.buildRequest(this));
    }

    /** The permission request 100 of the start button continues to the VPN connection screen. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is not read. A denial still opens the connection screen, the same as a
        // grant.
        if (requestCode == 100) {
            startActivity(new Intent(appContext, VPNWIFI_ConnectionActivity.class));
        }
    }
}
