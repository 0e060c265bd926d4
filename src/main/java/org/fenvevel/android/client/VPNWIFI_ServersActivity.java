/*
 * Lists the servers from ListRegistry.serverList in a RecyclerView, with a banner ad and an
 * interstitial policy for leaving the screen. onResume rebuilds the banner every time the screen
 * comes back. onBackPressed decides whether to show a cached interstitial, load one on demand, or
 * just finish. It reads flags in TrafficMonitor and a rate window in AdTimingState, and both hold
 * static state shared across the app. The on-screen back control ignores clicks that come within 3
 * s of the last accepted one.
 */
package org.fenvevel.android.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.vpn.TrafficMonitor;
import app.vpn.ListRegistry;
import app.vpn.AdConfig.AdTimingState;
import app.wifi.ui.AdManager;
import app.ui.listeners.ServerListAdapter;
import app.ui.listeners.AdDismissCallback;
import app.ui.listeners.Marker;
import app.ads.AdRequestFactory;

public class VPNWIFI_ServersActivity extends AppCompatActivity implements Marker {

    public Context context = this;

    public AdView adView;

    public FrameLayout adViewContainer;

    public RecyclerView countryList;
    /**
     * Holds the elapsedRealtime of the last accepted back click. It starts at 0, so the first
     * click passes once the device has been up for more than 3 s.
     */
    public long lastBackTime = 0;

    /** The back press's interstitial load callback, as AdDismissCallback names it. */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Exposes the enclosing activity to code that holds only the callback, such as the
         * AdDismissCallback built in onAdLoaded with this callback as its argument.
         */
        public final VPNWIFI_ServersActivity activity = VPNWIFI_ServersActivity.this;
    }

    /**
     * An interstitial is tried only when serverListBackCounter is even, and every press increments it, so
     * ads are tried on alternate presses. A serverListFlagOnline of "0" resets the counter, which makes that
     * press eligible.
     */
    @Override
    public void onBackPressed() {
        if (TrafficMonitor.serverListFlagOnline.equalsIgnoreCase("0")) {
            TrafficMonitor.serverListBackCounter = 0;
        }
        // Example: with the counter at 0 an ad is tried and the counter becomes 1; the next press
        // just finishes and the counter becomes 2.
        if (TrafficMonitor.serverListBackCounter % 2 == 0) {
            try {
                // A fullServerListBack of "11" skips both ad paths and falls through to the plain finish.
                if (AdManager.interstitialAd != null && !TrafficMonitor.fullServerListBack.equalsIgnoreCase("11")) {
                    // The callback is attached before show() is called. A dismissal counts the
                    // show, a failure to show does not, and both start the next load and finish
                    // the activity.
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdTimingState.showCount++;
                            AdManager.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AdManager.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the shared cached ad once it is on screen keeps a later
                            // press from showing the same interstitial again.
                            AdManager.interstitialAd = null;
                        }
                    });

                    // Within intervalMillis of lastShownTime, ads show only while showCount is below
                    // maxShowCount, for example two per window when maxShowCount is 2. After the window
                    // expires, the count resets and a new window starts with this show.
                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                        if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                            AdManager.interstitialAd.show(this);
                        } else {
                            // Once the window's quota is used up, leaving skips the ad entirely.
                            finish();
                        }
                    } else {
                        // The window restarts at this show with a count of 0; the dismissal then
                        // raises it to 1.
                        AdTimingState.showCount = 0;
                        AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                        AdManager.interstitialAd.show(this);
                    }

                } else if (!TrafficMonitor.fullServerListBack.equalsIgnoreCase("11") && TrafficMonitor.loadAdOnDemand.equalsIgnoreCase("1")) {
                    // No cached ad and loadAdOnDemand "1" means an ad is loaded now. The non-cancelable
                    // dialog appears only when the rate check would allow a show, and both load
                    // callbacks dismiss it.
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");

                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                        if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }

                    // The value of fullServerListBack is used here as the ad unit id, which is why
                    // it was compared against "11" above.
                    InterstitialAd.load(this, TrafficMonitor.fullServerListBack, AdRequestFactory.buildRequest(this), new AdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
                            long currentTime = SystemClock.elapsedRealtime();
                            // This repeats the cached path's window check, so an ad loaded on
                            // demand follows the same quota.
                            if (currentTime - AdTimingState.lastShownTime < AdTimingState.intervalMillis) {
                                if (AdTimingState.showCount < AdTimingState.maxShowCount) {
                                    interstitialAd.show(VPNWIFI_ServersActivity.this);
                                } else {
                                    VPNWIFI_ServersActivity.this.finish();
                                }
                            } else {
                                AdTimingState.showCount = 0;
                                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                                interstitialAd.show(VPNWIFI_ServersActivity.this);
                            }
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A failed load still starts a background load for next time and then
                            // leaves the screen.
                            AdManager.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    });

                } else {
                    // With no cached ad and on-demand loading off, or with the "11" value, the
                    // code only starts a load for next time and finishes.
                    AdManager.loadInterstitialAd(getApplicationContext());
                    finish();
                }
            } catch (Exception ex) {
                // Any exception on the ad paths still ends with a fresh load and a finish, so the
                // press never leaves the user stuck on this screen.
                AdManager.loadInterstitialAd(getApplicationContext());
                finish();
            }
        } else {
            finish();
        }
        // This runs after every branch, including those that called finish(), because finish()
        // only schedules the close; the parity flips on each press.
        ++TrafficMonitor.serverListBackCounter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpnwifi_activity_servers);

        countryList = findViewById(R.id.recycleView);
        AdManager.setViewSize(context, findViewById(R.id.country_list_lyt_topbar), 1080, 150);
        AdManager.setViewSize(context, findViewById(R.id.btn_free_countries), 324, 108);
        AdManager.setViewSize(context, findViewById(R.id.btn_premium_countries), 324, 108);
        AdManager.setViewSize(context, findViewById(R.id.counties_type_lyt), 998, 157);
        AdManager.sizeViewDp(context, findViewById(R.id.back_frm_countrylist), 80, 80);
        // The activity is passed as the Marker the adapter uses; the list itself is the shared
        // static ListRegistry.serverList.
        countryList.setAdapter(new ServerListAdapter(ListRegistry.serverList, this));
        countryList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.back_frm_countrylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: clicks at 10000 ms and 11500 ms are 1500 ms apart, so the second is
                // ignored. Only accepted clicks update lastBackTime, so the 3 s window counts from
                // the last accepted click.
                if (SystemClock.elapsedRealtime() - lastBackTime < 3000) return;
                lastBackTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });

    }

    /**
     * The banner is rebuilt on every resume. Clearing the container first keeps AdViews from
     * stacking, and the unit id is read from TrafficMonitor.bannerServerList each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        adViewContainer = findViewById(R.id.ad_view_container);
        adViewContainer.removeAllViews();
        adView = new AdView(this);
        adView.setAdUnitId(TrafficMonitor.bannerServerList);
        adViewContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for the adaptive banner: 720 px at density 2.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        adView.loadAd(
                AdRequestFactory.buildRequest(this)
        );
    }
}
