package app.wifi.ui;

import android.view.View;
import android.widget.ImageView;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

public final class StepperFailButtonClickListener implements View.OnClickListener {

  public final ImageView failButton;
  public final SpeedTestActivity.SpeedTestStepper server;

  public StepperFailButtonClickListener(SpeedTestActivity.SpeedTestStepper speedTestStepper, ImageView imageView) {
    this.server = speedTestStepper;
    this.failButton = imageView;
  }

  @Override
  public final void onClick(View view) {
    SpeedTestActivity.SpeedTestStepper thread = this.server;
    ImageView imageView = this.failButton;
    SpeedTestActivity activity = thread.activity;
    activity.retryTest();
    // Detaches itself after the first click, so retryTest runs at most once per listener
    // setup.
    imageView.setOnClickListener(null);
  }
}
