package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.wifi.ui.AdManager;
import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity;

    /* ############ Open Connection Report Activity ############ */
    public final class ConnectionReportListener implements View.OnClickListener {

        // The activity where this listener is used
        public final VPNWIFI_ConnectionActivity activity;

        public ConnectionReportListener(VPNWIFI_ConnectionActivity activity) {
            this.activity = activity;
        }

        /* ############ Click Listener ############ */
        @Override
        public final void onClick(View view) {

            // Ignore click if VPN is currently processing and buttons are disabled
            if (!activity.swipeToConnect.isEnabled()) {
                // A disabled swipeToConnect means a connection change is running, so the report
                // screen is not opened.
                Toast.makeText(VPNWIFI_ConnectionActivity.appContext, "Wait VPN is processing", Toast.LENGTH_SHORT).show();
            }
            else if (!TrafficMonitor.wasConnected) {
                try {
                    // Load an ad
                    AdManager.loadInterstitialAd(activity.getApplicationContext());

                    // Finish current activity and open Connection Report activity
                    activity.finish();
                    Intent intent = new Intent(activity, VPNWIFI_ConnectionReportActivity.class);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // If loading fails, still proceed to open the report activity
                    AdManager.loadInterstitialAd(activity.getApplicationContext());
                    activity.finish();
                    Intent intent = new Intent(activity, VPNWIFI_ConnectionReportActivity.class);
                    activity.startActivity(intent);
                }
            }
            else {
                try {
                    // Load an ad if none is held yet
                    if (AdManager.interstitialAd == null) {
                        AdManager.loadInterstitialAd(activity.getApplicationContext());
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException here is ignored
                }

                // Finish current activity and open Connection Report activity
                activity.finish();
                Intent intent = new Intent(activity, VPNWIFI_ConnectionReportActivity.class);
                activity.startActivity(intent);
            }
        }
    }
