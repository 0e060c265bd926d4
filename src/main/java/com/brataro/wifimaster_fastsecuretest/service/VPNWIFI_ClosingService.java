package com.brataro.wifimaster_fastsecuretest.service;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Pair;


import core.notification.Utils;

import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class VPNWIFI_ClosingService extends VpnService {
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The overload that takes a foreground-service type exists only from API 29. Older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Pair<Integer, Notification> pair = Utils.buildForegroundNotification(this);
            startForeground(pair.first, pair.second, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            Pair<Integer, Notification> pair2 = Utils.buildForegroundNotification(this);
            startForeground(pair2.first, pair2.second);
        }
        handler = new Handler();
        // The runnable reposts itself, so it runs once a second until the service is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds a status message every second; the result is not used.
                new StringBuilder("run: called..").append(VPNWIFI_MainActivity.state).toString();
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding to this service returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: if the system kills the service it is recreated, and then gets a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }
}
