/*
 * Handles the full-screen ad callbacks for the report screen's dismiss host. On dismissal or on
 * failure to show, it preloads the next interstitial and then starts an activity whose class is
 * resolved by name at runtime, reaching the current activity through owner.loader.outer. Unlike
 * the listener that finishes its host, this one leaves the current activity running.
 */
package app.ui.listeners;

import android.content.Intent;

import app.vpn.AdConfig.AdTimingState;
import app.wifi.ui.AdManager;
import app.vpn.TrafficMonitor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity.AdDismissHost;

public class AdDismissRedirectListener extends FullScreenContentCallback {
    public final AdDismissHost owner;

    public AdDismissRedirectListener(AdDismissHost adDismissHost) {
        this.owner=adDismissHost;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdTimingState.showCount+=1;
        // main2ClickCounter is reset to 1 only after a completed ad showing.
        TrafficMonitor.main2ClickCounter=1;
        AdManager.loadInterstitialAd(owner.loader.outer.getApplicationContext());
        try {
            // Class.forName throws ClassNotFoundException when that class is not packaged. The
            // exception is only printed, so no navigation happens, but the interstitial reload
            // above has already been requested.
            Intent intent = new Intent(owner.loader.outer, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
            owner.loader.outer.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.loadInterstitialAd(owner.loader.outer.getApplicationContext());
        try {
            Intent intent = new Intent(owner.loader.outer, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
            owner.loader.outer.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
