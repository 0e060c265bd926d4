/*
 * Advances the splash screen's progress bar in 10-point steps, one per second, on whichever thread
 * runs it. The loop stops before 100, so the last value set is 90, after about ten seconds.
 */
package app.wifi.ui;

import android.os.Build;

import com.brataro.wifimaster_fastsecuretest.activity.Splash;

public final class SplashProgressRunnable implements Runnable {
    public final Splash splash;

    public SplashProgressRunnable(final Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        // i takes 0, 10, ..., 90: ten updates, each after a one-second sleep, so the first update
        // at 1 s still sets 0.
        for (int i = 0; i < 100; i += 10) {
            try {
                Thread.sleep(1000L);
                // setProgress(int, boolean) exists from Android N, where false means the change is
                // not animated; older versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    splash.progressHolder.progressBar.setProgress(i, false);
                } else {
                    splash.progressHolder.progressBar.setProgress(i);
                }
            } catch (Exception e) {
                // An interrupt or any other exception is printed and the loop moves on to the next
                // step.
                e.printStackTrace();
            }
        }
    }
}
