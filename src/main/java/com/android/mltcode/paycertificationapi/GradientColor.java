package com.android.mltcode.paycertificationapi;

/**
 * The two ends of a bar's colour gradient, from its bottom to its top.
 */
public class GradientColor {
    public final int startColor;
    public final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
