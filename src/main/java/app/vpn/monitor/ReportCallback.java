package app.vpn.monitor;

/**
 * Receives the upload and download totals, in bytes, that each ReportTimer tick measures. Called on
 * the timer's own thread.
 */
public interface ReportCallback {
    void onTraffic(double upload, double download);
}
