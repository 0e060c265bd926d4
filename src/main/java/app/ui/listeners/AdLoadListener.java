package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity;

/**
 * Logs load failures, then defers to the default handling.
 */
public class AdLoadListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("TAG", "onAdFailedToLoad: ");
    }

    public AdLoadListener(VPNWIFI_ConnectionReportActivity VPNWIFI_connectionReportActivity) {
    }


}
