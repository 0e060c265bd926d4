package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

/**
 * The activity passed in is not stored. onVideoEnd only defers to the base class.
 */
public class VideoEndCallback extends VideoController.VideoLifecycleCallbacks{

    // Constructor accepting reference to the activity
    public VideoEndCallback(VPNWIFI_ConnectionActivity activity)
    {

    }

    @Override
    public void onVideoEnd() {
        // This method is called when the video ad ends
        super.onVideoEnd();
    }
}
