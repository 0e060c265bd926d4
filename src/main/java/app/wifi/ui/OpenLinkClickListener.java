/*
 * Click handler on QRPreview2Activity that opens the scanned text directly as a URI. If no app
 * takes it, it falls back to a web search for that text. The activity's lastClickTime field serves
 * as the two-second debounce clock.
 */
package app.wifi.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.activity.QRPreview2Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class OpenLinkClickListener implements android.view.View.OnClickListener {
    public final QRPreview2Activity activity;

    public OpenLinkClickListener(QRPreview2Activity qrPreview2Activity) {
        this.activity = qrPreview2Activity;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 2000L) {
            activity.lastClickTime = SystemClock.elapsedRealtime();
            try {
                // Any exception here leads to the search fallback, for example
                // ActivityNotFoundException when no installed app handles the URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.qrData)));
            } catch (Exception e) {
                e.printStackTrace();
                // No app could open the text directly, so search for it instead
                try {
                    // The text is URL-encoded as UTF-8 so it fits in a query string. For example,
                    // "a b&c" becomes "a+b%26c".
                    String query = URLEncoder.encode(activity.qrData, "UTF-8");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://www.google.com/search?q=" + query)));
                } catch (UnsupportedEncodingException | ActivityNotFoundException e1) {
                    // If the fallback also fails, the error is only logged. The tap then has no
                    // visible effect.
                    e1.printStackTrace();
                }
            }
        }
    }
}
