/*
 * Once-per-second task that reschedules itself on the report activity's handler. Each run writes
 * the current elapsed time into report_time, or lastElapsedText when the timer reads zero.
 */
package app.ui.listeners;

import android.widget.TextView;

import app.vpn.TrafficMonitor;
import org.fenvevel.android.client.R;
import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity;

public class ReportTimeTask implements Runnable {
    public final VPNWIFI_ConnectionReportActivity activity;

    public ReportTimeTask(VPNWIFI_ConnectionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task is rescheduled before the update, so each run queues the next one.
        activity.handler.postDelayed(this, 1000);

        // A zeroed elapsed timer (TrafficMonitor appends a space) falls back to lastElapsedText.
        if (TrafficMonitor.elapsedText.trim().equals("00:00:00")) {
            ((TextView) activity.findViewById(R.id.report_time)).setText(TrafficMonitor.lastElapsedText);
        } else {
            ((TextView) activity.findViewById(R.id.report_time)).setText(TrafficMonitor.elapsedText);
        }
    }
}
