package app.vpn;

/**
 * Ad settings shared by every screen.
 */
public class AdConfig {

    /**
     * The process-wide interstitial cap: inside a window of intervalMillis that started at
     * lastShownTime (elapsedRealtime), an ad shows only while showCount is below maxShowCount.
     * The remote config sets the window and the cap; until then both are 0, so every try starts
     * a new window.
     */
    public static class AdTimingState {
        public static long showCount;
        public static long lastShownTime;
        public static long intervalMillis;
        public static long maxShowCount;
    }
}
