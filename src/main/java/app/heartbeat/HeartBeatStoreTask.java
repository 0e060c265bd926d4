package app.heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.Callable;

/**
 * Wraps storing a heartbeat for the user agent as a Callable so it can run on an executor; it always returns null.
 */
public final class HeartBeatStoreTask implements Callable<Void> {

  public final String userAgent;
  public final DefaultHeartBeatInfo heartBeatInfo;

  public HeartBeatStoreTask(DefaultHeartBeatInfo defaultHeartBeatInfo, String userAgent) {
    this.heartBeatInfo = defaultHeartBeatInfo;
    this.userAgent = userAgent;
  }

  @Override
  public final Void call() {
    heartBeatInfo.storeHeartBeat(userAgent);
    return null;
  }
}
