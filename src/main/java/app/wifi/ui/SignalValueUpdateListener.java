/*
 * Copies each frame of the signal-percentage animation into signalText as plain digits.
 * SignalUpdateRunnable parses that same text as the start value of its next animation, so the
 * field must hold only an integer.
 */
package app.wifi.ui;

import android.animation.ValueAnimator;

import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

public final class SignalValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SignalTestActivity activity;

    public SignalValueUpdateListener(final SignalTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // getAnimatedValue() is an Integer here because SignalUpdateRunnable builds the animator
        // with ValueAnimator.ofInt.
        activity.binding.signalText.setText(valueAnimator.getAnimatedValue().toString());
    }
}
