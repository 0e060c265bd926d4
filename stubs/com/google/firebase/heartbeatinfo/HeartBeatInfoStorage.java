// Stand-in for Firebase's HeartBeatInfoStorage: one per process, keeps the last heartbeat time per user agent.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartBeatInfoStorage {
    private static HeartBeatInfoStorage instance;
    final SharedPreferences prefs;

    private HeartBeatInfoStorage(Context context) {
        prefs = context.getSharedPreferences("heartbeat-info", Context.MODE_PRIVATE);
    }

    public static synchronized HeartBeatInfoStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatInfoStorage(context.getApplicationContext());
        }
        return instance;
    }
}
