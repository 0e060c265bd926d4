package com.brataro.wifimaster_fastsecuretest.activity;

import app.wifi.ui.SignalUpdateRunnable;

/**
 * Posts a SignalUpdateRunnable now and again every second while the signal screen is up.
 */
public class SignalTestHolder implements Runnable {
    public final SignalTestActivity outer;

    public SignalTestHolder(SignalTestActivity outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.handler.post(new SignalUpdateRunnable(this));
        outer.handler.postDelayed(this, 1000L);
    }
}
