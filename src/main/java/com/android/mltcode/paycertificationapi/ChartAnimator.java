package com.android.mltcode.paycertificationapi;

/**
 * How far a chart's entrance animation has come along x and y; 1 when it is fully drawn.
 */
public class ChartAnimator {
    public float phaseX = 1f;
    public float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
