/*
 * Click handler that forwards every click to the main activity as a "SkipBtnPressed" event, the
 * same event the connection monitor sends when it gives up.
 */
package app.ui.listeners;

import android.view.View;

import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class SkipButtonClickListener implements View.OnClickListener {
    public final VPNWIFI_MainActivity activity;

    public SkipButtonClickListener(VPNWIFI_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEvent("SkipBtnPressed");
    }
}
