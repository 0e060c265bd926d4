/*
 * Opens the system Wi-Fi network picker via ACTION_PICK_WIFI_NETWORK and then closes the given
 * dialog; SignalButtonListener attaches it to the turn-on button of its Wi-Fi-off dialog.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.activity.MainActivity2;

public final class WifiSettingsClickListener implements View.OnClickListener {

  public final MainActivity2 activity;
  public final Dialog dialog;

  public WifiSettingsClickListener(MainActivity2 mainActivity2, Dialog dialog) {
    this.activity = mainActivity2;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    activity.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
    dialog.dismiss();
  }
}
