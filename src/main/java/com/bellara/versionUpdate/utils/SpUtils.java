package com.bellara.versionUpdate.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's saved values (SharedPreferences); a missing value reads as "".
 */
public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Needs Common.setContext first. All values live in the "versionUpdate" file, apart from
        // the app's other prefs.
        return Common.getContext().getSharedPreferences("versionUpdate", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return prefs().getString(key, "");
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the value.
        prefs().edit().putString(key, value).apply();
    }
}
