/*
 * Ends the splash ad. Dismissal and show failure both clear adShowing and let the splash proceed,
 * but only dismissal counts the show and sets MainActivity.clickCounter to 1.
 */
package app.wifi.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;
import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import app.vpn.AdConfig.AdTimingState;

public class SplashAdCallback extends FullScreenContentCallback {
  public final Splash.SplashAdListener splashAdListener;
  public SplashAdCallback(Splash.SplashAdListener splashAdListener) {
    this.splashAdListener = splashAdListener;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    MyApplication.adShowing = false;
    AdTimingState.showCount++;
    // With clickCounter at 1, the first Start click in StartButtonListener is odd and skips the
    // ad, unless its flag resets the counter.
    MainActivity.clickCounter = 1;
    splashAdListener.splash.proceed();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    MyApplication.adShowing = false;
    splashAdListener.splash.proceed();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // Ad showed successfully
  }
}
