package app.wifi.ui;

import android.widget.ImageView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

public final class StepperFailButtonSetupRunnable implements Runnable {

  public final SpeedTestActivity.SpeedTestStepper server;

  public StepperFailButtonSetupRunnable(SpeedTestActivity.SpeedTestStepper speedTestStepper) {
    this.server = speedTestStepper;
  }

  @Override
  public final void run() {
    SpeedTestActivity.SpeedTestStepper thread = this.server;
    // Must run on the UI thread while the activity's layout holding fail_button1 is set; otherwise
    // the lookup yields no view.
    ImageView imageView = (ImageView) thread.activity.findViewById(R.id.fail_button1);
    imageView.setOnClickListener(new StepperFailButtonClickListener(thread, imageView));
  }
}
