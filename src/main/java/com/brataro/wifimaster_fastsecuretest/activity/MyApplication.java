package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.wifi.ui.AdCounterIncrementer;

/**
 * The application: the process-wide flag that a full-screen ad is up, and the app-open ad controller, which shows
 * its ad when the app comes back to the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /** True from just before a full-screen ad is shown until it is dismissed or fails to show. */
    public static boolean adShowing;

    public AppOpenAdController adController = new AppOpenAdController();

    /** Activities started and not stopped; 0 while the app is in the background. */
    public int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Back in the foreground on a screen other than the splash, with no full-screen ad up: the ready app-open ad
     * shows and is counted, then the next one loads; with none ready, one loads for the next return
     * (unit Splash.appOpen; "11" is off).
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && !(activity instanceof Splash) && !adShowing) {
            if (!adController.isReadyToShow()) {
                loadAppOpenAd(activity);
                return;
            }
            AdCounterListener counter = new AdCounterIncrementer(adController);
            adController.showAd(activity, () -> {
                counter.onAdComplete();
                loadAppOpenAd(activity);
            });
        }
    }

    private void loadAppOpenAd(Activity activity) {
        if (!Splash.appOpen.equalsIgnoreCase("11")) {
            adController.loadAd(activity, Splash.appOpen);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Told when the app-open ad is over (dismissed, failed to show, or there was none to show). */
    public interface AdCounterListener {
        void onAdComplete();
    }

    /** Loads and shows the app-open ad. */
    public static class AppOpenAdController {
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
