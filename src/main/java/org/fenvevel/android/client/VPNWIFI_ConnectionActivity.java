/*
 * Drives the VPN connection screen: it shows the chosen country's name and flag, a connect button,
 * a native ad and, while the VPN is up, the elapsed-time box. toggleConnection checks the network,
 * starts a poll through waitForConnectionState and asks the main activity's WebView to run the
 * page script that actually connects or disconnects. The poll watches the VPN network type until
 * it reaches the target state, then closes this screen and opens the connection report. The static
 * appContext, connectionTimeText and isActive are shared across classes, and appContext must be
 * set in onCreate before isNetworkConnected is called.
 */
package org.fenvevel.android.client;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.AdLoadErrorListener;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.ConnectionReportListener;
import app.ui.listeners.ConnectionStatusUpdater;
import app.ui.listeners.ConnectionToggleListener;
import app.ui.listeners.NativeAdLoadedListener;
import app.ui.listeners.OpenServersListener;
import app.vpn.Prefs;
import app.vpn.TrafficMonitor;
import app.wifi.ui.AdManager;

import common.util.Utils;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdRequestFactory;

import java.util.Date;

public class VPNWIFI_ConnectionActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; isNetworkConnected, the Glide call and the view-sizing
     * calls all read it.
     */
    public static Context appContext = null;
    public ImageView swipeToConnect;
    /**
     * Today's date as "yyyy-MM-dd"; onCreate compares it with Prefs.getLastDate to decide whether
     * the stored usage belongs to today.
     */
    public String currentDate;
    /**
     * Static so code outside this activity can reach the elapsed-time label; it is bound in
     * onCreate.
     */
    public static TextView connectionTimeText;
    public ImageView countryFlag,backButton ;
    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isActive = false;
    /**
     * Only the exact string "Connected" makes toggleConnection take the disconnect path; the
     * delayed reconnect in onActivityResult forces it to "Disconnected".
     */
    public String connectionState= "";
    /**
     * Wall-clock start of a connect attempt; reset to 0 when disconnecting or when no network is
     * available.
     */
    public long connectStartTime = 0;
    public long connectTimeoutMillis = 7000;
    /**
     * elapsedRealtime of the last back press that was acted on, used for the 3-second debounce in
     * onBackPressed.
     */
    public long lastBackPressTime = 0;
    /**
     * Holds "Connecting..." or "Disconnecting...."; the four-dot spelling is what
     * waitForConnectionState matches to choose its disconnect poll.
     */
    public String statusText = "";
    /**
     * Non-null only while a state poll is scheduled; the poll and onDestroy clear its callbacks.
     */
    public Handler connectPollHandler = null;
    public boolean isConnecting = false;
    /**
     * Runs ConnectionStatusUpdater, which onCreate posts after 500 ms.
     */
    public Handler handler;
    public TextView vpnStateText;
    public NativeAdView nativeAdView;
    public FrameLayout nativeAdsLayout;
    public AdLoader adLoader;
    /**
     * Uses the per-type NetworkInfo lookup for the VPN type, so a missing VPN entry gives false
     * and a connecting VPN already counts as true. A null appContext makes the service lookup
     * throw.
     */
    public static Boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)VPNWIFI_ConnectionActivity.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpnInfo != null && vpnInfo.isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        // The native ad is rebuilt on every resume, so returning to this screen requests a fresh
        // ad.
        super.onResume();
        nativeAdsLayout = (FrameLayout) findViewById(R.id.flNativeAds);

        //hides the nativeAdslayout
        nativeAdsLayout.setVisibility(View.GONE);

        // Binds the native ad view and its asset views
        nativeAdView = (NativeAdView) findViewById(R.id.ad_view);

        // Registering the asset views lets the ads SDK attach clicks and impressions to them; this
        // must happen before an ad is bound to the view.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // Video ads in the native slot start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)

                .build();
        // The ad unit id comes from TrafficMonitor.nativeConnection; a loaded ad goes to
        // NativeAdLoadedListener and failures go to AdLoadErrorListener.
        adLoader = new AdLoader.Builder(this, TrafficMonitor.nativeConnection)
                .withAdListener(new AdLoadErrorListener(this))
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAdLoadedListener(this))
                .build();
        // loadAd returns at once, and the listeners are called later.
        adLoader.loadAd(AdRequestFactory.buildRequest(this));

    }


    /**
     * Disabling the button first keeps a second tap from starting a second poll; the poll
     * re-enables it when the target state is reached.
     */
    public final void toggleConnection() {
        swipeToConnect.setEnabled(false);
        statusText= "Connecting...";
        connectStartTime = System.currentTimeMillis();
        // Disconnecting needs no network check. When connecting without an active connected
        // network, the button is restored and the method returns before any poll or script call,
        // leaving statusText at "Connecting...".
        if (connectionState.equals("Connected")) {
            connectStartTime = 0;
            statusText= "Disconnecting....";
        } else{
            boolean isNetwork = false;
            ConnectivityManager conn = (ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = conn.getActiveNetworkInfo();
            if (nInfo != null && nInfo.isConnected()) {
                isNetwork = true;
            } else {
                isNetwork = false;
            }
            if (!isNetwork) {
                connectStartTime = 0;
                swipeToConnect.setEnabled(true);
                return;
            }
        }
        // The poll starts before the script is asked to toggle; its first check comes 1.5 s later,
        // which gives the toggle time to take effect.
        waitForConnectionState(statusText);
        String url = VPNWIFI_MainActivity.webView.getUrl();
        // The connect or disconnect itself happens in the page script customConnectionToggle
        // inside the main activity's static WebView, so that WebView must already exist.
        VPNWIFI_MainActivity.webView.loadUrl("javascript:customConnectionToggle()");
    }
    public final void waitForConnectionState(final String status) {
        swipeToConnect.setEnabled(false);
        // Glide shows the animated connecting image on the button for the whole wait. The new
        // Handler binds to the calling thread's looper, so this must run on the UI thread.
        isConnecting = true;
        Glide.with(appContext)
                .load(R.drawable.vpn_connecting_gif)
                .into(swipeToConnect);
        connectPollHandler = new Handler();
        // Only the exact "Disconnecting...." waits for the VPN to drop; any other status waits for
        // it to come up.
        if(status.equals("Disconnecting....")){
            // First check after 1500 ms, then every 500 ms for as long as the VPN is still up. It
            // stops only when the VPN drops or onDestroy removes the callbacks; there is no
            // attempt limit.
            connectPollHandler.postDelayed(new Runnable() {
                public void run() {

                    if (!VPNWIFI_ConnectionActivity.isNetworkConnected()) {

                        // When wasConnected is false, an interstitial load is started before
                        // leaving. If any step throws, the catch repeats the same sequence so the
                        // screen still moves on to the report.
                        if(TrafficMonitor.wasConnected == false) {
                            try {
                                InterstitialAd _interstitialAd = AdManager.interstitialAd;
                                AdManager.loadInterstitialAd(getApplicationContext());
                                swipeToConnect.setEnabled(true);
                                // Removing the callbacks and nulling the field stops the loop, and
                                // onDestroy's null check then skips the cleanup.
                                connectPollHandler.removeCallbacksAndMessages(null);
                                connectPollHandler = null;
                                isConnecting = false;
                                // finish comes before opening the report, so this screen leaves
                                // the back stack and back from the report does not return here.
                                finish();
                                Intent i = new Intent(VPNWIFI_ConnectionActivity.this,
                                        VPNWIFI_ConnectionReportActivity.class);
                                startActivity(i);
                            }catch(Exception e){
                                AdManager.loadInterstitialAd(getApplicationContext());
                                swipeToConnect.setEnabled(true);
                                connectPollHandler.removeCallbacksAndMessages(null);
                                connectPollHandler = null;
                                isConnecting = false;
                                finish();
                                Intent i = new Intent(VPNWIFI_ConnectionActivity.this,
                                        VPNWIFI_ConnectionReportActivity.class);
                                startActivity(i);
                            }
                        }else{

                            try {
                                // With wasConnected true, a new interstitial is requested only
                                // when none is cached in AdManager.
                                if(AdManager.interstitialAd == null){
                                    AdManager.loadInterstitialAd(getApplicationContext());
                                }
                            }catch (NullPointerException e){

                            }

                            swipeToConnect.setEnabled(true);
                            connectPollHandler.removeCallbacksAndMessages(null);
                            connectPollHandler = null;
                            isConnecting = false;
                            finish();
                            Intent i = new Intent(VPNWIFI_ConnectionActivity.this,
                                    VPNWIFI_ConnectionReportActivity.class);
                            startActivity(i);

                        }

                    } else {
                        // Still waiting so postDelayed again
                        connectPollHandler.postDelayed(this, 500);
                    }
                }
            }, 1500);
        }else{
            // Mirror of the disconnect poll: the same 1500 ms first check and 500 ms repeat, but
            // it waits until isNetworkConnected reports a VPN.
            connectPollHandler.postDelayed(new Runnable() {
                public void run() {

                    if (VPNWIFI_ConnectionActivity.isNetworkConnected()) {

                        if (TrafficMonitor.wasConnected == false) {
                            try {


                                AdManager.loadInterstitialAd(getApplicationContext());
                                swipeToConnect.setEnabled(true);
                                connectPollHandler.removeCallbacksAndMessages(null);
                                connectPollHandler = null;
                                isConnecting = false;
                                finish();
                                Intent i = new Intent(VPNWIFI_ConnectionActivity.this,
                                        VPNWIFI_ConnectionReportActivity.class);
                                startActivity(i);
                            } catch (Exception e) {
                                AdManager.loadInterstitialAd(getApplicationContext());
                                swipeToConnect.setEnabled(true);
                                connectPollHandler.removeCallbacksAndMessages(null);
                                connectPollHandler = null;
                                isConnecting = false;
                                finish();
                                Intent i = new Intent(VPNWIFI_ConnectionActivity.this,
                                        VPNWIFI_ConnectionReportActivity.class);
                                startActivity(i);
                            }
                        } else {
                            try {
                                if (AdManager.interstitialAd == null) {
                                    AdManager.loadInterstitialAd(getApplicationContext());
                                }
                            } catch (NullPointerException e) {

                            }
                            swipeToConnect.setEnabled(true);
                            connectPollHandler.removeCallbacksAndMessages(null);
                            connectPollHandler = null;
                            isConnecting = false;
                            finish();
                            Intent i = new Intent(VPNWIFI_ConnectionActivity.this,
                                    VPNWIFI_ConnectionReportActivity.class);
                            startActivity(i);

                        }
                    } else {
                        // Still waiting so postDelayed again
                        connectPollHandler.postDelayed(this, 500);
                    }
                }
            }, 1500);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result starts a toggle. RESULT_OK is -1, so it never overlaps with the
        // code-14 branch below.
        if (resultCode == RESULT_OK) {
            toggleConnection();
        }
        // Code 14 means reconnect: the current VPN is disconnected through the page script if it
        // is up, and the returned intent's action is passed to customForgot. For example, action
        // "abc" yields javascript:customForgot('abc'). A null data intent throws at getAction.
        if(resultCode==14){
            String url = VPNWIFI_MainActivity.webView.getUrl();
            vpnStateText.setText("Reconnecting...");
            if(isNetworkConnected()){
                VPNWIFI_MainActivity.webView.loadUrl("javascript:customDisconnect()");
            }
            String action = data.getAction();


            VPNWIFI_MainActivity.webView.loadUrl("javascript:customForgot('"+data.getAction()+"')");



            // After 2 s, connectionState is forced to "Disconnected" so toggleConnection takes the
            // connect path whatever the real state is, and it then runs the network check and poll
            // as usual.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VPNWIFI_ConnectionActivity.this.connectionState = "Disconnected";
                    VPNWIFI_ConnectionActivity.this.statusText= "Connecting...";
                    VPNWIFI_ConnectionActivity.this.toggleConnection();
                }
            }, 2000);

        }
    }
    @Override
    public void onBackPressed() {
        // Presses within 3000 ms of the last handled one are ignored. If one was handled at 10 000
        // ms, a press at 12 500 is dropped and a press at 13 000 goes through. The activity is
        // closed with finish rather than the default back handling.
        if (SystemClock.elapsedRealtime() - lastBackPressTime < 3000) {
            return;
        }
        lastBackPressTime = SystemClock.elapsedRealtime();
        // Same ad handling as the poll: always start a load when wasConnected is false, and
        // otherwise load only if no interstitial is cached.
        if(TrafficMonitor.wasConnected == false) {
            try {
                InterstitialAd _interstitialAd = AdManager.interstitialAd;
                AdManager.loadInterstitialAd(getApplicationContext());
                finish();
            }catch (Exception e){
                AdManager.loadInterstitialAd(getApplicationContext());
                finish();

            }
        }else{
            try {
                if(AdManager.interstitialAd == null){
                    AdManager.loadInterstitialAd(getApplicationContext());
                }
            }catch (NullPointerException e){

            }
            finish();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and appContext must be set
        // before isNetworkConnected runs further down.
        setContentView(R.layout.vpnwifi_activity_connection);

        isActive = true;
        currentDate = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        swipeToConnect=(ImageView) findViewById(R.id.swipe_to_connect);
        backButton = (ImageView) findViewById(R.id.back);
        connectionTimeText = (TextView)findViewById(R.id.txt_connection_time);
        countryFlag =(ImageView) findViewById(R.id.img_country_flag);
        vpnStateText = (TextView)findViewById(R.id.txt_vpn_state);

        VPNWIFI_ConnectionActivity.appContext =  this;
        // A null country code falls back to Prefs.getDefaultName. If that lookup throws a
        // NullPointerException, Prefs is initialised with this activity and the lookup is retried
        // once.
        try
        {
            if(TrafficMonitor.countryCode == null)
                TrafficMonitor.countryCode = Prefs.getDefaultName();
        }
        catch (NullPointerException ex)
        {
            Prefs.init(this);
            if(TrafficMonitor.countryCode == null)
                TrafficMonitor.countryCode = Prefs.getDefaultName();
        }
        // "USA" and "UK" are matched case-insensitively and shown as full names; any other code is
        // shown as stored.
        if(TrafficMonitor.countryCode.equalsIgnoreCase("USA")){
            TextView select_country  = (TextView) findViewById(R.id.txt_country_name);
            select_country.setText("United States");
        }else if(TrafficMonitor.countryCode.equalsIgnoreCase("UK")) {
            TextView select_country = (TextView) findViewById(R.id.txt_country_name);
            select_country.setText("United Kingdom");
        }else{
            TextView select_country = (TextView) findViewById(R.id.txt_country_name);
            select_country.setText(TrafficMonitor.countryCode);
        }
        if(isNetworkConnected())
        { }
        // The flag image resource is resolved from the same country code through
        // Utils.getFlagResId.
        countryFlag.setImageDrawable(Utils.getDrawable(VPNWIFI_ConnectionActivity.appContext,Utils.getFlagResId(TrafficMonitor.countryCode)));


        // The elapsed-time box is shown only while a VPN is connected or connecting; INVISIBLE
        // keeps its layout space when it is hidden.
        if(isNetworkConnected()){
            connectionTimeText.setVisibility(View.VISIBLE);
            findViewById(R.id.view_box).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.view_box).setVisibility(View.INVISIBLE);
        }
        AdManager.sizeViewDp(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.back), 90, 90);
        AdManager.setViewSize(VPNWIFI_ConnectionActivity.appContext, swipeToConnect, 700, 700);
        AdManager.setViewSize(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.toplayout), 1080, 150);
        AdManager.setViewSize(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.hm_sc_current_city_box), 770, 170);
        AdManager.setViewSize(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.view_box), 770, 170);
        AdManager.sizeViewDp(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.view_img), 111, 111);
        AdManager.sizeViewDp(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.view), 74, 74);
        AdManager.sizeViewDp(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.img_select_country), 74, 74);
        AdManager.sizeViewDp(VPNWIFI_ConnectionActivity.appContext, findViewById(R.id.img_country_flag), 131, 131);

        // Stored usage counts only if it was saved today. For example, "512.0" with a dataLimitMb
        // of 500 shows "Limit Exceeded." A non-numeric stored value makes parseDouble throw.
        if(Prefs.getLastDate().equals(currentDate)){
            double usage = Double.parseDouble(Prefs.getDataUsage());
            if (usage >= TrafficMonitor.dataLimitMb) {
                vpnStateText.setText("Limit Exceeded.");
            }
        }
        handler = new Handler();
        handler.postDelayed(new ConnectionStatusUpdater(this), 500);
        // Each click listener receives this activity and acts on it.
        backButton.setOnClickListener(new BackClickListener(this));
        swipeToConnect.setOnClickListener(new ConnectionToggleListener(this));
        findViewById(R.id.hm_sc_current_city_box).setOnClickListener(new OpenServersListener(this));
        findViewById(R.id.view_box).setOnClickListener(new ConnectionReportListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Removing the pending poll callbacks keeps a running poll from finishing this activity or
        // opening the report after it is destroyed.
        if (connectPollHandler != null) {
            connectPollHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRestart() {
        // Repeats onCreate's country label and flag update, so a changed
        // TrafficMonitor.countryCode appears when the activity comes back to the foreground.
        super.onRestart();

        if(TrafficMonitor.countryCode.equalsIgnoreCase("USA")){
            TextView select_country  = (TextView) findViewById(R.id.txt_country_name);
            select_country.setText("United States");
        }else if(TrafficMonitor.countryCode.equalsIgnoreCase("UK")) {
            TextView select_country = (TextView) findViewById(R.id.txt_country_name);
            select_country.setText("United Kingdom");
        }else{
            TextView select_country = (TextView) findViewById(R.id.txt_country_name);
            select_country.setText(TrafficMonitor.countryCode);
        }
        countryFlag.setImageDrawable(Utils.getDrawable(appContext,Utils.getFlagResId(TrafficMonitor.countryCode)));

    }
}
