/*
 * Reads a context's display metrics for screen size and converts dp to pixels.
 */
package com.obrodex.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp conversion.
 */
public class ScreenSizeUtils {

    private final DisplayMetrics metrics;

    private ScreenSizeUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Each call builds a new object that reads the metrics afresh.
     */
    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public int dip2px(int dp) {
        // Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
