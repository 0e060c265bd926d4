/*
 * When run, attaches a fresh one-shot retry listener to the fail_button1 view of the stepper's
 * activity, replacing any listener already there; a click calls retryTest once and then detaches.
 */
package app.wifi.ui;

import android.widget.ImageView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

public final class StepperFailButtonSetupRunnable implements Runnable {

  public final SpeedTestActivity.SpeedTestStepper stepper;

  public StepperFailButtonSetupRunnable(SpeedTestActivity.SpeedTestStepper speedTestStepper) {
    this.stepper = speedTestStepper;
  }

  @Override
  public final void run() {
    ImageView imageView = stepper.activity.findViewById(R.id.fail_button1);
    imageView.setOnClickListener(new StepperFailButtonClickListener(stepper, imageView));
  }
}
