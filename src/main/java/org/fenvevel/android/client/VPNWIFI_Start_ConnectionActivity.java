/*
 * Shows a VPN connect screen that starts or stops the tunnel and tracks the result. A tap reaches
 * toggleConnection through the listeners set in onCreate. It checks the network, starts polling
 * with watchConnection, then asks the main screen's web view to run a JavaScript toggle. The poll
 * reads the system VPN network through isVpnConnected until the state flips, then updates the
 * label, re-enables the button, and after a connect opens the next screen. The static context set
 * in onCreate must exist before isVpnConnected runs, and onDestroy stops any pending poll.
 */
package org.fenvevel.android.client;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.Utils;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.vpn.Prefs;
import app.vpn.TrafficMonitor;
import app.wifi.ui.AdManager;
import app.ui.listeners.OpenMainListener;
import app.ui.listeners.OpenStartActivityListener;
import app.ui.listeners.StartBackClickListener;
import app.ui.listeners.StartStatusUpdater;
import app.ui.listeners.VpnToggleAltListener;
import app.ui.listeners.VpnToggleListener;

import java.util.Date;

public class VPNWIFI_Start_ConnectionActivity extends AppCompatActivity {
    public ImageView swipeToConnect;
    public ImageView quickConnect;
    public Button moreOption;
    /**
     * Static and shared: onCreate assigns it and makes it visible only when a VPN is already up at
     * creation.
     */
    public static TextView connectionTimeText;
    public Handler statusHandler;
    /**
     * Set to this activity in onCreate; isVpnConnected, the Glide load and the flag and size
     * helpers all read it.
     */
    public static Context context;
    public ImageView countryFlag;
    public TextView vpnStateText;
    /**
     * toggleConnection treats exactly "Connected" as the state to disconnect from, and any other
     * value, including the empty default, as a request to connect.
     */
    public String connectionState = "";

    public long toggleStartTime = 0;
    public long connectTimeout = 7 * 1000;
    public long lastToggleTime = 0;
    public String statusText = "";
    /**
     * Null when no poll is running; watchConnection creates it and the poll sets it back to null
     * when it ends.
     */
    public Handler pollHandler = null;
    /**
     * True from the start of watchConnection until its poll sees the awaited VPN state.
     */
    public boolean isConnecting = false;
    /**
     * Today's date as yyyy-MM-dd, compared with Prefs.getLastDate so that stored usage only counts
     * when it was recorded today.
     */
    public String date;

