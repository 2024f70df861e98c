/*
 * Joins strings with no separator: format puts the symbol directly before the amount, and concat
 * appends any number of parts in order.
 */
package com.pelbelia.common.utils;

/**
 * Money as text: the amount after its symbol.
 */
public class MoneyUtils {

    public static String format(String symbol, String money) {
        return symbol + money;
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
