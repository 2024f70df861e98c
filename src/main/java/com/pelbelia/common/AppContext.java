package com.pelbelia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.R;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public class AppContext {
    private static AppContext sInstance;
    private final SharedPreferences mPrefs;

    private AppContext() {
        mPrefs = AppUtil.getContext().getSharedPreferences("app_context", Context.MODE_PRIVATE);
    }

    public static synchronized AppContext getInstance() {
        if (sInstance == null) {
            sInstance = new AppContext();
        }
        return sInstance;
    }

    public String getUid() {
        return mPrefs.getString("uid", "");
    }

    public String getToken() {
        return mPrefs.getString("token", "");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
    }

    public void login(String uid, String token) {
        mPrefs.edit().putString("uid", uid).putString("token", token).apply();
    }

    public int getDefaultAvatarRes() {
        return R.drawable.default_avatar;
    }
}
