package com.android.mltcode.paycertificationapi;

import android.view.animation.Interpolator;

/**
 * A keyframe of an animation, on Lottie's: from its start value to its end value between two
 * frames. Made without a composition, it spans the whole animation (progress 0 to 1).
 */
public class Keyframe<T> extends com.airbnb.lottie.value.Keyframe<T> implements SequenceItem<T> {
    public Keyframe(T value) {
        super(value);
    }

    public Keyframe(T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        super(null, startValue, endValue, interpolator, startFrame, endFrame);
    }
}
