/*
 * Dialog button listener that opens the system Wi-Fi network picker and then dismisses the dialog
 * it was given.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;

// Открывает системный выбор Wi-Fi сети и закрывает диалог.
public final class WifiSettingsListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final Dialog dialog;

    public WifiSettingsListener(MainActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // ACTION_PICK_WIFI_NETWORK shows the platform's network chooser; the activity is started
        // before the dialog is closed.
        this.activity.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
        this.dialog.dismiss();
    }
}
