package app.wifi.ui;

import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity.SpeedTestStepper;

public final class CurrentStepReader implements Runnable {
    /**
     * This is a single shared instance. Running it changes no state.
     */
    public static final CurrentStepReader INSTANCE = new CurrentStepReader();

    @Override
    public final void run() {
        // Only reads the stepper's state; nothing is updated
        int step = SpeedTestStepper.currentStep;
    }
}
