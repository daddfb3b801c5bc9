package com.android.mltcode.paycertificationapi;

/**
 * Overrides an animation's value: given the keyframe's frames and values and the progress, it
 * gives the value to use, or null to keep the animation's own.
 */
public interface ValueCallback<T> {
    T getInterpolatedValue(float startFrame, Float endFrame, T startValue, T endValue,
            float keyframeProgress, float linearKeyframeProgress, float overallProgress);
}
