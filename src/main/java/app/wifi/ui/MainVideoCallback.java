/*
 * Video lifecycle listener that keeps nothing from its activity argument; on video end it only
 * runs the base behavior.
 */
package app.wifi.ui;

import com.google.android.gms.ads.VideoController;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;

public class MainVideoCallback extends VideoController.VideoLifecycleCallbacks {
  public MainVideoCallback(MainActivity activity){
  }
  @Override
  public void onVideoEnd() {
    super.onVideoEnd();
  }
}
