/*
 * Exercises the VPN screens through VPNWIFI_MainActivity, the host that owns the Cordova page.
 * host() starts it as the splash would and waits past its load delays. After that, the page's
 * loaded list holds every url and javascript call in order. From there the tests drive the server
 * list, the connect screen, the report screen, TrafficMonitor and the closing service, with the
 * connectivity and traffic-stats shadows giving the system's answers. TrafficMonitor, ListRegistry
 * and Prefs keep static state, so reset() puts back the values each test starts from.
 */
package org.fenvevel.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vpn.ListRegistry;
import app.vpn.Prefs;
import app.vpn.TrafficMonitor;
import com.brataro.wifimaster_fastsecuretest.service.VPNWIFI_ClosingService;

import java.time.Duration;
import java.util.List;

import org.apache.cordova.CordovaWebViewImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Today's date in yyyy-MM-dd, the form in which Prefs stores and returns the last usage date.
     */
    private final String today = android.text.format.DateFormat.format("yyyy-MM-dd", new java.util.Date()).toString();

    /**
     * Runs before each test. It clears the server-data property (only the failure test points it
     * at a missing file) and resets TrafficMonitor's country, timer and 100 MB limit. It also
     * reports the VPN down and pre-grants VPN consent.
     */
    @Before
    public void reset() {
        System.clearProperty("firestore.data");
        CordovaWebViewImpl.loadUrlTimeout = 0;
        TrafficMonitor.countryCode = null;
        TrafficMonitor.timerHandler = null;
        TrafficMonitor.dataLimitMb = 100.0;
        setVpn(false);
        ShadowVpnService.setPrepareResult(null);
    }

    /**
     * Keeps a TYPE_VPN entry in both cases and only flips its state between connected and
     * disconnected. The active network is left unchanged.
     */
    private void setVpn(boolean up) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_VPN, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the page host the way the splash does; with autoConnect it connects after the page load. */
    private List<String> host(boolean autoConnect) {
        // The host reads auto_connect from this preferences file to decide whether to connect once
        // the page is loaded.
        app.getSharedPreferences("MySharedPref", 0).edit().putBoolean("auto_connect", autoConnect).commit();
        Robolectric.buildActivity(VPNWIFI_MainActivity.class, new Intent().putExtra("from", "SplashActivity")).setup();
        // Waits the host's two load delays plus one second, so the page load and the javascript
        // calls that follow it have all run.
        idle(VPNWIFI_MainActivity.webLoadDelay + VPNWIFI_MainActivity.urlLoadDelay + 1000);
        // Drops intents started during start-up, so later checks see only what the test itself
        // caused.
        shadowOf((android.app.Application) app).clearNextStartedActivities();
        // Returns the page's live list, so calls made later in a test are appended to the same
        // list.
        return ((CordovaWebViewImpl) VPNWIFI_MainActivity.webView).loaded;
    }

    @Test
    public void hostLoadsItsPageThenCallsCustomMethodAndConnects() {
        List<String> loaded = host(true);
        // Expected order with autoConnect: the index page, then customMethod with the chosen
        // server address, then the connect toggle.
        assertEquals("file:///android_asset/www/index.html", loaded.get(0));
        assertEquals("javascript:customMethod('ca1.vpn.example.net:443')", loaded.get(1));
        assertEquals("javascript:customConnectionToggle()", loaded.get(2));
        assertTrue(VPNWIFI_MainActivity.progressDialog.isShowing());
    }

    @Test
    public void connectGivesUpAfterTenSecondsAndReturnsToTheSplash() {
        host(true);
        // 10500 ms passes the ten-second connect wait while the VPN is still down from reset(), so
        // the host gives up and restarts the splash.
        idle(10500);
        assertEquals("Unable to connect \nPlease connect manually", ShadowToast.getTextOfLatestToast());
        assertEquals("com.brataro.wifimaster_fastsecuretest.activity.Splash",
                shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverListLoadsAndARowReturnsOneOfItsServers() {
        host(false);
        // The server data is expected to hold 8 servers grouped into 6 countries, one row each.
        // Row 1, the United States, groups 3 of them.
        assertEquals(6, ListRegistry.serverList.size());
        assertEquals(8, ListRegistry.serverEntries.size());
        VPNWIFI_ServersActivity servers = Robolectric.buildActivity(VPNWIFI_ServersActivity.class).setup().get();
        RecyclerView list = servers.findViewById(R.id.recycleView);
        assertEquals(6, list.getChildCount());
        View usa = list.getChildAt(1);
        assertEquals("United States", ((TextView) usa.findViewById(R.id.country_name)).getText().toString());
        assertEquals("3 Servers", ((TextView) usa.findViewById(R.id.cityName)).getText().toString());
        usa.performClick();
        // The tapped row returns result code 14 with one of its country's servers as the result
        // intent's action, and stores the row's country code.
        assertEquals(14, shadowOf(servers).getResultCode());
        assertTrue(ListRegistry.serverList.get(1).servers.contains(shadowOf(servers).getResultIntent().getAction()));
        assertEquals("USA", TrafficMonitor.countryCode);
    }

    @Test
    public void serverPickIsRefusedAtTheDailyLimit() {
        host(false);
        // 100.0 MB today equals the 100 MB limit set in reset(), so the tapped row is refused and
        // the list stays open.
        Prefs.prefsEditor.putString("date", today).putString("data_usage", "100.0").commit();
        VPNWIFI_ServersActivity servers = Robolectric.buildActivity(VPNWIFI_ServersActivity.class).setup().get();
        ((RecyclerView) servers.findViewById(R.id.recycleView)).getChildAt(2).performClick();
        assertEquals("Limit Exceeded\n Can't Connect", ShadowToast.getTextOfLatestToast());
        assertTrue(!servers.isFinishing());
    }

    @Test
    public void serverLoadFailureShowsItsToast() {
        // A missing server-data file makes the host's server load fail and show its failure toast.
        System.setProperty("firestore.data", "stubs/firestore/missing.json");
        host(false);
        assertEquals("Fail to get the data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectionToggleCallsThePageAndOpensTheReportOnceTheVpnIsUp() {
        List<String> loaded = host(false);
        VPNWIFI_ConnectionActivity conn = Robolectric.buildActivity(VPNWIFI_ConnectionActivity.class).setup().get();
        idle(1000);
        conn.findViewById(R.id.swipe_to_connect).performClick();
        assertEquals("javascript:customConnectionToggle()", loaded.get(loaded.size() - 1));
        // Nothing opens while the VPN is down. 2000 ms after it comes up, the report screen starts
        // and the connect screen finishes.
        assertNull(shadowOf(conn).getNextStartedActivity());
        setVpn(true);
        idle(2000);
        assertEquals(VPNWIFI_ConnectionReportActivity.class.getName(), shadowOf(conn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(conn.isFinishing());
    }

    @Test
    public void connectionToggleWithNoNetworkLeavesTheButtonForARetry() {
        host(false);
        VPNWIFI_ConnectionActivity conn = Robolectric.buildActivity(VPNWIFI_ConnectionActivity.class).setup().get();
        idle(1000);
        // The network is removed only after the screen has opened, so only the tap sees it
        // missing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        conn.findViewById(R.id.swipe_to_connect).performClick();
        assertTrue(conn.findViewById(R.id.swipe_to_connect).isEnabled());
    }

    @Test
    public void trafficMonitorCountsTodaysUsageAndDisconnectsAtTheLimit() {
        List<String> loaded = host(false);
        setVpn(true);
        // A stored date that is not today makes the first tick reset usage to 0 and store today's
        // date.
        Prefs.prefsEditor.putString("date", "2020-01-01").putString("data_usage", "50.0").commit();
        // With a 10 MB limit the test adds 1, 4 and 5 MB: usage is 5.0 after the first two, and
        // the third brings it to 10 and disconnects.
        TrafficMonitor.dataLimitMb = 10;
        // Sets the received counters to the current total before monitoring starts, so the session
        // counts only what is added after it.
        addReceived(0);
        // Starting the monitor is expected to start the closing service at once.
        TrafficMonitor.startMonitoring(app);
        assertEquals(VPNWIFI_ClosingService.class.getName(), shadowOf((android.app.Application) app).getNextStartedService().getComponent().getClassName());
        idle(500);
        assertEquals(today, Prefs.getLastDate());
        assertEquals(0.0, Double.parseDouble(Prefs.getDataUsage()), 0.001);
        addReceived(1);
        idle(500);
        addReceived(4);
        idle(500);
        idle(500); // an idle tick adds nothing
        // The idle tick between the additions leaves usage at 1 + 4 = 5 MB and the timer still
        // running.
        assertEquals(5.0, Double.parseDouble(Prefs.getDataUsage()), 0.001);
        assertTrue(TrafficMonitor.timerHandler != null);
        addReceived(5);
        idle(500);
        // At the limit the monitor sends the disconnect call, clears its static timer and stops
        // the closing service.
        assertEquals("javascript:customDisconnect()", loaded.get(loaded.size() - 1));
        assertNull(TrafficMonitor.timerHandler);
        assertEquals(VPNWIFI_ClosingService.class.getName(), shadowOf((android.app.Application) app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aNewSessionOnWifiCountsNoTrafficFromBeforeIt() {
        host(false);
        setVpn(true);
        // Wi-Fi is the active network while the VPN is up.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Prefs.prefsEditor.putString("date", today).putString("data_usage", "0.0").commit();
        addReceived(0);
        TrafficMonitor.startMonitoring(app); // an earlier session on Wi-Fi
        idle(500);
        TrafficMonitor.stopVpnService();
        // Only the total counter jumps 40 MB between the sessions; receivedMb and the mobile
        // counter stay 0.
        ShadowTrafficStats.setTotalRxBytes(40 * 1024 * 1024); // Wi-Fi traffic outside the VPN
        TrafficMonitor.startMonitoring(app);
        idle(500);
        // The second session must start from the new total, so the 40 MB received before it add
        // nothing.
        assertEquals(0.0, Double.parseDouble(Prefs.getDataUsage()), 0.001);
    }

    @Test
    public void closingServiceStopsItsTickWhenDestroyed() {
        Robolectric.buildService(VPNWIFI_ClosingService.class).create().destroy();
        // A zero next-task time means nothing is left queued on the main looper after destroy, so
        // the service's repeating tick was removed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void reportKeepsTheSessionTimeAfterADisconnect() throws InterruptedException {
        host(false);
        VPNWIFI_ConnectionActivity conn = Robolectric.buildActivity(VPNWIFI_ConnectionActivity.class).setup().get();
        setVpn(true);
        idle(1000);
        Thread.sleep(1000); // the session's clock is the wall clock
        idle(500);
        // Captured after at least one real second of session, so it should read "00:00:01 " or
        // later.
        String session = TrafficMonitor.elapsedText;
        conn.findViewById(R.id.swipe_to_connect).performClick();
        setVpn(false);
        idle(2000);
        assertEquals(VPNWIFI_ConnectionReportActivity.class.getName(), shadowOf(conn).getNextStartedActivity().getComponent().getClassName());
        // A status tick right after the drop restarts the timer for one tick, which zeroes it.
        TrafficMonitor.startMonitoring(app);
        idle(500);
        assertEquals("00:00:00 ", TrafficMonitor.elapsedText);
        // The live elapsed text is zeroed by the restart, while the captured session time still
        // has its seconds.
        assertTrue(session.matches("00:00:0[1-9] "));
        VPNWIFI_ConnectionReportActivity report = Robolectric.buildActivity(VPNWIFI_ConnectionReportActivity.class).setup().get();
        idle(1000);
        // The report must show the time captured before the drop, not the zeroed live value.
        assertEquals(session, text(report, R.id.report_time));
    }

    /**
     * Running total in MB across addReceived calls. Each call writes the total, not the increment,
     * into the counters.
     */
    private int receivedMb;

    private void addReceived(int mb) {
        receivedMb += mb;
        // The product is int arithmetic, so totals up to 2047 MB fit; the tests stay at 10 MB.
        ShadowTrafficStats.setTotalRxBytes(receivedMb * 1024 * 1024);
        ShadowTrafficStats.setMobileRxBytes(receivedMb * 1024 * 1024);
        ShadowTrafficStats.setTotalTxBytes(0);
        ShadowTrafficStats.setMobileTxBytes(0);
    }

    /**
     * Fixes the country and elapsed text the report shows, so its assertions do not depend on the
     * host's own values.
     */
    private VPNWIFI_ConnectionReportActivity report() {
        host(false);
        TrafficMonitor.countryCode = "Canada";
        TrafficMonitor.elapsedText = "00:01:05 ";
        return Robolectric.buildActivity(VPNWIFI_ConnectionReportActivity.class).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsCountryTimeAndTraffic() {
        // Baseline counters: 1000 bytes sent and 5000 received before the report takes its first
        // reading.
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(5000);
        VPNWIFI_ConnectionReportActivity report = report();
        // The report's timer runs on its handler's own looper, which is drained separately from
        // the main looper.
        shadowOf(report.reportTimer.timerHandler.getLooper()).idle();
        // Adds 2048 bytes sent and 3 * 1024 * 1024 bytes received, which the report should show as
        // 2.00 KB up and 3.00 MB down.
        ShadowTrafficStats.setTotalTxBytes(1000 + 2048);
        ShadowTrafficStats.setTotalRxBytes(5000 + 3 * 1024 * 1024);
        idle(1000);
        // The second reading on the timer looper sees the increase. The short main-looper idle
        // that follows runs anything the reading posted back.
        shadowOf(report.reportTimer.timerHandler.getLooper()).idle();
        idle(10);
        assertEquals("Canada", text(report, R.id.cr_country_name));
        assertEquals(R.drawable.flag_canada, shadowOf(((android.widget.ImageView) report.findViewById(R.id.cr_flag)).getDrawable()).getCreatedFromResId());
        assertEquals("00:01:05 ", text(report, R.id.report_time));
        assertEquals("Data Upload\n2.00 KB", text(report, R.id.txtUploadData));
        assertEquals("Data Download\n3.00 MB", text(report, R.id.txtDownloadData));
    }

    @Test
    public void reportRatingSendsLowStarsToMailAndHighStarsToTheStore() {
        VPNWIFI_ConnectionReportActivity report = report();
        // Three stars press star3 and leave star4 unpressed. Rating at three stars then opens a
        // chooser wrapping an ACTION_SENDTO mail intent for a fixed mail app package.
        report.findViewById(R.id.star3).performClick();
        assertEquals(R.drawable.cr_press, shadowOf(((android.widget.ImageView) report.findViewById(R.id.star3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.cr_unpress, shadowOf(((android.widget.ImageView) report.findViewById(R.id.star4)).getDrawable()).getCreatedFromResId());
        report.findViewById(R.id.rateus).performClick();
        Intent mail = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        // At five stars, rating opens this app's store page instead.
        report.findViewById(R.id.star5).performClick();
        report.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(report).getNextStartedActivity().getDataString());
        // "No thanks" hides the rating box.
        report.findViewById(R.id.nothanks).performClick();
        assertEquals(View.GONE, report.findViewById(R.id.cr_box2).getVisibility());
    }

    @Test
    public void reportWifiSettingsOpensTheWifiToolsAndBackTheConnectionScreen() {
        VPNWIFI_ConnectionReportActivity report = report();
        idle(3000);
        report.findViewById(R.id.WiFi_Settings).performClick();
        // The Wi-Fi settings button opens the Wi-Fi tools screen.
        assertEquals("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2", shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        idle(3000);
        report.findViewById(R.id.back_frm_con_report).performClick();
        // Back from the report opens the connection screen and finishes the report.
        assertEquals(VPNWIFI_ConnectionActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertTrue(report.isFinishing());
    }
}
