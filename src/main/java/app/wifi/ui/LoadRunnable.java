/*
 * Shared Runnable whose run() has an empty body.
 */
package app.wifi.ui;

// Пустой Runnable (no-op).
public final class LoadRunnable implements Runnable {

    public static final LoadRunnable INSTANCE = new LoadRunnable();

    @Override
    public final void run() {
    }
}
