/*
 * A video lifecycle callback whose only override passes video end to the base class; the
 * constructor ignores its activity argument.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity;

/**
 * Defers to the default video-end handling.
 */
public class ReportVideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    public ReportVideoEndCallback(VPNWIFI_ConnectionReportActivity activity) {
    }
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
