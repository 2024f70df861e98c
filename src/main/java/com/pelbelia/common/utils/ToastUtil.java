/*
 * Shows a short toast on the application context; a null or empty text, given directly or read
 * from a string resource, shows nothing.
 */
package com.pelbelia.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(AppUtil.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int stringRes) {
        show(ResourceUtil.getString(stringRes));
    }
}
