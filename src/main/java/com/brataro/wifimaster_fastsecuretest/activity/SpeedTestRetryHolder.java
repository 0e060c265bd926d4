package com.brataro.wifimaster_fastsecuretest.activity;

/** Hands the ticker that finished a run to SpeedTestRetryRunnable and the fail button's retry. */
public final class SpeedTestRetryHolder {
    public final SpeedTestActivity.SpeedTestTicker ticker;

    public SpeedTestRetryHolder(SpeedTestActivity.SpeedTestTicker ticker) {
        this.ticker = ticker;
    }
}
