/*
 * Checks that a boot broadcast restarts VpnTunnelService only while the stored connection status
 * says a tunnel is up. With no tunnel the boot starts nothing. After a tunnel is started through
 * the binder, PrefsStore holds CONNECTED, and the boot starts the service with autostart set. The
 * restarted service then goes foreground with the same host and port. After onRevoke the next boot
 * starts nothing again. The main looper is idled after each send so the receiver has run before
 * the started-service queue is read.
 */
package org.fenvevel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.vpn.storage.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceStarterTest {

    /** Boot restarts the tunnel service only while a tunnel is up (not after a revoke); the service then resumes that tunnel. */
    @Test
    public void bootStartsTunnelServiceOnlyWhenConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers; the same intent is sent three
        // times.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        VpnTunnelService first = Robolectric.setupService(VpnTunnelService.class);
        ((VpnTunnelService.TunnelBinder) first.onBind(new Intent())).startTunnel("198.51.100.4", 8443);
        assertEquals("CONNECTED", new PrefsStore(app).prefs.getString("connectionStatus", null));

        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VpnTunnelService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("autostart", false));

        // Builds the service from the intent the boot started, then runs onStartCommand with flags
        // 0 and start id 1.
        VpnTunnelService resumed = Robolectric.buildService(VpnTunnelService.class, started)
                .create().startCommand(0, 1).get();
        assertNotNull(shadowOf(resumed).getLastForegroundNotification());
        // The resumed address is the earlier host and port joined as host:port.
        assertEquals("198.51.100.4:8443", resumed.serverAddress);

        // The user turns the VPN off: the next boot starts nothing.
        resumed.onRevoke();
        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
