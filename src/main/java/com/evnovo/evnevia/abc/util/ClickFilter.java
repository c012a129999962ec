package com.evnovo.evnevia.abc.util;

/**
 * Drops a second tap that follows the last accepted one too closely.
 */
public class ClickFilter {

    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    /**
     * True when the previous accepted tap was less than half a second ago; the tap is then to be
     * ignored. An accepted tap restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
