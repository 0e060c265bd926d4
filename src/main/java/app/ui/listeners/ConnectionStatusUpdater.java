/*
 * Polls the VPN state every 500 ms on the activity's handler and mirrors it into the connection
 * screen. Each run first reschedules itself, then clears an expired connect start time and starts
 * traffic monitoring if the state string reads Connected. After that it picks the button image,
 * country label and flag from the network check. connectionState is both read and written here, so
 * one tick's result drives the next tick's monitoring call.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.vpn.TrafficMonitor;
import common.util.Utils;
import org.fenvevel.android.client.R;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

/* ############ Connection status monitoring Runnable ############ */
public class ConnectionStatusUpdater implements Runnable {
    public final VPNWIFI_ConnectionActivity activity;

    public ConnectionStatusUpdater(VPNWIFI_ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        long cStartTime = activity.connectStartTime;
        long cTimeout = activity.connectTimeoutMillis;
        long currentTimeMillis = System.currentTimeMillis();
        // Posting comes before the UI work, so the next tick is already queued even if a later
        // step throws.
        activity.handler.postDelayed(this, 500);
        // Example: a start of 10000, a timeout of 5000 and a time of 15001 give 5001 > 5000, so
        // the start time is reset to 0. A start time of 0 is never checked.
        if (activity.connectStartTime != 0L && System.currentTimeMillis() - activity.connectStartTime > activity.connectTimeoutMillis) {
            activity.connectStartTime = 0L;
        }

        if (activity.connectionState.equals("Connected"))
        {
            TrafficMonitor.startMonitoring(VPNWIFI_ConnectionActivity.appContext);
        }
        Drawable drawable;
        if (VPNWIFI_ConnectionActivity.isNetworkConnected())
        {
            drawable = activity.getResources().getDrawable(R.drawable.vpn_disconnected_logo);
            activity.connectionState = "Connected";
            // TrafficMonitor.countryCode is used as the country code here and for the flag lookup.
            if (TrafficMonitor.countryCode.equalsIgnoreCase("USA"))
            {
                ((TextView) activity.findViewById(R.id.txt_country_name)).setText("United States");
            }
            else if (TrafficMonitor.countryCode.equalsIgnoreCase("UK"))
            {
                ((TextView) activity.findViewById(R.id.txt_country_name)).setText("United Kingdom");
            }
            else
            {
                ((TextView) activity.findViewById(R.id.txt_country_name)).setText(TrafficMonitor.countryCode);
            }
            activity.countryFlag.setImageDrawable(Utils.getDrawable(
                    VPNWIFI_ConnectionActivity.appContext,
                    Utils.getFlagResId(TrafficMonitor.countryCode)
            ));
            String str = activity.connectionState;
        }
        else
        {
            drawable = activity.getResources().getDrawable(R.drawable.vpn_connect_logo);
            activity.connectionState = "Disconnected";
            activity.findViewById(R.id.view_box).setVisibility(View.INVISIBLE);
        }
        // While isConnecting is true the chosen image is dropped, but connectionState and the
        // country views above are still updated.
        if (!activity.isConnecting)
            activity.swipeToConnect.setImageDrawable(drawable);
    }
}
