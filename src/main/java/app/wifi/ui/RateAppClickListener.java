/*
 * Click handler in the settings dialog that opens the app's store listing page in a viewer.
 */
package app.wifi.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.activity.SettingsActivity.SettingsDialogHolder;

public final class RateAppClickListener implements android.view.View.OnClickListener {
    public final SettingsDialogHolder owner;

    public RateAppClickListener(SettingsDialogHolder settingsDialogHolder) {
        this.owner = settingsDialogHolder;
    }

    @Override
    public void onClick(View view) {
        // The listing id comes from getPackageName at run time, so it matches whatever package the
        // app is installed under.
        owner.settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + owner.settingsActivity.getPackageName())));
    }
}
