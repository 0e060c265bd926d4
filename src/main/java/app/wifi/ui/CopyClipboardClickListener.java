/*
 * Click handler for QRPreview2Activity, the screen ScanResultHandler opens for scanned text
 * containing "http". It copies the activity's qrData to the system clipboard as plain text and
 * shows a confirmation toast. The activity's lastClickTime field serves as the debounce clock.
 */
package app.wifi.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.brataro.wifimaster_fastsecuretest.activity.QRPreview2Activity;

public final class CopyClipboardClickListener implements android.view.View.OnClickListener {
    public final QRPreview2Activity activity;

    public CopyClipboardClickListener(QRPreview2Activity qrPreview2Activity) {
        this.activity = qrPreview2Activity;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 2000L) {
            // The stamp is taken before the copy. After a tap at 10,000 ms, a tap at 11,500 ms is
            // dropped because 1,500 is below 2,000, and a tap at 12,000 ms is accepted.
            activity.lastClickTime = SystemClock.elapsedRealtime();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", activity.qrData);
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
            }
            // The toast shows even if no clipboard service was returned and nothing was copied.
            Toast.makeText(activity.context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
        }
    }
}
