/*
 * Process-wide flags and a Handler shared through static fields; handler must be set before
 * ConnectionWatchdog runs.
 */
package app.vpn;

import android.os.Handler;

public class SharedState {
    public static boolean suspended;
    public static boolean connecting;
    public static Handler handler;
}
