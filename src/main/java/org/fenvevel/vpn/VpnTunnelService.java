package org.fenvevel.vpn;

import android.app.Notification;
import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;
import android.util.Pair;

import java.net.InetSocketAddress;
import java.net.Socket;

import app.vpn.TunnelConfig;
import app.vpn.TunnelService;
import app.vpn.storage.PrefsStore;
import core.notification.Utils;

import org.fenvevel.OutlinePlugin.ConnectionStatus;

/**
 * The VPN service the page's plugin drives through its TunnelService binder. It keeps the server
 * address ("host:port") and the last tunnel, and stores its connectionStatus in PrefsStore, which
 * VpnServiceStarter reads at boot. The packet engine that would carry the tunnel's traffic is not
 * in the project.
 */
public class VpnTunnelService extends VpnService {
  public PrefsStore prefsStore;
  public String serverAddress;
  public ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;

  private final TunnelBinder binder = new TunnelBinder();

  /** The tunnel service's binder. */
  public class TunnelBinder extends TunnelService.Stub {
    /** Starts a tunnel to the config's address; 0 on success, 1 when it has no "host:port". */
    @Override public int startWithConfig(TunnelConfig config) {
      int colon = config.address == null ? -1 : config.address.lastIndexOf(':');
      if (colon < 0) {
        return 1;
      }
      return startTunnel(config.address.substring(0, colon),
          Integer.parseInt(config.address.substring(colon + 1))) ? 0 : 1;
    }

    /** The ConnectionStatus ordinal of the tunnel to host. */
    @Override public int getState(String host) {
      boolean current = serverAddress != null && serverAddress.startsWith(host + ":");
      return (current ? connectionStatus : ConnectionStatus.DISCONNECTED).ordinal();
    }

    /** Whether a TCP connection to "host:port" opens within two seconds. */
    @Override public boolean isHostReachable(String address) {
      int colon = address.lastIndexOf(':');
      try (Socket socket = new Socket()) {
        socket.connect(new InetSocketAddress(address.substring(0, colon),
            Integer.parseInt(address.substring(colon + 1))), 2000);
        return true;
      } catch (Exception e) {
        return false;
      }
    }

    @Override public void setServerAddress(String address) {
      serverAddress = address;
    }

    /** Starts the tunnel to host:port and keeps it as the last tunnel. */
    @Override public boolean startTunnel(String host, int port) {
      setServerAddress(host + ":" + port);
      prefsStore.prefs.edit().putString("lastHost", host).putInt("lastPort", port).apply();
      // The location screen reads the tunnel's host through Prefs.getHostIp().
      getSharedPreferences("MySharedPref", MODE_PRIVATE).edit().putString("host_ip", host).apply();
      setConnectionStatus(ConnectionStatus.CONNECTED);
      return true;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    prefsStore = new PrefsStore(this);
  }

  /** Started with "autostart" (at boot), it goes to the foreground and starts the last tunnel. */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && intent.getBooleanExtra("autostart", false)) {
      Pair<Integer, Notification> pair = Utils.buildForegroundNotification(this);
      startForeground(pair.first, pair.second);
      String host = prefsStore.prefs.getString("lastHost", null);
      if (host != null) {
        binder.startTunnel(host, prefsStore.prefs.getInt("lastPort", 0));
      }
    }
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The system binds with VpnService.SERVICE_INTERFACE; every other caller gets the tunnel binder.
    if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
      return super.onBind(intent);
    }
    return binder;
  }

  /** The user turned the VPN off: the tunnel is down, so boot won't restart it. */
  @Override
  public void onRevoke() {
    setConnectionStatus(ConnectionStatus.DISCONNECTED);
    stopForeground(true);
    stopSelf();
  }

  public void setConnectionStatus(ConnectionStatus status) {
    connectionStatus = status;
    prefsStore.prefs.edit().putString("connectionStatus", status.toString()).apply();
  }
}
