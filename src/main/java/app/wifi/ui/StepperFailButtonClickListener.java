package app.wifi.ui;

import android.view.View;
import android.widget.ImageView;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

public final class StepperFailButtonClickListener implements View.OnClickListener {

  public final ImageView failButton;
  public final SpeedTestActivity.SpeedTestStepper stepper;

  public StepperFailButtonClickListener(SpeedTestActivity.SpeedTestStepper speedTestStepper, ImageView imageView) {
    this.stepper = speedTestStepper;
    this.failButton = imageView;
  }

  @Override
  public final void onClick(View view) {
    stepper.activity.retryTest();
    // Detaches itself after the first click, so retryTest runs at most once per listener
    // setup.
    failButton.setOnClickListener(null);
  }
}
