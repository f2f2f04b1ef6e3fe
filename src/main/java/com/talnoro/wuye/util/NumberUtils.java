package com.talnoro.wuye.util;

import java.math.BigDecimal;

public final class NumberUtils {

    private NumberUtils() {
    }

    /** value rounded half up to two decimals. */
    public static double roundTwoDecimals(double value) {
        // valueOf takes the double's shortest decimal string, so 2.675 gives 2.68.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
