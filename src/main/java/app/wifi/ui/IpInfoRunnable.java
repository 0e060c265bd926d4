/*
 * Runnable that writes an IP information string into the ipInfo TextView of the activity held by a
 * SpeedTestTicker.
 */
package app.wifi.ui;

import android.widget.TextView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestTicker;

// Выводит информацию об IP в поле ipInfo экрана теста скорости.
public final class IpInfoRunnable implements Runnable {

    public final SpeedTestTicker holder;
    public final String ipInfo;

    public IpInfoRunnable(SpeedTestTicker holder, String ipInfo) {
        this.holder = holder;
        this.ipInfo = ipInfo;
    }

    /**
     * Looks the view up each time it runs and touches it, so it belongs on the main thread.
     */
    @Override
    public final void run() {
        ((TextView) this.holder.activity.findViewById(R.id.ipInfo)).setText(ipInfo);
    }
}
