package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

public class OpenMainListener implements View.OnClickListener {

        // Reference to the Start Connection Activity
        public final VPNWIFI_Start_ConnectionActivity activity;

        // Constructor to initialize the listener with the activity instance
        public OpenMainListener(VPNWIFI_Start_ConnectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            try {
                // Dynamically load MainActivity2 class and navigate to it
                Intent intent = new Intent(activity, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                // Print exception if the MainActivity2 class is not found
                e.printStackTrace();
            }
        }
    }
