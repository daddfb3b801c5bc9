package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * A value given by keyframes that can make the animation playing it.
 *
 * @param <K> the keyframes' value type
 * @param <A> the animated value's type
 */
public interface AnimatableValue<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    BaseKeyframeAnimation<K, A> createAnimation();
}
