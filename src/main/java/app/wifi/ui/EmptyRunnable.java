/*
 * Shared Runnable whose run() deliberately does nothing.
 */
package app.wifi.ui;

// Пустой Runnable (no-op).
public final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {}
}
