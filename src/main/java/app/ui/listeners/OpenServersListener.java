package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.wifi.ui.AdManager;
import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_ServersActivity;

/* ############ Open Servers Screen ############ */
public final class OpenServersListener implements View.OnClickListener {

    // The parent activity reference used to start the server activity
    public final VPNWIFI_ConnectionActivity activity;
    public OpenServersListener(VPNWIFI_ConnectionActivity activity) {
        this.activity = activity;
    }

    /* ############ Click Listener ############ */
    @Override
    public final void onClick(View view) {

        // Prevent navigation during VPN processing
        if (!activity.swipeToConnect.isEnabled()) {
            // While swipeToConnect is disabled a connection change is in progress, so the servers
            // screen is not opened.
            Toast.makeText(VPNWIFI_ConnectionActivity.appContext, "Wait VPN is processing", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (!TrafficMonitor.wasConnected) {
                try {
                    // Load an ad
                    AdManager.loadInterstitialAd(activity.getApplicationContext());

                    // Launch Servers activity for result
                    Intent intent = new Intent(activity, VPNWIFI_ServersActivity.class);
                    // The result comes back to the activity with request code 14. The code that
                    // reads it must use the same number.
                    activity.startActivityForResult(intent, 14);
                } catch (Exception e) {
                    // On failure, load again and still launch Servers activity
                    AdManager.loadInterstitialAd(activity.getApplicationContext());
                    Intent intent = new Intent(activity, VPNWIFI_ServersActivity.class);
                    activity.startActivityForResult(intent, 14);
                }
            }
            else
            {
                // Load an ad only if none is held yet
                try
                {
                    // While connected, a new ad is requested only when none is held. A
                    // NullPointerException here is dropped so that the launch below always runs.
                    if (AdManager.interstitialAd == null)
                    {
                        AdManager.loadInterstitialAd(activity.getApplicationContext());
                    }
                }
                catch (NullPointerException e)
                {

                }

                // Launch Servers activity for result
                Intent intent = new Intent(activity, VPNWIFI_ServersActivity.class);
                activity.startActivityForResult(intent, 14);
            }
        }
    }
}
