/*
 * Drives VpnTunnelService through TunnelService.Stub.Proxy wrapped around the service's binder, so
 * every call is parcelled and answered by the service. It covers config validation, per-host
 * state, the saved connection status, setting the server address and the reachability check.
 */
package org.fenvevel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.vpn.TunnelConfig;
import app.vpn.TunnelService;
import app.vpn.storage.PrefsStore;

import java.net.ServerSocket;

import org.fenvevel.OutlinePlugin.ConnectionStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpnTunnelServiceTest {

    /** Each call made through TunnelService.Stub.Proxy is parcelled to the service's binder and answered. */
    @Test
    public void binderAnswersThroughProxy() throws Exception {
        VpnTunnelService service = Robolectric.setupService(VpnTunnelService.class);
        TunnelService tunnel = new TunnelService.Stub.Proxy(service.onBind(new Intent()));

        TunnelConfig config = new TunnelConfig();
        config.name = "Canada";
        // A config with a name but no address is rejected with 1, and its host stays DISCONNECTED.
        assertEquals(1, tunnel.startWithConfig(config));
        assertEquals(ConnectionStatus.DISCONNECTED.ordinal(), tunnel.getState("203.0.113.9"));

        config.address = "203.0.113.9:443";
        assertEquals(0, tunnel.startWithConfig(config));
        assertEquals(ConnectionStatus.CONNECTED.ordinal(), tunnel.getState("203.0.113.9"));
        assertEquals(ConnectionStatus.DISCONNECTED.ordinal(), tunnel.getState("203.0.113.8"));
        assertEquals("CONNECTED", new PrefsStore(service).prefs.getString("connectionStatus", null));

        // Setting the address through the proxy changes the field the service holds.
        tunnel.setServerAddress("203.0.113.8:443");
        assertEquals("203.0.113.8:443", service.serverAddress);

        // Port 0 takes a free port. The host is reachable while the socket listens and unreachable
        // once it is closed.
        try (ServerSocket open = new ServerSocket(0)) {
            assertTrue(tunnel.isHostReachable("127.0.0.1:" + open.getLocalPort()));
            open.close();
            assertFalse(tunnel.isHostReachable("127.0.0.1:" + open.getLocalPort()));
        }
    }
}
