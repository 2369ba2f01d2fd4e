package com.home.udianshijia.utils;

import com.home.udianshijia.R;

public class BackgroundUtils {
    private static final int[] BARS = {
            R.drawable.shape_gradient_0, R.drawable.shape_gradient_1, R.drawable.shape_gradient_2,
            R.drawable.shape_gradient_3, R.drawable.shape_gradient_4, R.drawable.shape_gradient_5,
            R.drawable.shape_gradient_6, R.drawable.shape_gradient_7, R.drawable.shape_gradient_8,
            R.drawable.shape_gradient_9, R.drawable.shape_gradient_10, R.drawable.shape_gradient_11,
            R.drawable.shape_gradient_12};
    private static int sNext;

    /**
     * The home top bar's background for the banner page just shown. The "banner" event carries no
     * page, so each call takes the next gradient in turn, starting over after the last.
     */
    public static synchronized int getBackgroundBar() {
        int bar = BARS[sNext];
        sNext = (sNext + 1) % BARS.length;
        return bar;
    }
}
