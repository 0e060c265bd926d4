/*
 * Listener for the speed test's failure button: it restarts the test, then removes itself from the
 * button.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.ImageView;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;

// Нажатие на кнопку ошибки теста: повторяет тест и снимает обработчик с кнопки.
public final class TickerFailButtonClickListener implements View.OnClickListener {

    public final SpeedTestTicker holder;
    public final ImageView button;

    public TickerFailButtonClickListener(SpeedTestTicker holder, ImageView button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        this.holder.activity.retryTest();
        // Removed after retryTest so repeated taps can't start several retries;
        // TickerFailButtonSetupRunnable installs it again.
        this.button.setOnClickListener(null);
    }
}
