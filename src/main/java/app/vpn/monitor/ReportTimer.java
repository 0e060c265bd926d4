package app.vpn.monitor;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

/**
 * Samples the traffic counters once a second on its own thread. Message 1 is the tick; each tick
 * reports the bytes sent and received since the first reading to callback, when one is set.
 */
public class ReportTimer {
    /** ALL reads the device-wide counters, MOBILE only the mobile ones. */
    public enum Mode { ALL, MOBILE }

    public final Mode mode;
    public final Handler timerHandler;
    public final HandlerThread thread = new HandlerThread("ReportTimer");
    public long startTime;
    // -1 means no reading yet: the next tick takes the base counters.
    public long baseTime = -1L;
    public long lastTime = -1L;
    public long baseTx;
    public long baseRx;
    public ReportCallback callback;

    public ReportTimer(Mode mode) {
        this.mode = mode;
        thread.start();
        timerHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    tick();
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        };
    }

    public void tick() {
        long tx = mode == Mode.ALL ? TrafficStats.getTotalTxBytes() : TrafficStats.getMobileTxBytes();
        long rx = mode == Mode.ALL ? TrafficStats.getTotalRxBytes() : TrafficStats.getMobileRxBytes();
        lastTime = SystemClock.elapsedRealtime();
        if (baseTime == -1L) {
            baseTime = lastTime;
            baseTx = tx;
            baseRx = rx;
        }
        ReportCallback reportCallback = callback;
        if (reportCallback != null) {
            reportCallback.onTraffic(tx - baseTx, rx - baseRx);
        }
    }

    /** Ends sampling and the timer's thread. */
    public void stop() {
        timerHandler.removeCallbacksAndMessages(null);
        thread.quit();
    }
}
