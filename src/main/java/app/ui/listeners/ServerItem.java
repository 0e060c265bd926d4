package app.ui.listeners;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

// ===== Data Model =====
public class ServerItem {
    /**
     * Matched against "USA" and "UK" for display names. Any other code is shown uppercased.
     */
    public String countryCode;          // Country code like "USA", "UK"
    /**
     * Only the size of this list is shown, as the row's server count.
     */
    public ArrayList<String> servers;   // List of servers in this country
    public Drawable flag;               // Country flag drawable

    // ===== Constructor =====
    public ServerItem(String countryCode, ArrayList<String> servers, Drawable flag) {
        this.countryCode = countryCode;
        this.servers = servers;
        this.flag = flag;
    }
}
