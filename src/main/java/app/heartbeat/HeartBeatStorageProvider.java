/*
 * Supplies HeartBeatInfoStorage on demand through the Provider interface; each get() call asks
 * HeartBeatInfoStorage.getInstance for the storage tied to the held context.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.inject.Provider;

// Provides the HeartBeatInfoStorage.
public final class HeartBeatStorageProvider implements Provider<HeartBeatInfoStorage> {

  public final Context context;

  public HeartBeatStorageProvider(Context context) {
    this.context = context;
  }

  @Override
  public final HeartBeatInfoStorage get() {
    return HeartBeatInfoStorage.getInstance(context);
  }
}
