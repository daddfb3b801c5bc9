package com.android.mltcode.paycertificationapi;

/**
 * A path that can be scaled by a factor.
 */
public interface ScalablePath {
    void scale(float factor);
}
