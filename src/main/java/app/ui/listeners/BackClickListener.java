package app.ui.listeners;

import android.view.View;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

public class BackClickListener implements View.OnClickListener {
    public final VPNWIFI_ConnectionActivity activity;

    // Constructor to initialize the listener with the activity reference
    public BackClickListener(VPNWIFI_ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This method is called when the user clicks on the view
        activity.onBackPressed();  // Triggers the onBackPressed method of the associated activity
    }
}