    /**
     * Asks ConnectivityManager for the TYPE_VPN network; a missing network gives false, and both
     * connected and still connecting give true.
     */
    public static Boolean isVpnConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The exact text "Disconnecting...." with four dots picks the disconnect poll; any other text
     * waits for a connect. The first check runs after 1500 ms and later ones every 500 ms, so a
     * VPN that comes up at 2.3 s is seen at the 2.5 s check.
     */
    public final void watchConnection(String s) {
        swipeToConnect.setEnabled(false);
        isConnecting = true;
        Glide.with(context).load(R.drawable.vpn_2).into(swipeToConnect);
        vpnStateText.setText(s);
        // new Handler() binds to the calling thread's Looper, so the poll runnables run on that
        // thread and update the views there.
        pollHandler = new Handler();
        if (s.equals("Disconnecting....")) {
            // Poll until the VPN network is gone
            pollHandler.postDelayed(new Runnable() {
                              @Override
                              public void run() {

                                  if (!isVpnConnected()) {
                                      try {
                                          InterstitialAd interstitialAd = AdManager.interstitialAd;
                                          AdManager.loadInterstitialAd(getApplicationContext());
                                          vpnStateText.setText("Disconnected");
                                          swipeToConnect.setEnabled(true);
                                          // Clearing callbacks and nulling the handler ends the
                                          // poll, so onDestroy has nothing left to cancel.
                                          pollHandler.removeCallbacksAndMessages(null);
                                          pollHandler = null;
                                          isConnecting = false;

                                      } catch (Exception ex) {
                                          AdManager.loadInterstitialAd(getApplicationContext());
                                          vpnStateText.setText("Disconnected");
                                          swipeToConnect.setEnabled(true);
                                          pollHandler.removeCallbacksAndMessages(null);
                                          pollHandler = null;
                                          isConnecting = false;

                                      }
                                  } else {
                                      // The VPN is still present, so the runnable posts itself
                                      // again and keeps polling.
                                      pollHandler.postDelayed(this, 500);
                                  }
                              }
                          },
                    1500);

        } else {
            // Poll until the VPN network is up, then open the next screen
            pollHandler.postDelayed(new Runnable() {

                              @Override
                              public void run() {

                                  if (isVpnConnected()) {
                                      try {
                                          AdManager.loadInterstitialAd(getApplicationContext());
                                          vpnStateText.setText("Connected");
                                          swipeToConnect.setEnabled(true);
                                          pollHandler.removeCallbacksAndMessages(null);
                                          pollHandler = null;
                                          isConnecting = false;
                                          try {
                                              // The next screen is looked up by class name at
                                              // runtime; if the class is missing, the stack trace
                                              // is printed and this screen stays.
                                              Intent intent = new Intent(VPNWIFI_Start_ConnectionActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
                                              // An existing instance is brought forward instead
                                              // of stacking a new one.
                                              intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                              startActivity(intent);
                                          } catch (ClassNotFoundException e) {
                                              e.printStackTrace();
                                          }
                                      } catch (Exception ex) {
                                          // Same recovery as the try block, so the button is
                                          // re-enabled and navigation still happens after an ad
                                          // failure.
                                          AdManager.loadInterstitialAd(getApplicationContext());
                                          vpnStateText.setText("Connected");
                                          swipeToConnect.setEnabled(true);
                                          pollHandler.removeCallbacksAndMessages(null);
                                          pollHandler = null;
                                          isConnecting = false;
                                          try {
                                              Intent intent = new Intent(VPNWIFI_Start_ConnectionActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity2"));
                                              intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                              startActivity(intent);
                                          } catch (ClassNotFoundException e) {
                                              e.printStackTrace();
                                          }
                                      }
                                  } else {
                                      // No VPN yet, so the runnable checks again in 500 ms; there
                                      // is no upper limit on how long it keeps polling.
                                      pollHandler.postDelayed(this, 500);
                                  }

                              }
                          },
                    1500);
        }

    }

    /**
     * A connect needs an active network, but a disconnect does not. toggleStartTime keeps the
     * start time only for a connect that goes ahead and is 0 otherwise.
     */
    public final void toggleConnection() {
        swipeToConnect.setEnabled(false);
        statusText = "Connecting...";
        this.toggleStartTime = System.currentTimeMillis();
        // Only the exact text "Connected" takes the disconnect branch, which skips the network
        // check.
        if (this.connectionState.equals("Connected")) {
            this.toggleStartTime = 0;
            statusText = "Disconnecting....";
        } else {
            final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // With no active connected network the method resets the timer, re-enables the button
            // and returns before polling starts or the JavaScript runs.
            Boolean networkState = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
            if (networkState == false) {
                this.toggleStartTime = 0;
                swipeToConnect.setEnabled(true);
                return;
            }
        }
        // Polling starts before the web view call, so the label and the disabled button change at
        // once.
        this.watchConnection(statusText);

        VPNWIFI_MainActivity.webView.getUrl();
        // Runs customConnectionToggle in the main screen's static web view, which must already be
        // set when a toggle happens.
        VPNWIFI_MainActivity.webView.loadUrl("javascript:customConnectionToggle()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Intent intent = data;
        if (resultCode == RESULT_OK) {
            this.toggleConnection();
        }
        if (resultCode == 14) {
            VPNWIFI_MainActivity.webView.getUrl();
            vpnStateText.setText("Reconnecting...");
            if (isVpnConnected()) {
                VPNWIFI_MainActivity.webView.loadUrl("javascript:customDisconnect()");
            }
            String action = intent.getAction();
            // Escape the action so it stays inside the JavaScript string literal
            String safeAction = action == null ? null : action.replace("\\", "\\\\").replace("'", "\\'");
            // A null action is concatenated as the text null, so the script receives the string
            // 'null' in quotes.
            VPNWIFI_MainActivity.webView.loadUrl("javascript:customForgot(" + "'" + safeAction + "'" + ")");
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              // Forcing the state to "Disconnected" makes
                                              // toggleConnection take the connect branch and not
                                              // the disconnect branch.
                                              connectionState = "Disconnected";
                                              statusText = "Connecting...";
                                              toggleConnection();
                                          }
                                      },
                    2000);

        }
    }


