/*
 * Click handler that opens the logo_inapp_link string resource with an ACTION_VIEW intent.
 */
package app.wifi.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

public final class LogoLinkClickListener implements android.view.View.OnClickListener {
    public final SpeedTestActivity activity;

    public LogoLinkClickListener(SpeedTestActivity speedTestActivity) {
        this.activity = speedTestActivity;
    }

    @Override
    public void onClick(View view) {
        String logoInAppLink = activity.getString(R.string.logo_inapp_link);
        // An empty resource value disables the click. Nothing is parsed or started.
        if (!logoInAppLink.isEmpty()) {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
            launchBrowser.setData(Uri.parse(logoInAppLink));
            activity.startActivity(launchBrowser);
        }
    }
}
