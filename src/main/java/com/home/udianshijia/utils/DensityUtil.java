/*
 * Converts dp to whole pixels and pixels to sp from the given context's display metrics.
 */
package com.home.udianshijia.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 3dp at density 1.5 gives 4.5 + 0.5, so 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A pixel size in sp, for TextView.setTextSize(float).
     */
    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