    @Override
    public void onBackPressed() {
        try {
            InterstitialAd interstitialAd = AdManager.interstitialAd;
            try {
                Intent intent = new Intent(VPNWIFI_Start_ConnectionActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            try {
                Intent intent = new Intent(VPNWIFI_Start_ConnectionActivity.this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.MainActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpnwifi_activity_start_connection);
        date = DateFormat.format("yyyy-MM-dd", new Date()).toString();

        this.swipeToConnect = (ImageView) findViewById(R.id.swipe_to_connect);
        this.quickConnect = (ImageView) findViewById(R.id.quickconnect);
        this.moreOption = (Button) findViewById(R.id.more_option);
        VPNWIFI_Start_ConnectionActivity.connectionTimeText = (TextView) findViewById(R.id.txt_connection_time);
        this.countryFlag = (ImageView) findViewById(R.id.img_country_flag);
        this.vpnStateText = (TextView) findViewById(R.id.txt_vpn_state);

        // Must be assigned before isVpnConnected and the flag and size helpers below use it.
        VPNWIFI_Start_ConnectionActivity.context = this;
        // Fills a missing country code from Prefs, so later code, including onRestart, can call
        // equalsIgnoreCase on it.
        if (TrafficMonitor.countryCode == null) {
            TrafficMonitor.countryCode = Prefs.getDefaultName();
        }
        // Matches case-insensitively: "usa" and "UK" show full names, and any other code is shown
        // as it is.
        if (TrafficMonitor.countryCode.equalsIgnoreCase("USA")) {
            ((TextView) findViewById(R.id.txt_country_name)).setText("United States");
        } else if (TrafficMonitor.countryCode.equalsIgnoreCase("UK")) {
            ((TextView) findViewById(R.id.txt_country_name)).setText("United Kingdom");
        } else {
            ((TextView) findViewById(R.id.txt_country_name)).setText(TrafficMonitor.countryCode);
        }
        isVpnConnected();
        countryFlag.setImageDrawable(Utils.getDrawable(VPNWIFI_Start_ConnectionActivity.context, Utils.getFlagResId(TrafficMonitor.countryCode)));
        findViewById(R.id.skip).setVisibility(View.GONE);
        // The time text appears only when a VPN is already up; view_box is hidden in both cases.
        if (isVpnConnected()) {
            connectionTimeText.setVisibility(View.VISIBLE);
            findViewById(R.id.view_box).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_box).setVisibility(View.GONE);
        }
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.back), 80, 80);
        AdManager.setViewSize(VPNWIFI_Start_ConnectionActivity.context, swipeToConnect, 573, 565);
        AdManager.setViewSize(VPNWIFI_Start_ConnectionActivity.context, quickConnect, 490, 135);
        AdManager.setViewSize(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.hm_sc_topbar), 1080, 150);
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.speed_test), 80, 80);
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.location), 80, 80);
        AdManager.setViewSize(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.hm_sc_current_city_box), 749, 155);
        AdManager.setViewSize(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.view_box), 749, 155);
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.view_img), 95, 95);
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.view), 74, 74);
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.img_select_country), 74, 74);
        AdManager.sizeViewDp(VPNWIFI_Start_ConnectionActivity.context, findViewById(R.id.img_country_flag), 131, 131);

        // Checks the limit only when the stored usage date is today. For example, a stored usage
        // of "512.0" against a dataLimitMb of 500 shows the limit message.
        if(Prefs.getLastDate().equals(date) && Double.parseDouble(Prefs.getDataUsage()) >= TrafficMonitor.dataLimitMb) {
            this.vpnStateText.setText("Limit Exceeded.");
        }
        this.statusHandler = new Handler();
        // StartStatusUpdater first runs 500 ms after creation and receives this activity.
        this.statusHandler.postDelayed(new StartStatusUpdater(this), 500);
        this.moreOption.setOnClickListener(new OpenMainListener(this));
        this.swipeToConnect.setOnClickListener(new VpnToggleListener(this));
        this.quickConnect.setOnClickListener(new VpnToggleAltListener(this));
        findViewById(R.id.skip).setOnClickListener(new OpenStartActivityListener(this));
        findViewById(R.id.back).setOnClickListener(new StartBackClickListener(this));
        // The location screen is opened directly, while the speed test below is found by class
        // name at runtime.
        findViewById(R.id.location).setOnClickListener(v -> startActivity(new Intent(this, VPNWIFI_LocationActivity.class)));
        findViewById(R.id.speed_test).setOnClickListener(v -> {
            try {
                startActivity(new Intent(this, Class.forName("com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refreshes the country name and flag on return, so a code changed while this screen was
        // hidden appears; this assumes onCreate has already made countryCode non-null.
        if (TrafficMonitor.countryCode.equalsIgnoreCase("USA")) {
            ((TextView) findViewById(R.id.txt_country_name)).setText("United States");
        } else if (TrafficMonitor.countryCode.equalsIgnoreCase("UK")) {
            ((TextView) findViewById(R.id.txt_country_name)).setText("United Kingdom");
        } else {
            ((TextView) findViewById(R.id.txt_country_name)).setText(TrafficMonitor.countryCode);
        }
        countryFlag.setImageDrawable(Utils.getDrawable(VPNWIFI_Start_ConnectionActivity.context, Utils.getFlagResId(TrafficMonitor.countryCode)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending poll runnable so it cannot touch the views of a destroyed activity.
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
    }
}
