/*
 * Runnable built by SpeedTestTicker with a snapshot of download progress and speed. When run, it
 * writes them into the download text, the dlGauge GaugeView and the arrow1 image. It touches
 * views, so it must run on the UI thread.
 */
package app.wifi.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;
import com.brataro.wifimaster_fastsecuretest.ui.GaugeView;

public final class DownloadGaugeUpdater implements Runnable {
    public final double progress;
    public final double speed;
    public final SpeedTestTicker owner;

    public DownloadGaugeUpdater(SpeedTestTicker speedTestTicker, double progress, double speed) {
        this.owner = speedTestTicker;
        this.progress = progress;
        this.speed = speed;
    }

    @Override
    public void run() {
        TextView dlText = this.owner.activity.findViewById(R.id.dlText);
        // Progress of exactly 0.0 shows "..." and a gauge at 0 instead of a formatted speed. The
        // arrow below turns to progress times 80 degrees, so 0.5 gives 40 and 1.0 gives 80.
        dlText.setText(this.progress == 0.0D ? "..." : this.owner.activity.formatSpeed(this.speed));
        ((GaugeView) this.owner.activity.findViewById(R.id.dlGauge)).setValue(this.progress == 0.0D ? 0 : SpeedTestActivity.gaugeValue(this.owner.activity, this.speed));
        ((ImageView) this.owner.activity.findViewById(R.id.arrow1)).animate().rotation((float) (this.progress * 80.0D)).start();
    }
}
