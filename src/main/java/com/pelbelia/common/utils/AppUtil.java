package com.pelbelia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

/**
 * The application context and what is read through it.
 */
public class AppUtil {
    private static Context sContext;

    /**
     * Keeps the application context, not the one passed, so no activity is held. Run this before
     * any other method here.
     */
    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static int getScreenHeight() {
        return DisplayUtil.getInstance().getScreenHeight();
    }

    /** An intent for one of the app's screens, startable from any context. */
    public static Intent createIntent(Class<?> cls) {
        // NEW_TASK is required to start an activity from the application context, which has no
        // task of its own.
        return new Intent(sContext, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }
}
