package com.pelbelia.common.utils;

import android.os.SystemClock;

/**
 * Refuses a second tap within half a second of the last one.
 */
public class ClickUtil {
    private static final long INTERVAL = 500;
    /** When the last tap was let through; none yet at first. */
    private static long sLastClickTime = -INTERVAL;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // If the last tap was let through at 1000 ms, a tap at 1300 is refused and one at 1500
        // passes and becomes the new mark.
        if (now - sLastClickTime < INTERVAL && now >= sLastClickTime) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
