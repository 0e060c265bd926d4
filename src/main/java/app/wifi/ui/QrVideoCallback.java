/*
 * Video lifecycle callback whose only override passes the end-of-video event to the base class;
 * the activity argument is not kept.
 */
package app.wifi.ui;

import com.google.android.gms.ads.VideoController;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;

public class QrVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public QrVideoCallback(QRPreviewActivity activity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
