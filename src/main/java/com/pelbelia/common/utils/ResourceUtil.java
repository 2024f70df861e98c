/*
 * Looks up a string resource through the application context set in AppUtil.
 */
package com.pelbelia.common.utils;

public class ResourceUtil {

    public static String getString(int stringRes) {
        return AppUtil.getContext().getString(stringRes);
    }
}
