/*
 * Handles the full-screen ad callbacks for the report screen's ad host. Whether the ad is
 * dismissed or fails to show, it preloads the next interstitial, finishes the host activity
 * reached through outer.outer, and opens the connection activity.
 */
package app.ui.listeners;

import android.content.Intent;

import app.vpn.AdConfig.AdTimingState;
import app.wifi.ui.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity.ReportAdHost;

public class AdDismissListener extends FullScreenContentCallback {
    public final ReportAdHost outer;

    public AdDismissListener(ReportAdHost reportAdHost) {
        outer=reportAdHost;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only a completed showing counts toward showCount; a failed show reloads without counting.
        AdTimingState.showCount+=1;
        // Uses the application context for the next interstitial load, since the host activity
        // itself is finished on the following line.
        AdManager.loadInterstitialAd(outer.outer.getApplicationContext());
        outer.outer.finish();
        Intent intent = new Intent(outer.outer, VPNWIFI_ConnectionActivity.class);
        outer.outer.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.loadInterstitialAd(outer.outer.getApplicationContext());
        outer.outer.finish();
        Intent intent = new Intent(outer.outer, VPNWIFI_ConnectionActivity.class);
        outer.outer.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
