/*
 * Click handler for the VPN button. When VpnService.prepare returns a consent Intent, it starts
 * that Intent with request code 1 and stops. Otherwise permission is already granted, and it calls
 * connect() on the main activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class VpnButtonClickListener implements View.OnClickListener {
    public final VPNWIFI_MainActivity activity;

    public VpnButtonClickListener(VPNWIFI_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ask for VPN permission first; connect only when it is already granted
        Intent intent = VpnService.prepare(VPNWIFI_MainActivity.appContext);
        if (intent != null) {
            activity.startActivityForResult(intent, 1);
            return;
        }
        activity.connect();
    }
}
