/*
 * When run, takes the activity from the stepper and asks it to show the page_init page, passing
 * 300 as showPage's second argument.
 */
package app.wifi.ui;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestStepper;

public final class StepperRunnable implements Runnable {
    public final SpeedTestStepper stepper;

    @Override
    public final void run() {
        SpeedTestActivity activity = stepper.activity;
        activity.showPage(R.id.page_init, 300);
    }

    public StepperRunnable(SpeedTestStepper stepper) {
        this.stepper = stepper;
    }
}
