/*
 * Extends the ad listener so a failed ad load runs the base class's handling and then writes one
 * info-level log line; the constructor does not keep the activity.
 */
package app.wifi.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;

/**
 * An ad listener that only logs failure notifications
 */
public class AdFailureLogger extends AdListener {
    public AdFailureLogger(MainActivity act) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.i("TAG","onAdFailedToLoad: ");
    }
}
