package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.brataro.wifimaster_fastsecuretest.R;

import app.wifi.ui.RateAppClickListener;
import app.wifi.ui.SettingsDismissListener;

/**
 * Settings screen, opened from the VPN report: its rate row opens the rate dialog.
 */
public class SettingsActivity extends Activity {
    /** True while the rate dialog is up, so a second tap does not open another. */
    public Boolean dialogShowing = Boolean.FALSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.rate_app).setOnClickListener(v -> {
            if (!dialogShowing) {
                new SettingsDialogHolder(this).show();
            }
        });
    }

    /** Builds the rate dialog: Rate Now opens the store listing. */
    public static class SettingsDialogHolder {
        public final SettingsActivity settingsActivity;

        public SettingsDialogHolder(SettingsActivity settingsActivity) {
            this.settingsActivity = settingsActivity;
        }

        public void show() {
            Dialog dialog = new Dialog(settingsActivity);
            dialog.setContentView(R.layout.dialog_rate);
            dialog.findViewById(R.id.rate_now).setOnClickListener(new RateAppClickListener(this));
            dialog.setOnDismissListener(new SettingsDismissListener(this));
            settingsActivity.dialogShowing = Boolean.TRUE;
            dialog.show();
        }
    }
}
