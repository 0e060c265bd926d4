/*
 * Polling task for the main activity that reschedules itself every 500 ms on pollHandler. While
 * the progress dialog is showing, it counts attempts and compares the static connectionStatus with
 * previousStatus. previousStatus is refreshed from isConnected() at the end of every run.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class ConnectionMonitorTask implements Runnable {
    public final VPNWIFI_MainActivity activity;

    public ConnectionMonitorTask(VPNWIFI_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reposting first keeps the poll alive on every branch; only removeCallbacksAndMessages
        // below stops it.
        activity.pollHandler.postDelayed(this, 500);
        if (VPNWIFI_MainActivity.connectStartTime != 0 && System.currentTimeMillis() - VPNWIFI_MainActivity.connectStartTime > activity.connectTimeoutMs) {
            VPNWIFI_MainActivity.progressDialog.isShowing();
        }
        if (VPNWIFI_MainActivity.progressDialog != null && VPNWIFI_MainActivity.progressDialog.isShowing()) {
            activity.connectAttempts++;
            // Starting from zero, the 21st counted tick (about 10.5 s at 500 ms) gives up: it
            // clears the queue, resets the counter and sends a skip event.
            if (activity.connectAttempts > 20) {
                activity.pollHandler.removeCallbacksAndMessages(null);
                Toast.makeText(activity, "Unable to connect \nPlease connect manually", Toast.LENGTH_SHORT).show();
                activity.connectAttempts = 0;
                activity.sendEvent("SkipBtnPressed");
            }
            if (!VPNWIFI_MainActivity.connectionStatus.equals(VPNWIFI_MainActivity.previousStatus)) {
                VPNWIFI_MainActivity.progressDialog.dismiss();
                // previousStatus still holds the prior tick's value at this point, so monitoring
                // starts when the status was Connected before the change.
                if (VPNWIFI_MainActivity.previousStatus.equals("Connected")) {
                    TrafficMonitor.startMonitoring(VPNWIFI_MainActivity.appContext);
                }
                activity.sendEvent("ConnectBtnPressed");
            }
        }
        VPNWIFI_MainActivity.previousStatus = VPNWIFI_MainActivity.isConnected() ? "Connected" : "Disconnected";
    }
}
