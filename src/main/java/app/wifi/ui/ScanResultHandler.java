/*
 * Runnable that receives a scan result and routes its text. It opens one of two preview activities
 * and finishes the scan screen, or shows a toast when the code holds no text.
 */
package app.wifi.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.zxing.Result;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreview2Activity;
import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;
import com.brataro.wifimaster_fastsecuretest.activity.QRScanActivity;

public final class ScanResultHandler implements Runnable {
    public final QRScanActivity scanActivity;
    public final Result result;

    public ScanResultHandler(QRScanActivity qRScanActivity, Result result) {
        this.scanActivity = qRScanActivity;
        this.result = result;
    }

    @Override
    public void run() {
        String text = result.getText();
        // Empty text keeps the user on the scan screen with a toast. No preview is opened.
        if (!text.equals("")) {
            // Plain text opens the text preview, links open the link preview
            if (!text.contains("http") && !text.contains("https")) {
                Intent intent = new Intent(scanActivity.context, QRPreviewActivity.class);
                intent.putExtra("data", text);
                scanActivity.startActivity(intent);
                // The scanner finishes after starting the preview, so Back from the preview does
                // not return to it.
                scanActivity.finish();
            } else {
                Intent intent = new Intent(scanActivity.context, QRPreview2Activity.class);
                intent.putExtra("data", text);
                scanActivity.startActivity(intent);
                scanActivity.finish();
            }
        } else {
            Toast.makeText(scanActivity.context, "No Text in QR Code", Toast.LENGTH_SHORT).show();
        }
    }
}
