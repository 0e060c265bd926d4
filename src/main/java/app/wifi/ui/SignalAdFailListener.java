/*
 * Ad listener for the signal test screen that passes failures to the base class and logs a fixed
 * line. It keeps no reference to the activity.
 */
package app.wifi.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

public class SignalAdFailListener extends AdListener {

    public SignalAdFailListener(SignalTestActivity activity) {
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // Only a fixed text is logged; loadAdError's code and message are not written out.
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
