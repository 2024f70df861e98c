package com.pelbelia.common.custom;

import android.content.Context;

import com.pelbelia.common.utils.AppUtil;

/**
 * The app's settings, kept in SharedPreferences; null for a setting never given.
 */
public class AppConfig {
    private static AppConfig sInstance;

    /**
     * Lazily made under the class lock; there is only one instance.
     */
    public static synchronized AppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfig();
        }
        return sInstance;
    }

    public String getString(String key) {
        // Reads the "app_config" file on each call, so AppUtil's context must be set first.
        return AppUtil.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE).getString(key, null);
    }
}
