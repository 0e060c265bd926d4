/*
 * Handles the reply to the splash screen's remote configuration request. The body is a list of
 * key$value entries separated by #, and each recognised key overwrites a static field on Splash,
 * TrafficMonitor, AdConfig, VPNWIFI_MainActivity, QRPreviewActivity or MainActivity. After
 * parsing, a subset of the string values is written through the splash's editor and committed, and
 * then the splash is told to continue on the UI thread. A non-success status and a network failure
 * both skip parsing and saving and go straight to continueAfterConfig, so the splash moves on
 * whether or not configuration arrived.
 */
package app.wifi.ui;

import android.util.Log;

import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.fenvevel.android.client.VPNWIFI_MainActivity;

import app.vpn.AdConfig;
import app.vpn.TrafficMonitor;

/**
 * As an OkHttp Callback, its methods run on OkHttp's background thread, not the UI thread, which
 * is why every path hands control back through runOnUiThread.
 */
public class ConfigResponseCallback implements Callback {
    /**
     * Supplies the editor that receives the saved values and the continueAfterConfig call that
     * ends both the success path and the failure path.
     */
    public final Splash splash;

    public ConfigResponseCallback(Splash splash) {
        this.splash = splash;
    }

    /**
     * Entries are applied in body order in one pass, so with a duplicated key the later entry
     * wins: "pubid$a#pubid$b" leaves Splash.pubId as "b".
     */
    @Override
    public void onResponse(
            Call call,
            Response response) throws IOException {
        String text;
        if (!response.isSuccessful()) {
            // A non-success status ends as a failed request does: nothing is committed and the
            // splash continues.
            response.close();
            onFailure(call, new IOException("Unexpected code " + response));
            return;
        }
        // Prints each response header as "name: value" to standard output, which on Android goes
        // to the system log; this has no effect on parsing.
        Headers headers = response.headers();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            System.out.println(headers.name(i) + ": " + headers.value(i));
        }
        ResponseBody body = response.body();
        // string() reads the whole body into memory and closes it, so the body cannot be read a
        // second time.
        text = body.string();
        // Example: "appopen$abc # appOpenTime$3000" splits into "appopen$abc " and "
        // appOpenTime$3000"; keys and values are trimmed again below, so spaces around # and $ do
        // not matter. An empty body gives one empty entry, and that key matches no case.
        String[] entries = text.trim().trim().split("#");
        for (int index = 0; index < entries.length; index++) {
            // The $ is escaped because split takes a regex in which a bare $ is the end anchor.
            // The value is always read from index 1, so for "key$a$b" the value is "a". For "key$"
            // split drops the trailing empty string, so reading index 1 throws and the entry is
            // skipped.
            String key = entries[index].split("\\$")[0].trim();
            try {
                // Keys match case-sensitively and there is no default branch, so unknown or
                // misspelled keys such as "AppOpen" are ignored without any error.
                switch (key) {
                    case "appopen":
                        // These targets are static fields, so the new values are seen by every
                        // later reader in the process, not only by this splash instance.
                        Splash.appOpen = entries[index].split("\\$")[1].trim();
                        break;
                    case "appOpenTime":
                        try {
                            // Example: "appOpenTime$3000" stores 3000L; "appOpenTime$3s" throws
                            // NumberFormatException, the local catch absorbs it, and the previous
                            // value stays.
                            Splash.appOpenTime = Long.parseLong(entries[index].split("\\$")[1].trim());
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "ads_CountGap":
                        // This case has no try of its own. A missing or non-numeric value is caught
                        // below the switch, as for oneMinAds_TimeGap and denyCountServer.
                        AdConfig.AdTimingState.maxShowCount = Long.parseLong(entries[index].split("\\$")[1].trim());
                        break;
                    case "oneMinAds_TimeGap":
                        // Parsed as a long: "oneMinAds_TimeGap$60000" stores 60000, while a
                        // decimal such as "1.5" fails and the entry is skipped by the outer catch.
                        AdConfig.AdTimingState.intervalMillis = Long.parseLong(entries[index].split("\\$")[1].trim());
                        break;
                    case "appopenSplash":
                        // Plain string cases also have no try of their own. An entry with a key but
                        // no value is caught below the switch.
                        Splash.appOpenSplash = entries[index].split("\\$")[1].trim();
                        break;
                    case "ads_loading_flg":
                        // The flag strings are stored as received, with no check of their content;
                        // of these two, only ads_loading_flgactivity is also saved below.
                        TrafficMonitor.loadStartAdOnDemand = entries[index].split("\\$")[1].trim();
                        break;
                    case "ads_loading_flgactivity":
                        TrafficMonitor.loadAdOnDemand = entries[index].split("\\$")[1].trim();
                        break;
                    case "DelyWebLoad":
                        try {
                            VPNWIFI_MainActivity.webLoadDelay = Long.parseLong(entries[index].split("\\$")[1].trim());
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "DelyURLLoad":
                        try {
                            VPNWIFI_MainActivity.urlLoadDelay = Long.parseLong(entries[index].split("\\$")[1].trim());
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "connectionReportFlagOnline":
                        try {
                            TrafficMonitor.connectionReportFlagOnline = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "denyCountServer":
                        // Parsed as an int, so a decimal such as "2.0" or a number beyond the int
                        // range is skipped by the outer catch, and the previous count stays.
                        VPNWIFI_MainActivity.denyCountServer = Integer.parseInt(entries[index].split("\\$")[1].trim());
                        break;
                    case "qrpreviewFlagOnline":
                        try {
                            QRPreviewActivity.qrPreviewFlagOnline = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "startFlagOnline":
                        try {
                            MainActivity.startFlagOnline = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "main2FlagOnline":
                        try {
                            TrafficMonitor.main2FlagOnline = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "serverlistFlagOnline":
                        try {
                            TrafficMonitor.serverListFlagOnline = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "VPN_WiFi_Master_banner_scan":
                        Splash.bannerScan = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_banner_qrscan":
                        Splash.bannerQrScan = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_preload":
                        // The full-screen keys map to differently named Splash fields
                        // (full_preload to adUnitId, full_start to mainAdUnitId, full_main to
                        // interstitialId); the response key is reused as the preference key when
                        // saving.
                        Splash.adUnitId = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_start":
                        Splash.mainAdUnitId = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_main":
                        Splash.interstitialId = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_main_back":
                        Splash.fullMainBack = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_qrpreview_back":
                        Splash.fullQrPreviewBack = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_connection_report_back":
                        TrafficMonitor.fullConnectionReportBack = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_connection_report":
                        TrafficMonitor.fullConnectionReport = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_serverlistback":
                        TrafficMonitor.fullServerListBack = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_native_connection":
                        TrafficMonitor.nativeConnection = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_native_connection_report":
                        TrafficMonitor.nativeConnectionReport = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_nat_webnotification":
                        Splash.nativeWebNotification = entries[index].split("\\$")[1].trim();
                        break;
                    case "colorisRepeat":
                        Splash.colorIsRepeat = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_native_main":
                        Splash.nativeMain = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_native_signal":
                        Splash.nativeSignal = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_native_qrpreview":
                        Splash.nativeQrPreview = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_banner_settings":
                        Splash.bannerSettings = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_full_notiWebactivity":
                        Splash.fullNotiWebActivity = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_list":
                        try {
                            Splash.vpnList = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "VPN_WiFi_Master_banner_severlist":
                        TrafficMonitor.bannerServerList = entries[index].split("\\$")[1].trim();
                        break;
                    case "VPN_WiFi_Master_limit":
                        try {
                            // Parsed as a double, so "500" and "500.5" are both accepted, as 500.0
                            // and 500.5.
                            TrafficMonitor.dataLimitMb = Double.parseDouble(entries[index].split("\\$")[1].trim());
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "VPN_WiFi_Master_oneminaction":
                        Splash.oneMinAction = entries[index].split("\\$")[1].trim();
                        break;
                    // The braces give this case its own scope; without them the local forced would
                    // sit in the switch block, and the declarations of forced under autocnt would
                    // clash with it.
                    case "VPN_WiFi_Master_first_time_user": {
                        // The value is read but does not change any setting
                        entries[index].split("\\$")[1].trim();
                        boolean forced = Splash.autoConnectForce;
                        break;
                    }
                    case "exitcountryList":
                        try {
                            Splash.exitCountryList = entries[index].split("\\$")[1].trim();
                            break;
                        } catch (Exception ignored) {
                            break;
                        }
                    case "VPN_WiFi_Master_backflow_country_list":
                        Splash.backflowCountryList = entries[index].split("\\$")[1].trim();
                        break;
                    case "pubid":
                        Splash.pubId = entries[index].split("\\$")[1].trim();
                        break;
                    case "autodisconnect":
                        try {
                            // Only "true", in any letter case, turns auto-disconnect on; any other
                            // value, such as "1" or "yes", turns it off. A missing value throws
                            // before either branch runs, and the previous setting stays.
                            if (entries[index].split("\\$")[1].trim().equalsIgnoreCase("true")) {
                                TrafficMonitor.autoDisconnect = true;
                                break;
                            } else {
                                TrafficMonitor.autoDisconnect = false;
                                break;
                            }
                        } catch (Exception ignored) {
                            break;
                        }
                    case "autocnt":
                        // The value is checked but does not change any setting
                        if (entries[index].split("\\$")[1].trim().equalsIgnoreCase("0")) {
                            boolean forced = Splash.autoConnectForce;
                            break;
                        } else {
                            boolean forced = Splash.autoConnectForce;
                            break;
                        }
                    case "autocntforce":
                        // The value "0" sets autoConnectForce to true and any other value sets it
                        // to false, so "autocntforce$1" gives false. With no value, index 1 does
                        // not exist, the outer catch fires and the flag keeps its state.
                        if (entries[index].split("\\$")[1].trim().equalsIgnoreCase("0")) {
                            Splash.autoConnectForce = true;
                            break;
                        } else {
                            Splash.autoConnectForce = false;
                            break;
                        }
                    case "israndomno_flagon":
                        Splash.isRandomNoFlagOn = entries[index].split("\\$")[1].trim();
                        break;
                    case "randomnomoduleby":
                        Splash.randomNoModuleBy = entries[index].split("\\$")[1].trim();
                        break;
                    case "showinteratnotific":
                        Splash.showInterAtNotification = entries[index].split("\\$")[1].trim();
                        break;
                    case "showexitinnotifi":
                        Splash.showExitInNotification = entries[index].split("\\$")[1].trim();
                        break;
                    case "showinteronexitnotifi":
                        Splash.showInterOnExitNotification = entries[index].split("\\$")[1].trim();
                        break;
                    case "full_compass_Splash":
                        Splash.fullCompassSplash = entries[index].split("\\$")[1].trim();
                        break;
                }
            } catch (RuntimeException ignored) {
                // An entry with no value, or a number that does not parse, keeps the previous
                // value, and parsing goes on with the next entry.
            }
        }
        // Only the strings listed here are saved, under the same keys the response uses; parsed
        // numbers, the boolean flags and most TrafficMonitor strings stay in memory only. The
        // static fields are read back rather than the response, so a key absent from this reply
        // saves whatever the field already held.
        splash.editor.putString("VPN_WiFi_Master_banner_scan", Splash.bannerScan);
        splash.editor.putString("VPN_WiFi_Master_banner_qrscan", Splash.bannerQrScan);
        splash.editor.putString("VPN_WiFi_Master_full_preload", Splash.adUnitId);
        splash.editor.putString("VPN_WiFi_Master_full_start", Splash.mainAdUnitId);
        splash.editor.putString("VPN_WiFi_Master_full_main", Splash.interstitialId);
        splash.editor.putString("VPN_WiFi_Master_full_main_back", Splash.fullMainBack);
        splash.editor.putString("VPN_WiFi_Master_full_qrpreview_back", Splash.fullQrPreviewBack);
        splash.editor.putString("full_compass_Splash", Splash.fullCompassSplash);
        splash.editor.putString("VPN_WiFi_Master_native_main", Splash.nativeMain);
        splash.editor.putString("VPN_WiFi_Master_native_signal", Splash.nativeSignal);
        splash.editor.putString("VPN_WiFi_Master_native_qrpreview", Splash.nativeQrPreview);
        splash.editor.putString("VPN_WiFi_Master_native_connection", TrafficMonitor.nativeConnection);
        splash.editor.putString("VPN_WiFi_Master_banner_settings", Splash.bannerSettings);
        splash.editor.putString("VPN_WiFi_Master_full_notiWebactivity", Splash.fullNotiWebActivity);
        splash.editor.putString("VPN_WiFi_Master_nat_webnotification", Splash.nativeWebNotification);
        splash.editor.putString("showinteratnotific", Splash.showInterAtNotification);
        splash.editor.putString("showexitinnotifi", Splash.showExitInNotification);
        splash.editor.putString("showinteronexitnotifi", Splash.showInterOnExitNotification);
        splash.editor.putString("colorisRepeat", Splash.colorIsRepeat);
        splash.editor.putString("appopen", Splash.appOpen);
        splash.editor.putString("appopenSplash", Splash.appOpenSplash);
        Log.e("TAG", "onResponse: " + Splash.appOpen);
        splash.editor.putString("pubid", Splash.pubId);
        splash.editor.putString("ads_loading_flgactivity", TrafficMonitor.loadAdOnDemand);
        // The puts above are only staged until this commit, and it is called before the hand-off
        // below, so the writes are issued before the splash continues.
        splash.editor.commit();
        // The splash is continued through runOnUiThread because this method runs on OkHttp's
        // background thread.
        splash.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ConfigResponseCallback.this.splash.continueAfterConfig();
            }
        });
    }

    /**
     * OkHttp calls this on network errors, and onResponse calls it directly for non-success
     * statuses. No field changes and nothing is saved, so the app continues with the values the
     * static fields already hold.
     */
    @Override
    public void onFailure(
            Call call, IOException e) {
        splash.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ConfigResponseCallback.this.splash.continueAfterConfig();
            }
        });
    }
}
