/*
 * Click handler that starts a scan through the scanner object owned by QRScanActivity.
 */
package app.wifi.ui;

import android.view.View;

import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;

public final class ScanButtonClickListener implements android.view.View.OnClickListener {
    public final QRScanActivity scanActivity;

    public ScanButtonClickListener(QRScanActivity qRScanActivity) {
        this.scanActivity = qRScanActivity;
    }

    @Override
    public void onClick(View view) {
        scanActivity.scanner.startScan();
    }
}
