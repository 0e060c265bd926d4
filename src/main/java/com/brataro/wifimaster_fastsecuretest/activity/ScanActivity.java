/*
 * Reads the device's saved Wi-Fi configurations, strips the quotes from each SSID, and shows one
 * WifiNetwork per entry in a vertical RecyclerView through WifiListAdapter. The list is built once
 * in onCreate and does not refresh while the screen is open. getNetworkName returns a connection's
 * SSID as is, quotes included.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brataro.wifimaster_fastsecuretest.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RecyclerBinding;
import app.wifi.list.WifiListAdapter;
import app.wifi.model.WifiNetwork;

/**
 * Lists the Wi-Fi networks saved on the device; WifiListAdapter marks the connected one.
 */
public class ScanActivity extends Activity {
    public RecyclerBinding binding;

    /** The SSID of a connection, in double quotes when it is a UTF-8 name. */
    public static String getNetworkName(WifiInfo info) {
        // No quotes are stripped here, unlike the list. A network named Home comes back as "Home"
        // with the quotes, so it must be unquoted before comparing it with list entries.
        return info.getSSID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        binding = new RecyclerBinding(findViewById(R.id.relative), findViewById(R.id.frame),
                findViewById(R.id.back), findViewById(R.id.upper), findViewById(R.id.image),
                findViewById(R.id.llayout), findViewById(R.id.count), findViewById(R.id.txt),
                findViewById(R.id.footer), findViewById(R.id.rootView), findViewById(R.id.list),
                findViewById(R.id.label));
        ArrayList<WifiNetwork> networks = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Null on older Android while Wi-Fi is off.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs are stored quoted, so "Home" becomes Home. Every double quote is
                // removed, including any inside the name, and hex SSIDs, which have no quotes,
                // pass through unchanged.
                networks.add(new WifiNetwork(config.SSID.replace("\"", "")));
            }
        }
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(new WifiListAdapter(this, networks));
        // binding.image acts as the back control here, closing the list.
        binding.image.setOnClickListener(v -> finish());
    }
}
