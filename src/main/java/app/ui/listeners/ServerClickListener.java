/*
 * Click handler for one row of the server list. Choosing a country other than the current one
 * picks a random server from it and stores the choice in TrafficMonitor. The choice is returned to
 * the servers activity as result code 14, unless today's data usage has reached the limit.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import app.vpn.ListRegistry;
import app.vpn.Prefs;
import app.vpn.TrafficMonitor;

import java.util.Date;
import java.util.Random;

import org.fenvevel.android.client.VPNWIFI_ServersActivity;

public class ServerClickListener implements View.OnClickListener {
    public final int position;
    public final ServerListAdapter adapter;

    public ServerClickListener(ServerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.items.get(position).countryCode.equals(TrafficMonitor.countryCode)) {
            // nextInt(size) gives a value from 0 to size-1; for a country with 3 servers, index is
            // 0, 1 or 2. The country and the server are then read from ListRegistry.serverList at
            // the same position.
            int index = new Random().nextInt(adapter.items.get(position).servers.size());
            TrafficMonitor.countryCode = ListRegistry.serverList.get(position).countryCode;
            TrafficMonitor.selectedServer = ListRegistry.serverList.get(position).servers.get(index);
            Activity activity = (VPNWIFI_ServersActivity) adapter.listener;
            String todaydate = DateFormat.format("yyyy-MM-dd", new Date()).toString();
            // The limit applies only when the stored last date equals today's yyyy-MM-dd date, so
            // on a new day earlier usage is not checked.
            if (Prefs.getLastDate().equals(todaydate) && Double.parseDouble(Prefs.getDataUsage()) >= TrafficMonitor.dataLimitMb) {
                Toast.makeText(activity.getApplicationContext(), "Limit Exceeded\n Can't Connect", Toast.LENGTH_LONG).show();
            } else {
                activity.setResult(14, new Intent(TrafficMonitor.selectedServer));
                activity.finish();
            }
        }
    }
}
