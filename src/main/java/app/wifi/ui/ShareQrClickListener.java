/*
 * Click handler on QRPreviewActivity that shares the scanned text through the system share sheet.
 * It uses the activity's lastClickTime for a two-second debounce.
 */
package app.wifi.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;

public final class ShareQrClickListener implements android.view.View.OnClickListener {
    public final QRPreviewActivity activity;

    public ShareQrClickListener(QRPreviewActivity qrPreviewActivity) {
        this.activity = qrPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 2000L) {
            // Stamped first, so taps within 2,000 ms of an accepted one are ignored.
            activity.lastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_TEXT, activity.qrData);
            activity.startActivity(Intent.createChooser(intent, "Share QR"));
        }
    }
}
