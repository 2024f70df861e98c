package com.pelbelia.common;

import com.pelbelia.common.utils.AppUtil;

/**
 * The server's addresses. HOST is the setting {@code api_host} (a string resource); a host
 * program may point it elsewhere before the first request.
 */
public class AppUrls {
    /**
     * Read when the class first loads, so AppUtil's context must be set before then.
     */
    public static String HOST = AppUtil.getContext().getString(R.string.api_host);
    /** Where the pay services tell of a payment: the setting {@code pay_callback_url}, a path on HOST. */
    public static String PAY_CALLBACK_URL = AppUtil.getContext().getString(R.string.pay_callback_url);
}
