/*
 * Tracks how long a connection lasts and how much data it uses each day. startMonitoring records
 * the start time and byte baselines, shows the timer labels, starts a service and, if no timer
 * exists, posts a tick every 500 ms on timerHandler. Each tick updates the elapsed label, adds the
 * bytes received since the previous tick to a per-day total kept in Prefs, and ends the session
 * through disconnect and stopVpnService when the network drops, the total reaches dataLimitMb or
 * the main activity reports no connection. stopVpnService clears timerHandler, which ends the
 * ticks; Prefs.init must run first.
 */
package app.vpn;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import org.apache.cordova.CordovaWebView;
import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;
import org.fenvevel.android.client.VPNWIFI_MainActivity;
import org.fenvevel.android.client.VPNWIFI_Start_ConnectionActivity;

public class TrafficMonitor {

    private static final String TAG = "VPNPRXY_Functionalities";

    /**
     * Must run on a thread with a Looper, since new Handler() binds to the caller's looper.
     * Calling again while the timer runs refreshes the baselines and the service but starts no
     * second timer.
     */
    public static void startMonitoring(Context c){
        appContext= c;
        // The receive baseline is taken only when no timer runs and uses the previously recorded
        // network type; updateTrafficBaseline below replaces both baselines if the current type
        // differs.
        if (timerHandler == null) baseRxBytes = networkStatus == ConnectivityManager.TYPE_WIFI ? TrafficStats.getTotalRxBytes() : TrafficStats.getMobileRxBytes();
        baseTxBytes = TrafficStats.getMobileTxBytes();
        updateTrafficBaseline(getNetworkType());
        // The tick keeps the start time of the call that created the timer; later calls while it
        // runs do not reset the clock.
        long startTime = System.currentTimeMillis();
        if (VPNWIFI_ConnectionActivity.connectionTimeText != null)
            VPNWIFI_ConnectionActivity.connectionTimeText.setVisibility(View.VISIBLE);
        if (VPNWIFI_Start_ConnectionActivity.connectionTimeText != null)
            VPNWIFI_Start_ConnectionActivity.connectionTimeText.setVisibility(View.VISIBLE);
        try {
            appContext.startService(new Intent(appContext, Class.forName("com.brataro.wifimaster_fastsecuretest.service.VPNWIFI_ClosingService")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Seeds usageMb with the stored day total; a stored value that is not a number makes
        // parseDouble throw.
        usageMb = Double.parseDouble(Prefs.getDataUsage());
        if (timerHandler == null) {
            timerHandler = new Handler();
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5
                    // seconds, so the label reads 01:02:05 followed by a space.
                    long millis = System.currentTimeMillis() - startTime;
                    elapsedText = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
                    elapsedText += " ";
                    if (VPNWIFI_ConnectionActivity.connectionTimeText != null) {
                        VPNWIFI_ConnectionActivity.connectionTimeText.setText(elapsedText);
                    }
                    if (VPNWIFI_Start_ConnectionActivity.connectionTimeText != null) {
                        VPNWIFI_Start_ConnectionActivity.connectionTimeText.setText(elapsedText);
                    }
                    // Re-baselines when the active network type changed since the last tick, so
                    // one delta never mixes the device-wide and mobile-only counters.
                    updateTrafficBaseline(getNetworkType());
                    ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(myProcess);
                    boolean isActivityInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    Log.e(TAG, ": " + isActivityInBackground);
                    boolean disconnected = !VPNWIFI_MainActivity.isVisible
                    && !SharedState.suspended
                    && !VPNWIFI_ConnectionActivity.isActive
                    && !SharedState.connecting;
                    if (disconnected) {
                        CordovaWebView webView = VPNWIFI_MainActivity.webView;
                    }
                    // TrafficStats reports -1 when counters are unsupported; the usage accounting
                    // is then skipped while the timer keeps running.
                    if (baseRxBytes != -1 && baseTxBytes != -1) {
                        String _date = DateFormat.format("yyyy-MM-dd", new java.util.Date()).toString();
                        // On the first tick of a new day the stored date is updated and the stored
                        // total reset to 0.0 before this tick's bytes are added.
                        if (!Prefs.getLastDate().equals(_date)) {
                            Prefs.prefsEditor.putString("date", _date);
                            Prefs.prefsEditor.commit();

                            Prefs.prefsEditor.putString("data_usage", "0.0");
                            Prefs.prefsEditor.commit();
                            usageMb = 0;
                        }
                        double totalRxBytes, totalTxBytes;
                        // Only the received delta is measured against the baseline; the sent
                        // figures are running totals and never feed the stored usage.
                        if (networkStatus == ConnectivityManager.TYPE_WIFI) {
                            totalRxBytes = TrafficStats.getTotalRxBytes() - baseRxBytes;
                            totalTxBytes = TrafficStats.getTotalTxBytes();
                        } else {
                            totalRxBytes = TrafficStats.getMobileRxBytes() - baseRxBytes;
                            totalTxBytes = TrafficStats.getMobileTxBytes();
                        }
                        double rxBps = totalRxBytes / Math.pow(1024, 2);
                        double txBps = totalTxBytes / Math.pow(1024, 2);

                        // Moving the baselines to the current counters makes the next tick count
                        // only bytes received after this one.
                        if (networkStatus == ConnectivityManager.TYPE_WIFI) {
                            baseRxBytes = TrafficStats.getTotalRxBytes();
                            baseTxBytes = TrafficStats.getTotalTxBytes();
                        } else {
                            baseRxBytes = TrafficStats.getMobileRxBytes();
                            baseTxBytes = TrafficStats.getMobileTxBytes();
                        }

                        // Each tick's received bytes since the last tick are added as they are.
                        usageMb = totalRxBytes / Math.pow(1024, 2);
                        txBps = txBps / Math.pow(1024, 2);
                        // A negative delta, as when a counter reads below its baseline, is counted
                        // by its size.
                        if (usageMb < 0) usageMb *= -1;
                        // A tick of 100 MB or more is not added. Otherwise, with a connected
                        // network, the tick is added to the stored total, for example 1,048,576
                        // bytes adds 1.0; with no connection the session is disconnected instead.
                        if (usageMb < 100.0) {
                            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
                            if (isConnected) {
                                Double ms = Double.parseDouble(Prefs.getDataUsage()) + usageMb;
                                Prefs.prefsEditor.putString("data_usage", String.valueOf(ms));
                                Prefs.prefsEditor.commit();
                            } else {
                                disconnect();
                            }
                        }
                        double d = Double.parseDouble(Prefs.getDataUsage());
                        // Ends the session once the stored day total reaches the limit: a stored
                        // 99.5 plus a 0.7 tick gives 100.2, which is at least 100.0.
                        if (Double.parseDouble(Prefs.getDataUsage()) >= dataLimitMb) {
                            CordovaWebView webView = VPNWIFI_MainActivity.webView;
                            disconnect();
                            stopVpnService();
                        }
                    }
                    // stopVpnService sets timerHandler to null, so the check below then skips the
                    // repost and the ticks stop.
                    if (!VPNWIFI_MainActivity.isConnected()) {
                        stopVpnService();
                    }
                    if (timerHandler != null) {
                        timerHandler.postDelayed(this, 500);
                    }
                }
            }, 500);
        }
    }
    public static String lastElapsedText = "";
    public static String elapsedText = "";
    public static Context appContext;
    /**
     * Holds the stored day total after startMonitoring, then the megabytes received in the latest
     * tick.
     */
    public static double usageMb;
    public static boolean autoDisconnect = true;
    public static String loadStartAdOnDemand = "1";
    public static String loadAdOnDemand = "1";
    public static String fullConnectionReport = "11";
    public static String fullConnectionReportBack = "11";
    public static String fullServerListBack = "11";
    public static String bannerServerList = "11";
    public static String nativeConnection = "11";
    public static String nativeConnectionReport = "11";
    public static int serverListBackCounter;
    /**
     * Returns the type constant of the connected active network. With none it shows a toast, ends
     * the session and returns 0, the same value as ConnectivityManager.TYPE_MOBILE, so the
     * baseline logic treats it as mobile. appContext must already be set.
     */
    public static int getNetworkType(){
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnected()){
            activeNetwork.getType();
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return (ConnectivityManager.TYPE_MOBILE); // mobile data
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return (ConnectivityManager.TYPE_WIFI);// wifi data
            return((activeNetwork.getType()));
        } else{
            Toast.makeText(appContext, "Check Your Network Connection", Toast.LENGTH_SHORT).show();
            disconnect();
            stopVpnService();
        }
        return 0;
    }

    /**
     * Does nothing when the main activity has no web view; otherwise asks the page to run its
     * customDisconnect function, then stops the timer and service.
     */
    public static void disconnect() {
        Log.e(TAG, "disconnected: " + (VPNWIFI_MainActivity.webView != null ? VPNWIFI_MainActivity.webView.getUrl() : null));
        if (VPNWIFI_MainActivity.webView != null) {
            Log.e(TAG, "disconnected: " + "not null " + VPNWIFI_MainActivity.webView.getUrl());
            VPNWIFI_MainActivity.webView.loadUrl("javascript:customDisconnect()");
            stopVpnService();
        }
    }
    public static boolean wasConnected;
    /**
     * Megabyte cap on the stored per-day total, checked on every tick.
     */
    public static double dataLimitMb = 100.0;
    public static Handler timerHandler;
    /**
     * Counter readings at the last tick or network change; a tick's usage is the current reading
     * minus this.
     */
    public static long baseRxBytes;
    public static long baseTxBytes;
    /**
     * Last network type seen by updateTrafficBaseline; it starts at 0.
     */
    public static int networkStatus;
    public static int main2ClickCounter;
    public static int navigationCount;
    /**
     * Acts only when the type differs from networkStatus, taking the device-wide totals for WiFi
     * and the mobile counters for any other type.
     */
    public static void updateTrafficBaseline(int activeNetworkStatus){
        if (TrafficMonitor.networkStatus != activeNetworkStatus){
            if (activeNetworkStatus == ConnectivityManager.TYPE_WIFI){
                baseRxBytes = TrafficStats.getTotalRxBytes();
                baseTxBytes = TrafficStats.getTotalTxBytes();
            } else {
                baseRxBytes = TrafficStats.getMobileRxBytes();
                baseTxBytes = TrafficStats.getMobileTxBytes();
            }
            networkStatus = activeNetworkStatus;
        }
    }
    public static String connectionReportFlagOnline = "0";
    public static String serverListFlagOnline = "0";
    public static String main2FlagOnline = "0";
    public static String countryCode;
    public static String selectedServer;
    /**
     * Can run repeatedly: once timerHandler is null, later calls only hide the labels and ask the
     * service to stop again. The service class is found by name, and if it is absent the exception
     * is only printed.
     */
    public static void stopVpnService(){
        if (VPNWIFI_ConnectionActivity.connectionTimeText != null) VPNWIFI_ConnectionActivity.connectionTimeText.setVisibility(View.INVISIBLE);
        if (VPNWIFI_Start_ConnectionActivity.connectionTimeText != null) VPNWIFI_Start_ConnectionActivity.connectionTimeText.setVisibility(View.INVISIBLE);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        try {
            appContext.stopService(new Intent(appContext, Class.forName("com.brataro.wifimaster_fastsecuretest.service.VPNWIFI_ClosingService")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
