/*
 * Dismiss listener for the settings dialog. It resets the settings activity's dialogShowing flag
 * when the dialog closes.
 */
package app.wifi.ui;

import android.content.DialogInterface;

import com.brataro.wifimaster_fastsecuretest.activity.SettingsActivity.SettingsDialogHolder;

public final class SettingsDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final SettingsDialogHolder owner;

    public SettingsDismissListener(SettingsDialogHolder settingsDialogHolder) {
        this.owner = settingsDialogHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // This runs for every kind of dismissal, so the flag can be set again the next time a
        // dialog is shown.
        owner.settingsActivity.dialogShowing = Boolean.FALSE;
    }
}
