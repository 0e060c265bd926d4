/*
 * A single shared factory whose threads each wrap the given Runnable; because the name is fixed,
 * every thread it makes carries the same name.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

// Names each thread it makes heartbeat-information-executor.
public final class HeartBeatThreadFactory implements ThreadFactory {
  public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "heartbeat-information-executor");
  }
}
