/*
 * Shows the text from the "data" extra with back, copy and share buttons, and requests a native ad
 * for its slot. Leaving the screen goes through onBackPressed, which may load an interstitial
 * first. If qrPreviewFlagOnline is "0", adShownFlag is cleared. An ad is then loaded only when
 * adShownFlag is 0 and the back unit is not "11"; otherwise the screen finishes at once.
 * QRPreviewAdHolder checks the shared AdTimingState cap before showing, and finishes the activity
 * when the cap is reached or the load fails.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brataro.wifimaster_fastsecuretest.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdRequestFactory;
import app.ui.binding.ImageTextBinding;
import app.vpn.AdConfig.AdTimingState;
import app.wifi.ui.CopyTextClickListener;
import app.wifi.ui.QRPreviewAdCallback;
import app.wifi.ui.QrAdFailListener;
import app.wifi.ui.QrNativeAdListener;
import app.wifi.ui.ShareQrClickListener;

/** Shows a scanned plain-text QR code with copy and share buttons and a native ad. */
public class QRPreviewActivity extends AppCompatActivity {

    // "0" tries the back-press ad every time; otherwise only when no ad was shown on the way in.
    public static String qrPreviewFlagOnline = "0";
    // 1 when an ad was shown before the scanner opened.
    public static int adShownFlag;

    public long lastClickTime;
    public String qrData;
    public Context context;
    public AdLoader adLoader;
    public FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_preview);
        context = this;
        qrData = getIntent().getStringExtra("data");
        ImageTextBinding binding = new ImageTextBinding(findViewById(R.id.qr_root), findViewById(R.id.qr_back),
                findViewById(R.id.qr_copy), findViewById(R.id.qr_share), findViewById(R.id.qr_card),
                findViewById(R.id.qr_buttons), findViewById(R.id.qr_text));
        binding.label.setText(qrData);
        // Routed through onBackPressed, so the on-screen back button passes the same ad gate as
        // the system back.
        binding.firstImage.setOnClickListener(v -> onBackPressed());
        binding.secondImage.setOnClickListener(new CopyTextClickListener(this));
        binding.thirdImage.setOnClickListener(new ShareQrClickListener(this));

        nativeAdContainer = findViewById(R.id.qr_native_container);
        nativeAdView = findViewById(R.id.qr_native_ad);
        // These asset views are looked up in the whole activity layout, not inside nativeAdView.
        nativeAdView.setHeadlineView(findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(findViewById(R.id.ad_advertiser));
        // An id of "11" skips the native request, and adLoader then stays null.
        if (!Splash.nativeQrPreview.equalsIgnoreCase("11")) {
            adLoader = new AdLoader.Builder(this, Splash.nativeQrPreview).forNativeAd(new QrNativeAdListener(this))
                    .withAdListener(new QrAdFailListener(this)).build();
            adLoader.loadAd(AdRequestFactory.buildRequest(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (qrPreviewFlagOnline.equalsIgnoreCase("0")) {
            // Clearing the flag here means every back press tries an ad while the online flag is
            // "0".
            adShownFlag = 0;
        }
        if (adShownFlag == 0 && !Splash.fullQrPreviewBack.equalsIgnoreCase("11")) {
            // A new ad is loaded on each back press. The screen stays open until this callback or
            // QRPreviewAdCallback finishes it.
            InterstitialAd.load(this, Splash.fullQrPreviewBack, AdRequestFactory.buildRequest(this), new QRPreviewAdHolder(this));
        } else {
            finish();
        }
    }

    /** Load callback of the back-press ad: shows it under the cap (QRPreviewAdCallback then finishes), else finishes. */
    public static class QRPreviewAdHolder extends InterstitialAdLoadCallback {
        public final QRPreviewActivity activity;

        public QRPreviewAdHolder(QRPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            interstitialAd.setFullScreenContentCallback(new QRPreviewAdCallback(this));
            // This uses the same window rule as the start button. Within intervalMillis of
            // lastShownTime, showCount must stay below maxShowCount. Example: with a cap of 2, a
            // count of 2 and 10 s elapsed of a 60 s interval, the activity finishes without the
            // ad.
            if (SystemClock.elapsedRealtime() - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                if (AdTimingState.showCount >= AdTimingState.maxShowCount) {
                    activity.finish();
                    return;
                }
            } else {
                // The window has expired, so the count restarts and the new window is timed from
                // this show.
                AdTimingState.showCount = 0L;
                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
            }
            // Set before show, so MyApplication does not put an app-open ad over this one if the
            // activity restarts.
            MyApplication.adShowing = true;
            interstitialAd.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load still ends the screen, so the back press is not lost.
            activity.finish();
        }
    }
}
