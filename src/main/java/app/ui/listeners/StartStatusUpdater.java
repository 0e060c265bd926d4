/*
 * Runs every 500 ms on the start screen's status handler and keeps the VPN button image, country
 * name, flag and connectionState in step with isVpnConnected(). Each run reposts itself first and
 * resets toggleStartTime once connectTimeout has passed. It then starts traffic monitoring and
 * hides view_box if the previous run left the state as Connected. Unlike the connection screen's
 * updater, view_box is set to GONE in both branches here.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.vpn.TrafficMonitor;
import common.util.Utils;
import org.fenvevel.android.client.R;
import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

/* ############ Connection status monitoring Runnable ############ */
public class StartStatusUpdater implements Runnable {
    public final VPNWIFI_Start_ConnectionActivity activity;

    public StartStatusUpdater(VPNWIFI_Start_ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long cStartTime = activity.toggleStartTime;
        long cTimeout = activity.connectTimeout;
        long currentTimeMillis = System.currentTimeMillis();
        activity.statusHandler.postDelayed(this, 500);
        // Example: a toggleStartTime of 2000, a connectTimeout of 3000 and a time of 5500 give
        // 3500 > 3000, so toggleStartTime becomes 0. At a time of 4000 the difference is 2000, so
        // it is kept.
        if (activity.toggleStartTime != 0L && System.currentTimeMillis() - activity.toggleStartTime > activity.connectTimeout) {
            activity.toggleStartTime = 0L;
        }

        if (activity.connectionState.equals("Connected")) {
            TrafficMonitor.startMonitoring(VPNWIFI_Start_ConnectionActivity.context);
            activity.findViewById(R.id.view_box).setVisibility(View.GONE);
        }
        Drawable drawable;
        if (VPNWIFI_Start_ConnectionActivity.isVpnConnected()) {
            drawable = activity.getResources().getDrawable(R.drawable.vpn_on_2);
            activity.connectionState = "Connected";
            // TrafficMonitor.countryCode holds the country code used for both the name and the flag.
            if (TrafficMonitor.countryCode.equalsIgnoreCase("USA")) {
                ((TextView) activity.findViewById(R.id.txt_country_name)).setText("United States");
            } else if (TrafficMonitor.countryCode.equalsIgnoreCase("UK")) {
                ((TextView) activity.findViewById(R.id.txt_country_name)).setText("United Kingdom");
            } else {
                ((TextView) activity.findViewById(R.id.txt_country_name)).setText(TrafficMonitor.countryCode);
            }
            // The flag comes from the same raw code as the name, so mapping USA and UK to full
            // names has no effect on which flag is chosen.
            activity.countryFlag.setImageDrawable(Utils.getDrawable(
                    VPNWIFI_Start_ConnectionActivity.context,
                    Utils.getFlagResId(TrafficMonitor.countryCode)
            ));
            String str = activity.connectionState;
        } else {
            drawable = activity.getResources().getDrawable(R.drawable.vpn_off_2);
            activity.connectionState = "Disconnected";
            activity.findViewById(R.id.view_box).setVisibility(View.GONE);
        }
        // While isConnecting is true the chosen image is dropped, but the state and country views
        // above are still updated.
        if (!activity.isConnecting)
            activity.swipeToConnect.setImageDrawable(drawable);
    }
}
