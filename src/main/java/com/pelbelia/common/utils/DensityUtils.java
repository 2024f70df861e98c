/*
 * Converts dp to whole pixels for the screen density, rounding to nearest by adding 0.5 before
 * truncating.
 */
package com.pelbelia.common.utils;

public class DensityUtils {

    public static int dp2px(int dp) {
        return (int) (dp * AppUtil.getResources().getDisplayMetrics().density + 0.5f);
    }
}
