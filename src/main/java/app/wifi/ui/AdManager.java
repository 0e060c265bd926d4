/*
 * Static helpers used across screens: a single interstitial ad slot filled in the background, plus
 * utilities for screen scaling, country lookup and string splitting. The load methods fill
 * interstitialAd from a Google Mobile Ads callback. Other classes read that slot, show the ad and
 * set it back to null, after which the next load call fetches a replacement. The sizing methods
 * map pixel values from a 1080 x 1920 design onto the real display. Every member is static, so the
 * ad slot is one value for the whole process.
 */
package app.wifi.ui;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.AdRequestFactory;

public class AdManager {

    /**
     * The one ad slot for the whole process. Null means no ad is ready, and both load methods
     * start a request only while it is null. It is written by the load callbacks and cleared by
     * MainFullScreenAdCallback once an ad is on screen.
     */
    public static InterstitialAd interstitialAd;
    public static int adLoadCount;
    public static int adRetryCount;

    /**
     * Converts dp to pixels as densityDpi / 160 times f, without rounding. For example, 10 dp on a
     * 480 dpi screen gives 3.0 x 10 = 30 px.
     */
    public static float scaleDp(float f, Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0f * f;
    }
    /**
     * Returns the SIM's country code, or else the network operator's, in lower case. Returns null
     * when neither is exactly two characters or when the telephony calls throw.
     */
    public static String getSimCountryCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = telephonyManager.getSimCountryIso();
            // The length test rejects a null code and any length other than two, so only a
            // two-character value is returned.
            if (simCountryIso != null && simCountryIso.length() == 2) {
                // Locale.US keeps the lower-casing independent of the device language, so "US"
                // becomes "us" on every device.
                return simCountryIso.toLowerCase(Locale.US);
            }
            // The network-country fallback is skipped on CDMA phones, so on those devices a
            // missing SIM code leads straight to null.
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    return networkCountryIso.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        // Reached when both checks fail or when any call above throws, including when
        // getSystemService returns null. Callers must handle a null result.
        return null;
    }
    /**
     * Starts filling the shared slot with an ad for Splash.adUnitId and returns at once; the ad
     * arrives later through the callback. It makes at most two attempts: the first request and one
     * immediate retry from its failure callback. It does nothing while interstitialAd already
     * holds an ad.
     */
    public static void loadInterstitialAd(Context context) {

        if (interstitialAd == null) {
            AdRequest adRequest = AdRequestFactory.buildRequest(context);
            InterstitialAd.load(context,Splash.adUnitId ,  adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            // Success publishes the ad into the shared slot, where any caller that
                            // checks it can pick it up.
                            interstitialAd = loadedAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;

                            // Retry loading the ad once, right away.
                            AdRequest adRequest = AdRequestFactory.buildRequest(context);
                            // The retry's own callbacks do not retry again, so one call never
                            // makes more than two requests.
                            InterstitialAd.load(context, Splash.adUnitId ,adRequest,
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd loadedAd) {
                                            interstitialAd = loadedAd;
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            // After the second failure the slot stays null until a
                                            // later call to either load method.
                                            interstitialAd = null;
                                        }
                                    });


                        }
                    });
        }
    }

    /**
     * Same two-attempt load as loadInterstitialAd, but for a unit id chosen by the caller. It
     * shares the same single slot, so nothing is loaded while any ad is stored, even one loaded
     * for a different unit.
     */
    public static void loadInterstitialAdForUnit(Context context, String unitId) {

        if (interstitialAd == null) {
            AdRequest adRequest = AdRequestFactory.buildRequest(context);
            InterstitialAd.load(context,unitId,  adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;

                            // Retry loading the ad once, right away.
                            AdRequest adRequest = AdRequestFactory.buildRequest(context);
                            InterstitialAd.load(context, unitId ,adRequest,
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd loadedAd) {
                                            interstitialAd = loadedAd;
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            interstitialAd = null;
                                        }
                                    });


                        }
                    });
        }
    }
    /**
     * Scales a view designed for 1080 x 1920 to this screen, width by the width ratio and height
     * by the height ratio, so its shape can stretch. For example, 540 x 200 on a 720 x 1280
     * display becomes 360 x 133, since 200 x 1280 / 1920 = 133.3 and integer division drops the
     * fraction.
     */
    public static void setViewSize(Context context, View view, int originalWidth, int originalHeight) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = (originalWidth * displayMetrics.widthPixels) / 1080;
        int height = (originalHeight * displayMetrics.heightPixels) / 1920;
        // Writes into the view's existing layout params, which must already be non-null, for
        // example after inflation inside a parent.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
    }
    /**
     * Scales an icon designed for a 1080 px wide screen by the width ratio on both sides, so it
     * keeps its shape. For example, 90 x 90 on a 720 px wide screen becomes 60 x 60.
     */
    public static void sizeViewDp(Context context, View view, int originalWidth, int originalHeight) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        view.getLayoutParams().width = (originalWidth * widthPixels) / 1080;
        view.getLayoutParams().height = (originalHeight * widthPixels) / 1080;
    }
    /**
     * Cuts the text into consecutive pieces of the given length; the last piece may be shorter.
     * For example, "abcdefg" with 3 gives "abc", "def", "g". Empty text gives an empty list. A
     * length of zero throws ArithmeticException in the capacity division.
     */
    public static List<String> splitIntoChunks(String text, int length) {
        // The initial capacity is the ceiling of text.length() / length, for example (7 + 2) / 3 =
        // 3 for the text above.
        List<String> parts = new ArrayList<>((text.length() + length-1) / length);
        for(int i = 0; i < text.length(); i += length) {
            // Math.min ends the final substring at the end of the text instead of running past it.
            parts.add(text.substring(i, Math.min(text.length(), i+length)));
        }
        return parts;
    }
}
