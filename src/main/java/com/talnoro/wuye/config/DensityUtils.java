package com.talnoro.wuye.config;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp converted to whole pixels for the screen's density. */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5, which
        // becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
