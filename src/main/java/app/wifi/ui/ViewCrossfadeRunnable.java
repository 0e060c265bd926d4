/*
 * Sets complementary alphas on two layouts, so each call places them at one point of a fade.
 * Either layout may be null and is then skipped.
 */
package app.wifi.ui;

import android.view.ViewGroup;

/**
 * Applies one step of a cross-fade between two layouts.
 */
public final class ViewCrossfadeRunnable implements Runnable {
    public final ViewGroup fromLayout;
    public final float fraction;
    public final ViewGroup toLayout;

    public ViewCrossfadeRunnable(ViewGroup fromLayout, float fraction, ViewGroup toLayout) {
        this.fromLayout = fromLayout;
        this.fraction = fraction;
        this.toLayout = toLayout;
    }

    @Override
    public void run() {
        if (this.fromLayout != null) {
            // The two alphas always sum to 1. For example, a fraction of 0.25 gives the outgoing
            // layout 0.75 and the incoming one 0.25.
            this.fromLayout.setAlpha(1.0f - this.fraction);
        }
        if (this.toLayout != null) {
            this.toLayout.setAlpha(this.fraction);
        }
    }
}
