/*
 * Decides what the speed test screen does after a run. A non-null result leads to showing the
 * activity's model result. A null result arms the failure button with a
 * ResultFailButtonClickListener, so a tap on it retries the test.
 */
package app.wifi.ui;

import android.widget.ImageView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestRetryHolder;

import app.wifi.speedtest.model.SpeedTestResult;

public final class SpeedTestRetryRunnable implements Runnable {
    public final SpeedTestRetryHolder holder;
    public final SpeedTestResult result;

    public SpeedTestRetryRunnable(final SpeedTestRetryHolder holder, final SpeedTestResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result != null) {
            // The non-null result only chooses this branch; the figures shown come from
            // SpeedTestActivity.model.
            holder.ticker.activity.showResult(SpeedTestActivity.model.getSpeedResult());
        }
        else {
            final ImageView imageView = holder.ticker.activity.findViewById(R.id.fail_button1);
            // The new listener removes itself after its first tap, so each failure allows one
            // retry tap.
            imageView.setOnClickListener(new ResultFailButtonClickListener(holder, imageView));
        }
    }
}
