/*
 * Countdown that decides on each tick whether the splash screen proceeds at once, shows the
 * application's ad, or keeps waiting. Both show paths use an AdCounterListener that stamps
 * lastShownTime, raises showCount and then proceeds. Each early exit cancels the timer so that no
 * later tick or onFinish acts again.
 */
package app.wifi.ui;

import android.app.Application;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.brataro.wifimaster_fastsecuretest.activity.MyApplication;
import com.brataro.wifimaster_fastsecuretest.activity.Splash;

import app.vpn.AdConfig.AdTimingState;

public class SplashCountDownTimer extends CountDownTimer {
  public final Splash splash;
  public SplashCountDownTimer(Splash splash, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.splash = splash;
  }
  @Override
  public void onFinish() {
    splash.secondsLeft = 0;
    Application app = splash.getApplication();
    // Without MyApplication there is no ad controller, so the splash proceeds directly.
    if (!(app instanceof MyApplication)) {
      splash.proceed();
      return;
    }
    MyApplication myApplication = (MyApplication) app;
    myApplication.adController.showAd(
            splash,
            new MyApplication.AdCounterListener() {
              @Override
              public void onAdComplete() {
                AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                AdTimingState.showCount++;
                splash.proceed();
              }
            }
    );
  }
  @Override
  public void onTick(long millisUntilFinished) {
    // secondsLeft rounds up: 24500 ms gives 24 + 1 = 25 and 23999 ms gives 24, so the under-25
    // check first passes below 24000 ms.
    splash.secondsLeft = (millisUntilFinished / 1000) + 1;
    if (splash.secondsLeft < 30 && !splash.canProceed()) {
      splash.proceed();
      cancel();
      return;
    }
    // When seconds left < 25 and ad controller is still loading
    if(splash.secondsLeft < 25){
      Application app = splash.getApplication();
      MyApplication myApplication = (MyApplication) app;
      if(myApplication.adController.isLoading){
        splash.proceed();
        cancel();
        return;
      }
    }
    // When seconds left < 30 and ad is ready to show
    if (splash.secondsLeft < 30 && ((MyApplication) splash.getApplication()).adController.isReadyToShow()) {
      Application app = splash.getApplication();
      if (!(app instanceof MyApplication)) {
        MyApplication.adShowing = false;
        splash.proceed();
        cancel();
        return;
      }
      MyApplication myApplication = (MyApplication) app;
      myApplication.adController.showAd(
              splash,
              new MyApplication.AdCounterListener() {
                @Override
                public void onAdComplete() {
                  AdTimingState.lastShownTime = SystemClock.elapsedRealtime();
                  AdTimingState.showCount++;
                  splash.proceed();
                }
              }
      );
      // cancel stops later ticks and onFinish from showing the ad a second time.
      cancel();
    }
  }
}
