package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng analytics: it sends nothing and keeps what it was given.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static boolean logEnabled;

    /**
     * Context and pushSecret are ignored here, while Umeng's init uses them.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
