/*
 * Polls once a second on SharedState.handler and, when no app screen is active, nothing is
 * suspended and a connection is up with a web view present, clears all pending work on that
 * handler.
 */
package app.vpn;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class ConnectionWatchdog implements Runnable{
    @Override
    public void run() {
        // Reposting first keeps the check repeating; the clear below also removes this repost,
        // which ends the loop.
        SharedState.handler.postDelayed(this, 1000);
        boolean disconnected = !VPNWIFI_MainActivity.isVisible
                && !SharedState.suspended
                && !VPNWIFI_ConnectionActivity.isActive;
        if (disconnected && VPNWIFI_MainActivity.isConnected())
        {
            if (VPNWIFI_MainActivity.webView != null)
                SharedState.handler.removeCallbacksAndMessages(null);
        }
    }
}
