/*
 * Click handler for the speed test's failure button. It restarts the test through the activity
 * reached via holder.ticker, then removes itself from the image view. The button stays inert until
 * SpeedTestRetryRunnable wires a new listener after another failed run.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.ImageView;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestRetryHolder;

public final class ResultFailButtonClickListener implements View.OnClickListener {
    public final SpeedTestRetryHolder holder;
    public final ImageView imageView;

    public ResultFailButtonClickListener(final SpeedTestRetryHolder holder, final ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final View view) {
        final SpeedTestActivity activity = holder.ticker.activity;
        activity.retryTest();
        // Detaching right after the retry stops further taps from starting more retries.
        imageView.setOnClickListener(null);
    }
}
