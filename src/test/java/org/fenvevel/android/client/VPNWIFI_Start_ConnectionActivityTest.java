/*
 * Tests VPNWIFI_Start_ConnectionActivity against a CordovaWebViewImpl placed in
 * VPNWIFI_MainActivity's static webView. The page's loaded list shows which javascript calls each
 * button made. The connectivity shadow reports the network state the screen polls. The main looper
 * is advanced in fixed steps so the screen's delayed and periodic checks run. The tests cover a
 * full connect and disconnect cycle with the consent step, a refusal once today's stored usage
 * reaches the daily limit, and a tap with no network.
 */
package org.fenvevel.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.vpn.Prefs;
import app.vpn.TrafficMonitor;

import java.time.Duration;
import java.util.Date;

import org.apache.cordova.CordovaWebViewImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VPNWIFI_Start_ConnectionActivityTest {

    /** The button runs the page's toggle and disconnect calls and follows the VPN network the system reports. */
    @Test
    public void togglesThroughPageAndFollowsVpnState() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        // TrafficMonitor's timer handler is static; clearing it keeps a handler left by another
        // test out of this one.
        TrafficMonitor.timerHandler = null;
        CordovaWebViewImpl page = new CordovaWebViewImpl(app);
        // The page and context are statics on VPNWIFI_MainActivity, so they are set before the
        // screen is created.
        VPNWIFI_MainActivity.webView = page;
        VPNWIFI_MainActivity.appContext = app;
        ShadowConnectivityManager net = shadowOf(app.getSystemService(ConnectivityManager.class));
        // A connected Wi-Fi network gives the connect tap a network to use.
        net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VPNWIFI_Start_ConnectionActivity activity = Robolectric.setupActivity(VPNWIFI_Start_ConnectionActivity.class);
        ImageView button = activity.findViewById(R.id.swipe_to_connect);
        TextView state = activity.findViewById(R.id.txt_vpn_state);

        // Each test lets 1100 ms of looper time pass before its first tap.
        idle(1100);
        button.performClick();
        // The first click asks for the VPN consent; granting it runs the connect.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // A null prepare result makes VpnService.prepare report consent as already given when the
        // result handler checks again.
        ShadowVpnService.setPrepareResult(null);
        // Returning RESULT_OK for the consent intent runs the connect, which sends the toggle call
        // to the page and shows "Connecting...".
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        assertTrue(page.loaded.contains("javascript:customConnectionToggle()"));
        assertEquals("Connecting...", state.getText().toString());
        // Once the system reports a connected VPN network, 2100 ms let the screen's status check
        // see it and switch the label and button image.
        net.setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        idle(2100);
        assertEquals("Connected", state.getText().toString());
        assertEquals(R.drawable.vpn_on_2, shadowOf(button.getDrawable()).getCreatedFromResId());
        // 1500 ms more let the connection time label appear, showing TrafficMonitor's elapsed
        // text.
        idle(1500);
        TextView time = activity.findViewById(R.id.txt_connection_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(TrafficMonitor.elapsedText, time.getText().toString());
        // The elapsed text is two-digit hours, minutes and seconds followed by a trailing space,
        // for example "00:00:02 ".
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d "));

        // A tap while connected sends the disconnect call instead of the toggle.
        button.performClick();
        assertTrue(page.loaded.contains("javascript:customDisconnect()"));
        assertEquals("Disconnecting....", state.getText().toString());
        // Removing the VPN network is what moves the label from "Disconnecting...." to
        // "Disconnected".
        net.setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        idle(2100);
        assertEquals("Disconnected", state.getText().toString());
        assertEquals(R.drawable.vpn_off_2, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Clears earlier intents so the next started activity is the one from the location button.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.location).performClick();
        assertEquals(VPNWIFI_LocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** With today's stored usage at the data limit, the quick-connect button refuses and the page is not called. */
    @Test
    public void quickConnectRefusesOverDailyLimit() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        // Today's date with usage equal to dataLimitMb puts today's usage exactly at the limit.
        // The date is stored in yyyy-MM-dd form so it matches today.
        Prefs.prefsEditor.putString("date", DateFormat.format("yyyy-MM-dd", new Date()).toString())
                .putString("data_usage", String.valueOf(TrafficMonitor.dataLimitMb)).commit();
        CordovaWebViewImpl page = new CordovaWebViewImpl(app);
        VPNWIFI_MainActivity.webView = page;
        VPNWIFI_Start_ConnectionActivity activity = Robolectric.setupActivity(VPNWIFI_Start_ConnectionActivity.class);
        // The limit is already shown when the screen opens, before any tap.
        assertEquals("Limit Exceeded.", ((TextView) activity.findViewById(R.id.txt_vpn_state)).getText().toString());

        idle(1100);
        activity.findViewById(R.id.quickconnect).performClick();
        assertEquals("Limit Exceeded\n Can't Connect", ShadowToast.getTextOfLatestToast());
        // An empty loaded list shows the refused tap sent nothing to the page.
        assertTrue(page.loaded.isEmpty());
    }

    /** With no active network a connect tap does nothing, and the button stays usable for a retry. */
    @Test
    public void connectWithNoNetworkLeavesTheButtonForARetry() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        // No active network, so the connect tap has nothing to connect over.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Consent is pre-granted so the tap reaches the network check directly.
        ShadowVpnService.setPrepareResult(null);
        VPNWIFI_Start_ConnectionActivity activity = Robolectric.setupActivity(VPNWIFI_Start_ConnectionActivity.class);
        idle(1100);
        activity.findViewById(R.id.swipe_to_connect).performClick();
        // The button must stay enabled after the tap, so a later tap can retry.
        assertTrue(activity.findViewById(R.id.swipe_to_connect).isEnabled());
    }

    /**
     * Advances the paused main looper's clock by ms, running every task that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
