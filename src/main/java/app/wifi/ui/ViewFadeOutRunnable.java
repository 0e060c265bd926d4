/*
 * Final step of a layout switch on the speed-test screen. It leaves one layout hidden and the
 * other fully opaque, then clears the activity's animating flag through the SpeedTestAnimator
 * owner. Either layout may be null.
 */
package app.wifi.ui;

import android.view.View;
import android.view.ViewGroup;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestAnimator;

/**
 * Finishes a layout switch: hides the old layout, shows the new one fully and clears the busy flag.
 */
public final class ViewFadeOutRunnable implements Runnable {
    public final ViewGroup hiddenLayout;
    public final ViewGroup shownLayout;
    public final SpeedTestAnimator owner;

    public ViewFadeOutRunnable(SpeedTestAnimator speedTestAnimator, ViewGroup hiddenLayout, ViewGroup shownLayout) {
        this.owner = speedTestAnimator;
        this.hiddenLayout = hiddenLayout;
        this.shownLayout = shownLayout;
    }

    @Override
    public void run() {
        if (this.hiddenLayout != null) {
            this.hiddenLayout.setAlpha(0.0f);
            // INVISIBLE keeps the layout's space in its parent, unlike GONE, so the surrounding
            // views do not shift.
            this.hiddenLayout.setVisibility(View.INVISIBLE);
        }
        if (this.shownLayout != null) {
            this.shownLayout.setAlpha(1.0f);
        }
        // The flag is cleared even when both layouts are null, so the activity never stays stuck
        // in the animating state.
        owner.activity.animating = false;
    }
}
