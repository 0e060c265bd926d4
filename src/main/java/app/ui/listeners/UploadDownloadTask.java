/*
 * Runnable that formats fixed upload and download amounts with Utils.formatData and writes them
 * into the report activity's two data text views, reached through outer.outer.
 */
package app.ui.listeners;

import android.widget.TextView;

import org.fenvevel.android.client.R;
import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity.ReportStats;
import common.util.Utils;

public class UploadDownloadTask implements Runnable {
    public final double uploadU;
    public final ReportStats outer;
    public final double downloadU;

    public UploadDownloadTask(ReportStats reportStats, double uploadValue, double downloadValue) {
        outer = reportStats;
        uploadU=uploadValue;
        downloadU=downloadValue;
    }

    @Override
    public void run() {
        // The values are captured at construction, so every run shows the same figures; new
        // figures need a new task.
        String upload =Utils.formatData(uploadU, false);
        String download=Utils.formatData(downloadU, false);
        ((TextView)outer.outer.findViewById(R.id.txtUploadData)).setText("Data Upload\n"+upload);
        ((TextView)outer.outer.findViewById(R.id.txtDownloadData)).setText("Data Download\n"+download);
    }
}
