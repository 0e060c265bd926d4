/*
 * Reacts to a full-screen ad closing or failing to show. Both paths request a fresh interstitial
 * and then finish the owner's activity, and only a dismissal advances the shared show counter.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.vpn.AdConfig;
import app.wifi.ui.AdManager;
import org.fenvevel.android.client.VPNWIFI_ServersActivity;

public class AdDismissCallback extends FullScreenContentCallback {

    public final VPNWIFI_ServersActivity.AdLoadCallback owner;

    public AdDismissCallback(VPNWIFI_ServersActivity.AdLoadCallback component)
    {
        this.owner = component;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only a dismissal counts toward showCount. A failed show does not.
        AdConfig.AdTimingState.showCount++;
        // Requests the next interstitial before the activity is finished, and both callbacks use
        // this same order.
        AdManager.loadInterstitialAd(owner.activity.getApplicationContext());
        owner.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        AdManager.loadInterstitialAd(owner.activity.getApplicationContext());
        owner.activity.finish();
    }
    @Override
    public void onAdShowedFullScreenContent() {

    }
}
