/*
 * Runnable that attaches a retry listener to the fail_button1 image on the SpeedTestTicker's
 * activity.
 */
package app.wifi.ui;

import android.widget.ImageView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;

// Назначает обработчик кнопке ошибки теста скорости.
public final class TickerFailButtonSetupRunnable implements Runnable {

    public final SpeedTestTicker holder;

    public TickerFailButtonSetupRunnable(SpeedTestTicker holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The button itself is passed to the listener so the listener can detach itself after one
        // tap; because the runnable touches views, it belongs on the main thread.
        ImageView button = this.holder.activity.findViewById(R.id.fail_button1);
        button.setOnClickListener(new TickerFailButtonClickListener(this.holder, button));
    }
}
