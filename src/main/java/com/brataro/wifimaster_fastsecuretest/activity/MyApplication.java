package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: the process-wide flag that a full-screen ad is up, and the app-open ad controller.
 */
public class MyApplication extends Application {

    /** True from just before a full-screen ad is shown until it is dismissed or fails to show. */
    public static boolean adShowing;

    public AdStateHolder adController = new AdStateHolder();

    /** Told when the app-open ad is over (dismissed, failed to show, or there was none to show). */
    public interface AdCounterListener {
        void onAdComplete();
    }

    /** Loads and shows the app-open ad. */
    public static class AdStateHolder {
        public AppOpenAd appOpenAd;
        public boolean isLoading;

        /** Loads one app-open ad unless one is cached or loading. */
        public void loadAd(Context context, String adUnitId) {
            if (isLoading || appOpenAd != null) {
                return;
            }
            isLoading = true;
            AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoading = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoading = false;
                }
            });
        }

        public boolean isReadyToShow() {
            return appOpenAd != null;
        }

        /** Shows the cached ad, then tells the listener; without one, tells the listener at once. */
        public void showAd(Activity activity, AdCounterListener listener) {
            if (!isReadyToShow()) {
                listener.onAdComplete();
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    adShowing = false;
                    listener.onAdComplete();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    adShowing = false;
                    listener.onAdComplete();
                }
            });
            adShowing = true;
            appOpenAd.show(activity);
        }
    }
}
