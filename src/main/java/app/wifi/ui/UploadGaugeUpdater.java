/*
 * Runnable built by SpeedTestTicker with a snapshot of upload progress and speed. When run, it
 * writes them into the upload text, the ulGauge GaugeView and the arrow image. It must run on the
 * UI thread.
 */
package app.wifi.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;
import com.brataro.wifimaster_fastsecuretest.ui.GaugeView;

public final class UploadGaugeUpdater implements Runnable {
    public final double progress;
    public final double speed;
    public final SpeedTestTicker owner;

    public UploadGaugeUpdater(SpeedTestTicker speedTestTicker, double progress, double speed) {
        this.owner = speedTestTicker;
        this.progress = progress;
        this.speed = speed;
    }

    @Override
    public void run() {
        TextView ulText = this.owner.activity.findViewById(R.id.ulText);
        // Progress of exactly 0.0 shows "..." and a zero gauge. The arrow turns to progress times
        // 30 degrees, so 0.5 gives 15 and 1.0 gives 30, a smaller swing than the download arrow's
        // 80.
        ulText.setText(this.progress == 0.0D ? "..." : this.owner.activity.formatSpeed(this.speed));
        ((GaugeView) this.owner.activity.findViewById(R.id.ulGauge)).setValue(this.progress == 0.0D ? 0 : SpeedTestActivity.gaugeValue(this.owner.activity, this.speed));
        ((ImageView) this.owner.activity.findViewById(R.id.arrow)).animate().rotation((float) (this.progress * 30.0D)).start();
    }
}
