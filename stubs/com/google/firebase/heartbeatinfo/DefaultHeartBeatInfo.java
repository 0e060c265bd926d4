// Stand-in for Firebase's DefaultHeartBeatInfo: storeHeartBeat(userAgent) stores a heartbeat for the user agent.
package com.google.firebase.heartbeatinfo;

import com.google.firebase.inject.Provider;

public class DefaultHeartBeatInfo implements HeartBeatInfo {
    private final Provider<HeartBeatInfoStorage> storage;

    public DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> storage) {
        this.storage = storage;
    }

    public void storeHeartBeat(String userAgent) {
        storage.get().prefs.edit().putLong(userAgent, System.currentTimeMillis()).apply();
    }
}
