/*
 * Runnable built by SpeedTestTicker with a snapshot of progress, ping and jitter. When run, it
 * writes the ping and jitter values into their text views on the speed-test screen. It must run on
 * the UI thread.
 */
package app.wifi.ui;

import android.widget.TextView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;

public final class PingJitterUpdater implements Runnable {
    public final double progress;
    public final double ping;
    public final double jitter;
    public final SpeedTestTicker owner;

    public PingJitterUpdater(SpeedTestTicker speedTestTicker, double progress, double ping, double jitter) {
        this.owner = speedTestTicker;
        this.progress = progress;
        this.ping = ping;
        this.jitter = jitter;
    }

    @Override
    public void run() {
        TextView pingText = this.owner.activity.findViewById(R.id.pingText);
        // A progress of exactly 0.0 means no result yet, so both fields show "...". Otherwise each
        // value goes through the activity's formatSpeed.
        pingText.setText(this.progress == 0.0D ? "..." : this.owner.activity.formatSpeed(this.ping));
        TextView jitterText = this.owner.activity.findViewById(R.id.jitterText);
        jitterText.setText(this.progress == 0.0D ? "..." : this.owner.activity.formatSpeed(this.jitter));
    }
}
