/*
 * Ad load listener that, after the base handling, only logs a failed load under the tag TAG. The
 * constructor ignores its Context argument.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;

public class AdLoadListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("TAG", "onAdFailedToLoad: ");
    }

    public AdLoadListener(Context VPNWIFI_connectionReportActivity) {
    }


}
