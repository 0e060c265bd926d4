/*
 * Firestore query success handler that rebuilds the shared server lists in ListRegistry from each
 * document's "key" and "key1" string fields. It then stores a default name in preferences and asks
 * the main activity to refresh its servers. Each field holds entries separated by "&&", and each
 * entry holds a country followed by server names separated by "#/#". An empty result keeps the old
 * lists and shows a toast, but the preference write and the refresh still run.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.vpn.ListRegistry;
import app.vpn.Prefs;
import common.util.Utils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class DataLoadCallback implements OnSuccessListener {
    public final VPNWIFI_MainActivity activity;

    public DataLoadCallback(VPNWIFI_MainActivity activity) {
        this.activity = activity;
    }

    // Define the onSuccess method
    @Override
    public void onSuccess(Object o) {
        // Cast the object to QuerySnapshot
        QuerySnapshot queryDocumentSnapshots = (QuerySnapshot) o;

        // Check if the query snapshot is empty
        queryDocumentSnapshots.isEmpty();
        if (!queryDocumentSnapshots.isEmpty()) {
            // Get the list of documents in the query snapshot
            List<DocumentSnapshot> list = queryDocumentSnapshots.getDocuments();
            list.size();
            // Initialize the server lists
            ListRegistry.serverEntries = new ArrayList();
            ListRegistry.serverList = new ArrayList();
            for (DocumentSnapshot d : list) {
                // For example, "Canada#/#s1#/#s2" yields separated = [Canada, s1, s2]: index 0
                // picks the flag, and s1 and s2 become server names.
                String[] listArray = d.getString("key").split("&&");

                for (String server : listArray) {
                    // The list is reassigned for each entry, so names are not appended to the
                    // previous entry's list.
                    VPNWIFI_MainActivity.serverNames = new ArrayList();
                    String[] separated = server.split("#/#");
                    int imageId = Utils.getFlagResId(separated[0]);
                    final Drawable flag = Utils.getDrawable(VPNWIFI_MainActivity.appContext, imageId);
                    for (int k = 0; k < separated.length; k++) {
                        if (k != 0) {
                            VPNWIFI_MainActivity.serverNames.add(separated[k]);
                            // Only "key" entries add per-server rows to serverEntries.
                            ListRegistry.serverEntries.add(new CountryEntry(separated[0], "serverCity", separated[k], flag));
                        }
                    }
                    ListRegistry.serverList.add(new ServerItem(separated[0], VPNWIFI_MainActivity.serverNames, flag));
                }
                // "key1" uses the same format but feeds serverList alone.
                listArray = d.getString("key1").split("&&");

                for (String server : listArray) {
                    VPNWIFI_MainActivity.serverNames = new ArrayList();
                    String[] separated = server.split("#/#");
                    int imageId = Utils.getFlagResId(separated[0]);
                    final Drawable flag = Utils.getDrawable(VPNWIFI_MainActivity.appContext, imageId);
                    for (int k = 0; k < separated.length; k++) {
                        if (k != 0) {
                            VPNWIFI_MainActivity.serverNames.add(separated[k]);
                        }
                    }
                    ListRegistry.serverList.add(new ServerItem(separated[0], VPNWIFI_MainActivity.serverNames, flag));
                }
            }
        } else {
            // Show a toast message if no data is found in the database
            Toast.makeText(VPNWIFI_MainActivity.appContext, "No data found in Database", Toast.LENGTH_SHORT).show();
        }
        // This write runs on both branches. commit() writes synchronously, before refreshServers
        // is called.
        Prefs.prefsEditor.putString("default_name", "Canada");
        Prefs.prefsEditor.commit();
        activity.refreshServers();
    }
}
