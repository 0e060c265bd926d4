package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

// ===============================
// AdLoadErrorListener
// ===============================
// This listener handles failed attempts to load an ad by logging them.
public class AdLoadErrorListener extends AdListener {

    // ===============================
    // Constructor: the activity reference is not kept
    public AdLoadErrorListener(VPNWIFI_ConnectionActivity activity) {

    }

    // ===============================
    // Callback: Ad failed to load
    //
    // Parameters:
    // - LoadAdError loadAdError : contains error code and message
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        // Call super to ensure default behavior
        super.onAdFailedToLoad(loadAdError);

        // Log the failure
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
