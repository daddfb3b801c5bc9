/*
 * Static helper that creates a WindowInsetsAnimation.Bounds, passing the two Insets as its lower
 * and upper bounds in that order.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class InsetsBoundsFactory {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
}
