/*
 * Handles the connect/disconnect button on the connection screen. A click is dropped if it comes
 * within 1000 ms of the last one, and refused if today's stored usage has reached the data limit.
 * If VPN consent is missing, the click goes to the system consent screen instead. Otherwise it
 * disconnects through the web view when connected, or asks the activity to connect.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.VpnService;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import app.vpn.Prefs;
import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_MainActivity;

/* ############ VPN Connect / Disconnect Button ############ */
public class ConnectionToggleListener implements View.OnClickListener {
    public final VPNWIFI_ConnectionActivity activity;

    public ConnectionToggleListener(VPNWIFI_ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long time = SystemClock.elapsedRealtime();
        long last = activity.lastBackPressTime;
        long limit = 1000;
        // Example: a last click at 5000 ms and this one at 5800 ms give 800 < 1000, so the click
        // is ignored and lastBackPressTime keeps 5000.
        if (time - last < limit)
            return;
        activity.lastBackPressTime = SystemClock.elapsedRealtime();

        boolean exceeded = false;
        // Usage only counts when the stored date equals currentDate. A different date leaves
        // exceeded false whatever the usage.
        if (Prefs.getLastDate().equals(activity.currentDate)) {
            double totalUsedMb = Double.parseDouble(Prefs.getDataUsage());
            if (totalUsedMb >= TrafficMonitor.dataLimitMb) {
                exceeded = true;
            }
        }

        if (exceeded) {
            Toast.makeText(activity.getApplicationContext(), "Limit Exceeded\n Can't Connect", Toast.LENGTH_LONG).show();
        } else {
            // Check if VPN permissions are granted
            boolean isConnected = false;

            Intent prepare = VpnService.prepare(VPNWIFI_ConnectionActivity.appContext);
            if (prepare != null) {
                // When consent is needed, the consent screen starts with request code 1 and this
                // click does nothing more.
                activity.startActivityForResult(prepare, 1);
            } else {
                isConnected = true;
            }

            if (!isConnected) {
                return;
            }

            if (VPNWIFI_ConnectionActivity.isNetworkConnected()) {
                // The elapsed text is kept in lastElapsedText before the disconnect starts.
                TrafficMonitor.lastElapsedText = TrafficMonitor.elapsedText;
                activity.connectStartTime = 0;
                activity.statusText = "Disconnecting....";
                activity.waitForConnectionState("Disconnecting....");
                VPNWIFI_MainActivity.webView.loadUrl("javascript:customDisconnect()");
            } else {
                activity.toggleConnection();
            }
        }
    }
}
