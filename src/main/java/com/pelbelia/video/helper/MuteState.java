/*
 * Holds one process-wide muted flag shared through a static getter and setter.
 */
package com.pelbelia.video.helper;

public class MuteState {
    private static boolean muted;
    public static boolean isMuted() {
        return muted;
    }
    public static void setMuted(boolean isMuted) {
        muted = isMuted;
    }
}
