package app.ui.listeners;

import android.view.View;

import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

/* ############ Back Button ############ */
public final class StartBackClickListener implements View.OnClickListener {

        // Reference to the Start Connection Activity
        public final VPNWIFI_Start_ConnectionActivity activity;

        // Constructor to initialize the listener with the activity instance
        public StartBackClickListener(VPNWIFI_Start_ConnectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Handle back button click like a system back press
            activity.onBackPressed();
        }
    }
