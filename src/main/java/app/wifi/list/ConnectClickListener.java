/*
 * Handles a tap on a network row. Taps within three seconds of the previous accepted one are
 * ignored. A row showing Connected only shows a toast, and any other row opens the system Wi-Fi
 * settings.
 */
package app.wifi.list;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

public final class ConnectClickListener implements View.OnClickListener {

    public final WifiListAdapter adapter;
    public final WifiListAdapter.WifiViewHolder holder;

    public ConnectClickListener(WifiListAdapter adapter, WifiListAdapter.WifiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final WifiListAdapter adapter = this.adapter;
        final WifiListAdapter.WifiViewHolder clickedHolder = this.holder;
        // The timestamp lives on the adapter, so the debounce is shared by every row.
        // elapsedRealtime is monotonic, and lastConnectTime starts at 0.
        if (SystemClock.elapsedRealtime() - adapter.lastConnectTime < 3000L) return;
        adapter.lastConnectTime = SystemClock.elapsedRealtime();
        // Reads the label that onBindViewHolder set, rather than querying Wi-Fi state again.
        if ("Connected".contentEquals(clickedHolder.connectText.getText())) {
            Toast.makeText(adapter.context, "Already Connected", Toast.LENGTH_SHORT).show();
        } else {
            // Open the system Wi-Fi settings, falling back to the generic settings action
            try {
                Intent settingsIntent = new Intent(Intent.ACTION_MAIN, null);
                settingsIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                settingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(settingsIntent);
            } catch (ActivityNotFoundException e) {
                // Used when the explicitly named settings activity does not exist on the device.
                adapter.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }
    }
}
