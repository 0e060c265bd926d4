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
public class VpnToggleAltListener implements View.OnClickListener {

    // Reference to the Start Connection Activity
    public final VPNWIFI_Start_ConnectionActivity activity;

    // Constructor to initialize the listener with the activity instance
    public VpnToggleAltListener(VPNWIFI_Start_ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A second click within 1000 ms of the last toggle does nothing. The stamp is shared
        // through activity.lastToggleTime.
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
        // Usage counts against dataLimitMb only if it was stored for the current date.
        if (Prefs.getLastDate().equals(activity.date)) {
            // This throws if the stored usage text is not a number.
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

            // A non-null Intent means VPN permission must be asked for first.
            Intent prepare = VpnService.prepare(VPNWIFI_Start_ConnectionActivity.context);
            if (prepare != null) {
                // The answer arrives with request code 1, and this click does nothing more.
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
