/*
 * Ad listener that lets the base class handle a load failure and then logs a fixed message. The
 * activity passed to the constructor is not stored.
 */
package app.wifi.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;

public class QrAdFailListener extends AdListener {

    public QrAdFailListener(QRPreviewActivity activity) {
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // The log line carries no error code or message from loadAdError.
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
