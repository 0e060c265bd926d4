/*
 * Click handler for QRPreviewActivity, the screen ScanResultHandler opens for scanned text without
 * "http". It copies the activity's qrData to the clipboard as plain text and shows a toast. The
 * activity's lastClickTime field serves as the debounce clock.
 */
package app.wifi.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.brataro.wifimaster_fastsecuretest.activity.QRPreviewActivity;

public final class CopyTextClickListener implements android.view.View.OnClickListener {
    public final QRPreviewActivity activity;

    public CopyTextClickListener(QRPreviewActivity qrPreviewActivity) {
        this.activity = qrPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 2000L) {
            // The time is stamped before the copy. A second tap 1,999 ms later is ignored, and one
            // 2,000 ms later goes through.
            activity.lastClickTime = SystemClock.elapsedRealtime();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", activity.qrData);
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
            }
            // The toast appears whether or not a clipboard was available to copy into.
            Toast.makeText(activity.context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
        }
    }
}
