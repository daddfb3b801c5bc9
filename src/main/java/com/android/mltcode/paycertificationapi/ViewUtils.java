/*
 * Turns dp into pixels using the system display density; with density 2, 4 dp gives 8 px; dpToPx
 * only delegates.
 */
package com.android.mltcode.paycertificationapi;

import android.content.res.Resources;

/**
 * Sizes for drawing charts.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return convertDpToPixel(dp);
    }
}
