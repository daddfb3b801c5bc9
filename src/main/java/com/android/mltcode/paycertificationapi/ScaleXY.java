package com.android.mltcode.paycertificationapi;

/**
 * A pair of x and y scales, on Lottie's.
 */
public class ScaleXY extends com.airbnb.lottie.value.ScaleXY {
    public ScaleXY() {
        super();
    }

    public ScaleXY(float sx, float sy) {
        super(sx, sy);
    }
}
