package app.ui.listeners;

import android.content.Intent;
import android.net.VpnService;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import app.vpn.Prefs;
import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.VPNWIFI_MainActivity;
import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

/* ############ VPN Connect / Disconnect Button ############ */
public class VpnToggleListener implements View.OnClickListener {

        // Reference to the Start Connection Activity
        public final VPNWIFI_Start_ConnectionActivity activity;

        // Constructor to initialize the listener with the activity instance
        public VpnToggleListener(VPNWIFI_Start_ConnectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Clicks less than 1000 ms after the previous toggle are ignored. elapsedRealtime is
            // used because it keeps counting in sleep and ignores wall-clock changes.
            long time = SystemClock.elapsedRealtime();
            long last = activity.lastToggleTime;
            long limit = 1000;

            // Check if the time since the last toggle is less than the limit
            if (time - last < limit)
                return;  // Exit if the last toggle was too recent

            // Update the last toggle time to the current time
            activity.lastToggleTime = SystemClock.elapsedRealtime();

            // Check whether the stored usage has reached the data limit
            boolean exceeded = false;
            // Stored usage counts only when it was saved for the current date. Usage from another
            // day never blocks a connection.
            if (Prefs.getLastDate().equals(activity.date)) {
                // Double.parseDouble throws if the stored usage is not numeric text.
                double totalUsedMb = Double.parseDouble(Prefs.getDataUsage());
                if (totalUsedMb >= TrafficMonitor.dataLimitMb) {
                    exceeded = true;
                }
            }

            if (exceeded) {
                Toast.makeText(activity.getApplicationContext(), "Limit Exceeded\n Can't Connect", Toast.LENGTH_LONG).show();
            } else {
                // Check if VPN permission is needed and prepare it
                boolean isConnected = false;

                // VpnService.prepare returns null only when VPN permission is already granted.
                Intent prepare = VpnService.prepare(VPNWIFI_Start_ConnectionActivity.context);
                if (prepare != null) {
                    // The click stops here. The user's answer reaches the activity with request
                    // code 1.
                    activity.startActivityForResult(prepare, 1);
                } else {
                    isConnected = true;
                }

                if (!isConnected) {
                    return;
                }

                // Toggle VPN connection based on its current state
                if (VPNWIFI_Start_ConnectionActivity.isVpnConnected()) {
                    // If VPN is already connected, disconnect
                    activity.toggleStartTime = 0;
                    activity.statusText = "Disconnecting....";
                    // Show the disconnecting state
                    activity.watchConnection("Disconnecting....");
                    // Call custom disconnect function via WebView
                    VPNWIFI_MainActivity.webView.loadUrl("javascript:customDisconnect()");
                } else {
                    // If VPN is not connected, initiate the connection process
                    activity.toggleConnection();
                }
            }
        }

    }
