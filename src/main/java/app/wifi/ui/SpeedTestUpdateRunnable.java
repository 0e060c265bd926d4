package app.wifi.ui;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

/**
 * Hides the result areas of tests whose letter (D, U, P or I) is absent from the test string.
 */
public final class SpeedTestUpdateRunnable implements Runnable {

  public final String tests;
  public final SpeedTestActivity.SpeedTestStepper stepper;

  public SpeedTestUpdateRunnable(SpeedTestActivity.SpeedTestStepper speedTestStepper, String str) {
    this.stepper = speedTestStepper;
    this.tests = str;
  }

  /**
   * Matching is case-sensitive, so lowercase letters count as absent; an empty string hides all
   * four areas.
   */
  @Override
  public final void run() {
    SpeedTestActivity.SpeedTestStepper thread = this.stepper;
    String str = this.tests;
    // Hide the areas of tests that are not part of this run
    if (!str.contains("D")) {
      SpeedTestActivity.hideView(thread.activity, R.id.dlArea);
    }
    if (!str.contains("U")) {
      SpeedTestActivity.hideView(thread.activity, R.id.ulArea);
    }
    if (!str.contains("P")) {
      SpeedTestActivity.hideView(thread.activity, R.id.pingArea);
    }
    if (!str.contains("I")) {
      SpeedTestActivity.hideView(thread.activity, R.id.ipInfo);
    }
  }
}
