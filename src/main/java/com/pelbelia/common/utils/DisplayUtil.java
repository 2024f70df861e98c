/*
 * Reads the screen width and height in pixels from the application's display metrics on each call,
 * through one shared instance; AppUtil.setContext must have run first.
 */
package com.pelbelia.common.utils;

/**
 * The screen's size in pixels.
 */
public class DisplayUtil {
    private static final DisplayUtil INSTANCE = new DisplayUtil();

    public static DisplayUtil getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return AppUtil.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return AppUtil.getResources().getDisplayMetrics().heightPixels;
    }
}
