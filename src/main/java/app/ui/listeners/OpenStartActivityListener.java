package app.ui.listeners;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.wifi.ui.AdManager;
import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

    /* ############ Open Start Activity ############ */
    public class OpenStartActivityListener implements View.OnClickListener {

        // Reference to the VPNWIFI_Start_ConnectionActivity instance
        public final VPNWIFI_Start_ConnectionActivity activity;

        // Constructor to initialize the listener with the activity reference
        public OpenStartActivityListener(VPNWIFI_Start_ConnectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            long time = SystemClock.elapsedRealtime();
            long last = activity.lastToggleTime;
            // This uses the same lastToggleTime stamp as the toggle buttons, so a click here
            // within 1000 ms of a toggle is ignored.
            long limit = 1000;
            if (time - last < limit)
                return;
            activity.lastToggleTime = SystemClock.elapsedRealtime();

            try {
                // Load an ad, then start the associated activity
                AdManager.loadInterstitialAd(activity.getApplicationContext());
                try {
                    // The class is resolved by name. If it is missing, only the stack trace is
                    // printed.
                    Intent startActivity = new Intent(activity, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
                    // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                    // new one.
                    startActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(startActivity);
                } catch (ClassNotFoundException e) {
                    // Handle the case where the activity class is not found
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // If an exception occurs, still load the ad and start the activity
                AdManager.loadInterstitialAd(activity.getApplicationContext());
                try {
                    Intent startActivity = new Intent(activity, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
                    startActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(startActivity);
                } catch (ClassNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
