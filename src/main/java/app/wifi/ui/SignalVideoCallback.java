package app.wifi.ui;

import com.google.android.gms.ads.VideoController;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

/**
 * Only falls back to the default video-end behaviour. The activity argument is not kept.
 */
public class SignalVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public SignalVideoCallback(SignalTestActivity activity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
