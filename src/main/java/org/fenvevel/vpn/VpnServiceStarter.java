/*
 * Restarts the VPN tunnel service on a broadcast, but only if the stored connection status is
 * CONNECTED.
 */
package org.fenvevel.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.vpn.storage.PrefsStore;

import org.fenvevel.OutlinePlugin.ConnectionStatus;

public class VpnServiceStarter extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, final Intent intent) {
    final PrefsStore prefsStore = new PrefsStore(context);

    // Status message is built but not logged
    new StringBuilder("onReceive: ")
        .append(ConnectionStatus.valueOf(prefsStore
            .prefs
            .getString("connectionStatus", ConnectionStatus.DISCONNECTED.toString())))
        .toString();
    // If the key is missing, the default is DISCONNECTED; any status other than CONNECTED returns
    // without starting anything.
    if (!ConnectionStatus.CONNECTED.equals(ConnectionStatus.valueOf(prefsStore.prefs
        .getString("connectionStatus", ConnectionStatus.DISCONNECTED.toString())))) {
      return;
    }

    final Intent serviceIntent = new Intent(context, VpnTunnelService.class);
    serviceIntent.putExtra("autostart", true);
    // From API 26, startForegroundService is required to start a service from the background.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(serviceIntent);
    } else {
      context.startService(serviceIntent);
    }
  }

}
