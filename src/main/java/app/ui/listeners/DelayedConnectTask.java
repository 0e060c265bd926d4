/*
 * Deferred step for the main activity that first makes sure VPN permission is granted. It then
 * connects right away when auto-connect is on, or otherwise hands off to another screen. The
 * hand-off depends on the "from" extra of the activity's launch intent: the splash path opens a
 * class resolved by name, and any other value opens the connection activity and finishes the main
 * one. Both paths first write "isFromVpnFinish" = "1" to the bdcPref preferences.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;

import app.vpn.Prefs;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class DelayedConnectTask implements Runnable {
    public final VPNWIFI_MainActivity activity;

    public DelayedConnectTask(VPNWIFI_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ask for VPN permission first; continue only when it is already granted
        Intent intent = VpnService.prepare(VPNWIFI_MainActivity.appContext);
        // VpnService.prepare returns null only when permission is already held. Otherwise the
        // system consent screen is started with request code 1, and this run ends without
        // connecting.
        if (intent != null) {
            activity.startActivityForResult(intent, 1);
            return;
        }
        if (Prefs.getAutoConnect()) {
            activity.connect();
        } else {
            try {
                // The comparison ignores case, so any casing of SplashActivity takes this branch.
                if (activity.getIntent().getStringExtra("from").equalsIgnoreCase("SplashActivity")) {
                    Intent next = new Intent(activity, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.Splash"));
                    next.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    SharedPreferences BDCPref = activity.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = BDCPref.edit();
                    editor.putString("isFromVpnFinish", "1");
                    editor.commit();
                    activity.startActivityForResult(next, 100);
                } else {
                    Intent next = new Intent(activity, VPNWIFI_ConnectionActivity.class);
                    next.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    SharedPreferences BDCPref = activity.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = BDCPref.edit();
                    editor.putString("isFromVpnFinish", "1");
                    editor.commit();
                    activity.startActivityForResult(next, 100);
                    activity.finish();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
