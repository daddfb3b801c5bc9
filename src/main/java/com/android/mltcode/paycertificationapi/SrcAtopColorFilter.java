/*
 * Color filter that tints with one fixed color using the SRC_ATOP Porter-Duff mode.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
    public SrcAtopColorFilter(@ColorInt int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
