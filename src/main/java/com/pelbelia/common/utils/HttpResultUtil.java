/*
 * Treats a server result code of zero as success and any other code as failure.
 */
package com.pelbelia.common.utils;

public class HttpResultUtil {

    public static boolean isSuccess(int code) {
        return code == 0;
    }
}
