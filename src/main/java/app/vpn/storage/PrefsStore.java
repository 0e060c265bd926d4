package app.vpn.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The tunnel service's own preferences: its connection status and its last tunnel. */
public class PrefsStore {
  public final SharedPreferences prefs;

  public PrefsStore(Context context) {
    prefs = context.getSharedPreferences("VpnTunnelService", Context.MODE_PRIVATE);
  }
}
