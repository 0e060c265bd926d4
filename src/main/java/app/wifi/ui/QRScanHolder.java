/*
 * Holder whose only content is a reference to the QRScanActivity it was built with. It has no
 * behavior.
 */
package app.wifi.ui;

import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;

public final class QRScanHolder {

    public final QRScanActivity scanActivity;

    public QRScanHolder(QRScanActivity qRScanActivity) {
        this.scanActivity = qRScanActivity;
    }
}
