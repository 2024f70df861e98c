/*
 * Opens the login screen with the app-wide context from AppUtil, so callers need no context of
 * their own.
 */
package com.pelbelia.main.utils;

import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.main.activity.LoginActivity;

public class LoginHelper {

    public static void forwardLogin() {
        LoginActivity.launch(AppUtil.getContext());
    }
}
