package com.pelbelia.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The application context and what is read through it.
 */
public class AppUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }
}
