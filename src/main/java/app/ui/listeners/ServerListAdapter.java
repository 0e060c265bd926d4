/*
 * Shows one row per ServerItem in a RecyclerView: the country name, the size of its server list as
 * a count, and its flag. The row whose code matches TrafficMonitor.countryCode also gets a
 * pointer. Each bound row gets a new ServerClickListener built from this adapter and the row's
 * position. The Marker passed in is stored in a public field. Views are inflated from one layout
 * and sized once in the holder constructor.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.wifi.ui.AdManager;
import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.R;

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter reads this list by reference without copying it, so changes made elsewhere show
     * up once RecyclerView is notified.
     */
    public ArrayList<ServerItem> items;
    public Marker listener;

    // ===== Constructor =====
    public ServerListAdapter(ArrayList<ServerItem> items, Marker listener) {
        this.items = items;
        this.listener = listener;
    }

    // ===== Adapter Methods =====
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder holder1 = (ServerViewHolder) holder;

        // Set country name
        if (items.get(position).countryCode.equalsIgnoreCase("USA")) {
            holder1.countryName.setText("United States");
        } else if (items.get(position).countryCode.equalsIgnoreCase("UK")) {
            holder1.countryName.setText("United Kingdom");
        } else {
            // Codes other than USA and UK are shown upper-cased with the root locale, so "de"
            // becomes "DE". The two named codes match in any letter case.
            holder1.countryName.setText(items.get(position).countryCode.toUpperCase(Locale.ROOT));
        }

        // Set server count
        holder1.cityName.setText(items.get(position).servers.size() + " Servers");

        // Click listener on row
        holder1.itemView.setOnClickListener(new ServerClickListener(this, position));

        // Highlight selected server
        String currentCountry = TrafficMonitor.countryCode;
        // Unlike the name check, this comparison is case-sensitive, so "usa" in the list and "USA"
        // as the current code leave the row unmarked.
        if (items.get(position).countryCode.equals(currentCountry)) {
            holder1.selectIcon.setImageResource(R.drawable.select_pointer);
        } else {
            // Clearing the image matters because holders are recycled; without it a reused row
            // would keep the pointer from an earlier position.
            holder1.selectIcon.setImageDrawable(null);
        }

        // Set flag
        holder1.flagView.setImageDrawable(items.get(position).flag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vpnwifi_server_container, parent, false);
        return new ServerViewHolder(view);
    }

    // ===== ViewHolder =====
    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView countryName, cityName;
        public ImageView selectIcon, flagView;
        public ConstraintLayout rowLayout;

        public ServerViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            cityName = itemView.findViewById(R.id.cityName);
            selectIcon = itemView.findViewById(R.id.selectUnselect);
            flagView = itemView.findViewById(R.id.country_flag);
            rowLayout = itemView.findViewById(R.id.free_country_row_item);

            // Resize views
            AdManager.sizeViewDp(itemView.getContext(), flagView, 110, 110);
            // Sizes are set per holder rather than per bind, so every recycled row keeps them.
            AdManager.sizeViewDp(itemView.getContext(), selectIcon, 52, 52);
            AdManager.setViewSize(itemView.getContext(), rowLayout, 998, 157);
        }
    }
}
