package app.wifi.ui;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;

/**
 * A background thread that posts an update to the UI thread every 10 ms until the end time is reached
 */
public class UiPollingThread extends Thread {
    public static final int DEFAULT_VALUE = 0;

    /** The time, in ms since the epoch, until which polling continues */
    public final long endTime;

    /** Stored but not used by the polling loop */
    public final long duration;

    /** The ticker that started this thread */
    public final SpeedTestTicker host;

    /**
     * Instantiate a new background thread for polling UI data
     *
     * @param controller     The ticker
     * @param endTimestamp   The time until which polling continues
     * @param durationMillis Stored but not used by the polling loop
     */
    public UiPollingThread(SpeedTestTicker controller, long endTimestamp, long durationMillis) {
        host = controller;
        endTime = endTimestamp;
        duration = durationMillis;
    }

    @Override
    public void run() {
        // Only endTime stops the loop, and it must be in epoch milliseconds. If it has already
        // passed, nothing is posted. With endTime five seconds ahead, about 500 posts are made.
        while (System.currentTimeMillis() < endTime) {
            System.currentTimeMillis();
            // The same shared runnable is posted on every pass.
            host.activity.runOnUiThread(LoadRunnable.INSTANCE);

            try {
                // An interrupt is swallowed, so interrupting the thread does not end the loop.
                Thread.sleep(10L);
            } catch (Throwable ignored) {
            }
        }
    }
}
