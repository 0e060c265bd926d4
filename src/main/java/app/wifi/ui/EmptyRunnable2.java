/*
 * Runnable that does nothing, offered as one shared static instance.
 */
package app.wifi.ui;

public final class EmptyRunnable2 implements Runnable {
    public static final EmptyRunnable2 INSTANCE = new EmptyRunnable2();

    @Override
    public void run() {
    }
}
