package org.fenvevel.android.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

import app.ui.listeners.ConnectionMonitorTask;
import app.ui.listeners.DataLoadCallback;
import app.ui.listeners.DelayedUiTask;
import app.ui.listeners.FailureToast;
import app.ui.listeners.ServerItem;
import app.ui.listeners.SkipButtonClickListener;
import app.ui.listeners.VpnButtonClickListener;
import app.vpn.ConnectionWatchdog;
import app.vpn.ListRegistry;
import app.vpn.Prefs;
import app.vpn.SharedState;
import app.vpn.TrafficMonitor;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Hidden host of the VPN's web page: the page's script functions switch the tunnel, and every other
 * VPN screen calls them through webView.
 */
public class VPNWIFI_MainActivity extends CordovaActivity {
    public static CordovaWebView webView;
    public static Context appContext;
    public static boolean isVisible = false;
    public static String connectionStatus = "Disconnected";
    public static String previousStatus = "Disconnected";
    public static String state = "Disconnected";
    public static ProgressDialog progressDialog;
    public static long connectStartTime = 0;
    public static ArrayList<String> serverNames = new ArrayList<>();
    // Remote config DelyWebLoad and DelyURLLoad: the wait after the page load before customMethod,
    // and the wait after that before a connect attempt.
    public static long webLoadDelay = 1000;
    public static long urlLoadDelay = 1000;
    public static int denyCountServer = 0;
    public Handler pollHandler;
    public Handler timeoutHandler;
    public long connectTimeoutMs = 7000;
    public int connectAttempts = 0;
    public String webParam = "";

    /** Whether the VPN network is up. */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        Prefs.init(this);
        TrafficMonitor.wasConnected = isConnected();
        loadUrl(launchUrl);
        webView = appView;
        View buttons = LayoutInflater.from(this).inflate(R.layout.vpnwifi_activity_main, null);
        addContentView(buttons, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.findViewById(R.id.connect_button).setOnClickListener(new VpnButtonClickListener(this));
        buttons.findViewById(R.id.skip_button).setOnClickListener(new SkipButtonClickListener(this));
        pollHandler = new Handler();
        Handler pageHandler = new Handler();
        pageHandler.post(new DelayedUiTask(this, pageHandler));
        SharedState.handler = new Handler();
        SharedState.handler.post(new ConnectionWatchdog());
        FirebaseFirestore.getInstance().collection("servers").get()
                .addOnSuccessListener(new DataLoadCallback(this))
                .addOnFailureListener(new FailureToast(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the system's VPN consent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            connect();
        }
    }

    /** Shows the connecting dialog, starts the monitor and asks the page to connect. */
    public void connect() {
        connectionStatus = state = isConnected() ? "Connected" : "Disconnected";
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting...");
        progressDialog.show();
        connectStartTime = System.currentTimeMillis();
        connectAttempts = 0;
        pollHandler.removeCallbacksAndMessages(null);
        pollHandler.post(new ConnectionMonitorTask(this));
        webView.loadUrl("javascript:customConnectionToggle()");
    }

    /**
     * Passes a UI event to the page, then brings forward the screen that opened this host (the
     * splash) or the connection screen. The host stays alive behind it for the page.
     */
    public void sendEvent(String event) {
        webView.loadUrl("javascript:cordova.fireDocumentEvent('" + event + "')");
        getSharedPreferences("bdcPref", MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
        try {
            Intent intent = "SplashActivity".equalsIgnoreCase(getIntent().getStringExtra("from"))
                    ? new Intent(this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.Splash"))
                    : new Intent(this, VPNWIFI_ConnectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** After a server list load: the page is given the first server of the default country. */
    public void refreshServers() {
        for (ServerItem item : ListRegistry.serverList) {
            if (item.countryCode.equalsIgnoreCase(Prefs.getDefaultName()) && !item.servers.isEmpty()) {
                webParam = item.servers.get(0);
            }
        }
    }
}
