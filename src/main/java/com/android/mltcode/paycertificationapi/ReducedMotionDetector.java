package com.android.mltcode.paycertificationapi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 * A {@link ReducedMotionProvider} that checks the {@link MotionSettings#getAnimationScale(Context)}.
 *
 * Defaults to {@link ReducedMotionMode#STANDARD_MOTION} unless it is 0.
 */
public class ReducedMotionDetector implements ReducedMotionProvider {
  @Override public ReducedMotionMode getReducedMotionMode(@Nullable Context context) {
    // A null context falls back to standard motion; only an animation scale of exactly 0 gives
    // reduced motion.
    if (context == null || MotionSettings.getAnimationScale(context) != 0) {
      return ReducedMotionMode.STANDARD_MOTION;
    }
    return ReducedMotionMode.REDUCED_MOTION;
  }
}
