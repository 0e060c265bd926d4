package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brataro.wifimaster_fastsecuretest.R;

/** The exit screen that the notification page opens after a back press; back on it closes the app. */
public class Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
