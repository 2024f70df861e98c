package com.pelbelia.common.utils;

import java.util.Locale;

public class MoneyUtil {

    /** Cents as yuan with two decimals. */
    public static String format(int cents) {
        // 12345 gives "123.45" and 5 gives "0.05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }
}
