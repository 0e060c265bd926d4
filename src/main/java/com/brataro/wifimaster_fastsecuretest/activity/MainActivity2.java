package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.brataro.wifimaster_fastsecuretest.R;

import app.wifi.ui.BrowserButtonListener;
import app.wifi.ui.QrScanButtonListener;
import app.wifi.ui.ScanButtonListener;
import app.wifi.ui.SignalButtonListener;
import app.wifi.ui.SpeedTestButtonListener;

/**
 * The Wi-Fi tools hub: saved Wi-Fi list, signal meter, speed test, QR scanner and browser.
 */
public class MainActivity2 extends Activity {
    /** Time of the last accepted tap; every hub button ignores taps less than 3 s after it. */
    public long lastClickTime;
    public WifiManager wifiManager;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        context = this;
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        findViewById(R.id.scan_button).setOnClickListener(new ScanButtonListener(this));
        findViewById(R.id.signal_button).setOnClickListener(new SignalButtonListener(this));
        findViewById(R.id.speed_button).setOnClickListener(new SpeedTestButtonListener(this));
        findViewById(R.id.qr_button).setOnClickListener(new QrScanButtonListener(this));
        findViewById(R.id.browser_button).setOnClickListener(new BrowserButtonListener(this));
    }
}
