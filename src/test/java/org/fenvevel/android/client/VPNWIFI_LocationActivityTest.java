/*
 * Checks VPNWIFI_LocationActivity's IP lookup against a local HTTP server. Before all tests the
 * class starts LoopbackServer and points the JVM's http proxy properties at it, so HTTP requests
 * that use the default proxy settings reach it. Each test sets the connectivity shadow to VPN-up
 * or Wi-Fi-only and opens the activity. It then polls the main looper from the test thread until a
 * condition holds, since the reply comes back off the main thread. Results are read from the text
 * views, flag image, latest toast and the activity's map object.
 */
package org.fenvevel.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.vpn.Prefs;
import common.util.Utils;
import local.server.LoopbackServer;

import org.fenvevel.vpn.VpnTunnelService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VPNWIFI_LocationActivityTest {

    /**
     * Runs once for the class. The proxy properties stay set until dropProxy, so every lookup in
     * the class goes to the loopback server.
     */
    @BeforeClass
    public static void reachIpApiOnLoopback() throws Exception {
        LoopbackServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(LoopbackServer.PORT));
    }

    @AfterClass
    public static void dropProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * With a host, a tunnel to it is started through the tunnel service and the VPN is up; without one the VPN is
     * down and Wi-Fi connected. Waits until done says the reply arrived.
     */
    private VPNWIFI_LocationActivity open(String hostIp, java.util.function.Predicate<VPNWIFI_LocationActivity> done)
            throws InterruptedException {
        // Prefs must be initialised before the tunnel service or the activity reads it.
        Application app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With a host, a tunnel to that host on port 443 is started through the service's binder.
        // The screen is then expected to show and look up that host instead of the public IP.
        if (hostIp != null) {
            ((VpnTunnelService.TunnelBinder) Robolectric.setupService(VpnTunnelService.class).onBind(new Intent())).startTunnel(hostIp, 443);
            // No active network plus a connected TYPE_VPN entry is how the shadow reports the VPN
            // as up.
            shadowOf(cm).setActiveNetworkInfo(null);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            // The VPN entry is removed and Wi-Fi is the active network, so the screen treats the
            // VPN as down.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        return waitFor(Robolectric.setupActivity(VPNWIFI_LocationActivity.class), done);
    }

    /**
     * Polls at most 200 times with a real 25 ms sleep between checks, about 5 seconds in all. Each
     * pass idles the main looper so results posted from the lookup's thread run. It returns the
     * activity whether or not done ever held, and the asserts then report any miss.
     */
    private static VPNWIFI_LocationActivity waitFor(VPNWIFI_LocationActivity activity,
            java.util.function.Predicate<VPNWIFI_LocationActivity> done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.test(activity); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(VPNWIFI_LocationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLocationOfCurrentIpAndMarksMap() throws Exception {
        // The loopback server is expected to answer this host with a Toronto location. The labels,
        // flag, camera target, marker and zoom are all checked against that reply.
        VPNWIFI_LocationActivity activity = open("203.0.113.7", a -> a.map != null);

        assertEquals("203.0.113.7", text(activity, R.id.txtCurrentCountryName));
        assertEquals("City : Toronto", text(activity, R.id.txtCity));
        assertEquals("Country : \nCanada", text(activity, R.id.txtCountry));
        assertEquals("Region : \nOntario", text(activity, R.id.txtRegion));
        assertEquals("Latitude\n43.6532", text(activity, R.id.txtLatitude));
        assertEquals("Longitude\n-79.3832", text(activity, R.id.txtLongitude));
        ImageView flag = activity.findViewById(R.id.flag);
        // The flag must be the resource Utils maps from the reply's country name.
        assertEquals(Utils.getFlagResId("Canada"), shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(43.6532, activity.map.cameraTarget.latitude, 1e-9);
        assertEquals(-79.3832, activity.map.markers.get(0).position.longitude, 1e-9);
        assertEquals(10f, activity.map.cameraZoom, 0f);
    }

    @Test
    public void withTheVpnDownShowsTheLocationOfThePublicIp() throws Exception {
        VPNWIFI_LocationActivity activity = open(null, a -> a.map != null);

        assertEquals("127.0.0.1", text(activity, R.id.txtCurrentCountryName));
        assertEquals("City : Frankfurt am Main", text(activity, R.id.txtCity));
        assertEquals("Country : \nGermany", text(activity, R.id.txtCountry));
    }

    @Test
    public void failedLookupShowsToast() throws Exception {
        // This host's lookup is expected to fail, so the test waits for a toast rather than for
        // the map.
        VPNWIFI_LocationActivity activity = open("192.0.2.1", a -> ShadowToast.getLatestToast() != null);

        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
        // On failure the city label stays empty and no map is set.
        assertEquals("", text(activity, R.id.txtCity));
        assertNull(activity.map);
    }

    /** On a network that holds the public-IP request, the screen opens at once and shows the outcome when it ends. */
    @Test
    public void opensWithoutWaitingForThePublicIp() throws Exception {
        // Declared outside the try so the activity can be awaited after the silent proxy is
        // closed.
        VPNWIFI_LocationActivity activity;
        // A proxy that takes the request and never answers; closing it fails the request.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            // An empty nonProxyHosts makes the JVM route even loopback addresses through the
            // proxy, which the default list would exclude.
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            // done is true at once, so waitFor returns right after setup. The assert then shows
            // the screen opened with no toast while the request was still held.
            activity = open(null, a -> true);
            assertNull(ShadowToast.getLatestToast());
        } finally {
            System.clearProperty("http.nonProxyHosts");
            // The socket is already closed here. Restoring the loopback server's port lets later
            // tests reach it again.
            System.setProperty("http.proxyPort", String.valueOf(LoopbackServer.PORT));
        }
        // Closing the socket fails the held request, and the screen is expected to report that
        // with its own toast.
        waitFor(activity, a -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to catch location.", ShadowToast.getTextOfLatestToast());
    }
}
