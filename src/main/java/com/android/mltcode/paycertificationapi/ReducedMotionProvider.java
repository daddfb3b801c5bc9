package com.android.mltcode.paycertificationapi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 * Tells whether animations should play in full or reduced.
 */
public interface ReducedMotionProvider {
    ReducedMotionMode getReducedMotionMode(@Nullable Context context);
}
