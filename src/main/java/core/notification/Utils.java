/*
 * Builds the ongoing notification that a service passes to startForeground, paired with the fixed
 * id 1.
 */
package core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;
import android.util.Pair;

/**
 * The notification a foreground service shows.
 */
public class Utils {
    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "vpn_service";

    /** The id and notification for startForeground; on Android O and later, in its own channel. */
    public static Pair<Integer, Notification> buildForegroundNotification(Service service) {
        Notification.Builder builder;
        // API 26 is Android O, where a notification needs a channel, so the channel is created and
        // the builder is tied to its id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not make a second one. Low
            // importance shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        Notification notification = builder
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setContentText("VPN service is running")
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setOngoing(true)
                .build();
        return new Pair<>(NOTIFICATION_ID, notification);
    }
}
