/*
 * Binds a list of Wi-Fi networks to rows and marks the one whose SSID matches the current
 * connection. Each bind queries ConnectivityManager and WifiManager and stores the quote-stripped
 * SSID in currentSsid. It then sets the row's icon and label, which ConnectClickListener later
 * reads, and attaches a new click listener that shares lastConnectTime through this adapter. Row
 * views are looked up and scaled once, in the view holder.
 */
package app.wifi.list;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.scale.ViewScaler;
import app.wifi.model.WifiNetwork;

import com.example.wifimaster_fastsecuretest.R;

import java.util.ArrayList;

public class WifiListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<WifiNetwork> networks;
    /**
     * elapsedRealtime in milliseconds at the last accepted row tap, read and written by
     * ConnectClickListener.
     */
    public long lastConnectTime;

    /**
     * Recomputed on every bind, so it reflects connection state when that row was bound. It is
     * "Unknown" when Wi-Fi is not connected or no SSID is reported.
     */
    public String currentSsid;

    public WifiListAdapter(Context context, ArrayList<WifiNetwork> arrayList) {
        this.context = context;
        this.networks = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WifiViewHolder wifiViewHolder = (WifiViewHolder) holder;
        Context context = this.context;
        // Connection state is queried once per row bound, not once per list refresh.
        if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                this.currentSsid = wifiInfo.getSSID();
            } else {
                this.currentSsid = "Unknown";
            }
        } else {
            this.currentSsid = "Unknown";
        }
        
        // WifiInfo reports SSIDs wrapped in double quotes. Stripping every quote turns a reported
        // "HomeNet" into HomeNet, so it can equal the model's ssid.
        this.currentSsid = this.currentSsid.replace("\"", "");
        if (this.currentSsid.equals(networks.get(position).ssid)) {
            wifiViewHolder.connectIcon.setImageResource(R.drawable.connected);
            // ConnectClickListener compares against this exact text, so changing it here breaks
            // the already-connected check.
            wifiViewHolder.connectText.setText("Connected");
            wifiViewHolder.connectText.setTextColor(Color.BLACK);
        } else {
            wifiViewHolder.connectIcon.setImageResource(org.fenvevel.android.client.R.drawable.connect_unpress);
            wifiViewHolder.connectText.setText("Saved,encrypted");
            wifiViewHolder.connectText.setTextColor(context.getResources().getColor(com.pratik.commonnhelper.R.color.gray));
        }
        wifiViewHolder.nameText.setText(networks.get(position).ssid);
        // A fresh listener per bind ties the click to this holder, and the whole itemView is
        // clickable, not just the icon.
        holder.itemView.setOnClickListener(new ConnectClickListener(this, wifiViewHolder));

    }

    /**
     * Non-static inner class, so the constructor can pass the adapter's context to the scalers.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout middleLayout;
        public ImageView secureLogo;
        public ImageView wifiLogo;
        public TextView nameText;
        public TextView connectText;
        public ImageView connectIcon;

        public WifiViewHolder(View itemView) {
            super(itemView);
            // IDs come from the item_create layout inflated in onCreateViewHolder.
            middleLayout = itemView.findViewById(R.id.middellay);
            secureLogo = itemView.findViewById(R.id.securelogo);
            wifiLogo = itemView.findViewById(R.id.logowifi);
            nameText = itemView.findViewById(R.id.wifi_name);
            connectText = itemView.findViewById(R.id.connecttext);
            connectIcon = itemView.findViewById(R.id.connect);
            // Each child view gets its own ViewScaler with layoutMode -1. This is applied once
            // when the holder is created, not on every bind.
            ViewScaler middleScaler = new ViewScaler();
            middleScaler.view = middleLayout;
            middleScaler.layoutMode = -1;
            middleScaler.scale(context);
            ViewScaler secureScaler = new ViewScaler();
            secureScaler.view = secureLogo;
            secureScaler.layoutMode = -1;
            secureScaler.scale(context);
            ViewScaler wifiLogoScaler = new ViewScaler();
            wifiLogoScaler.view = wifiLogo;
            wifiLogoScaler.layoutMode = -1;
            wifiLogoScaler.scale(context);
            ViewScaler nameScaler = new ViewScaler();
            nameScaler.view = nameText;
            nameScaler.layoutMode = -1;
            nameScaler.scale(context);
            ViewScaler connectTextScaler = new ViewScaler();
            connectTextScaler.view = connectText;
            connectTextScaler.layoutMode = -1;
            connectTextScaler.scale(context);
            ViewScaler connectIconScaler = new ViewScaler();
            connectIconScaler.view = connectIcon;
            connectIconScaler.layoutMode = -1;
            connectIconScaler.scale(context);

        }

    }

    @Override
    public int getItemCount() {
        // Reads the list live, so networks must not be null once the adapter is attached.
        return networks.size();
    }


}
