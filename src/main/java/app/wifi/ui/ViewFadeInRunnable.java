/*
 * Prepares a fade by making the incoming layout present but transparent, while keeping the current
 * one fully opaque.
 */
package app.wifi.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFadeInRunnable implements Runnable {
    public final ViewGroup revealedLayout;
    public final ViewGroup currentLayout;

    public ViewFadeInRunnable(ViewGroup revealedLayout, ViewGroup currentLayout) {
        this.revealedLayout = revealedLayout;
        this.currentLayout = currentLayout;
    }

    @Override
    public void run() {
        if (this.revealedLayout != null) {
            // Alpha is zeroed before the layout becomes VISIBLE, so it does not flash at full
            // opacity before the fade steps begin.
            this.revealedLayout.setAlpha(0.0f);
            this.revealedLayout.setVisibility(View.VISIBLE);
        }
        if (this.currentLayout != null) {
            this.currentLayout.setAlpha(1.0f);
        }
    }
}
