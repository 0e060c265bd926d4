/*
 * Stand-in for Google Mobile Ads' AdRequest (the ad service is not rebuilt here).
 * failNextLoads is the stand-in's own switch: only tests set it, to make that many coming loads fail.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static int failNextLoads;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers a load on the main thread: with the loaded ad, or with a no-fill error while failNextLoads is set. */
    public static void answer(Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        final boolean fail = failNextLoads > 0;
        if (fail) failNextLoads--;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) failed.accept(new LoadAdError(3, "No fill."));
            else loaded.run();
        });
    }
}
