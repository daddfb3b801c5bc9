package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * An animation made of keyframes, in order: setProgress (0 to 1) picks the keyframe that holds
 * that progress, and getValue gives the value within it, from a value callback when one is set.
 *
 * @param <T> the value type of the keyframes
 * @param <R> the type of the animated value
 */
public abstract class BaseSequence<T, R> {
    public final List<? extends SequenceItem<T>> sequences;
    public float progress = 0f;
    public Callback<R> valueCallback;

    public BaseSequence(List<? extends SequenceItem<T>> sequences) {
        this.sequences = sequences;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setValueCallback(Callback<R> valueCallback) {
        this.valueCallback = valueCallback;
    }

    /** The keyframe holding the progress: the first or last one when it lies before or after all. */
    @SuppressWarnings("unchecked")
    public Keyframe<T> getCurrentKeyframe() {
        Keyframe<T> current = (Keyframe<T>) sequences.get(0);
        for (SequenceItem<T> item : sequences) {
            Keyframe<T> keyframe = (Keyframe<T>) item;
            if (progress >= keyframe.getStartProgress()) {
                current = keyframe;
            }
        }
        return current;
    }

    /** How far (0 to 1) the progress lies within the current keyframe, before its interpolator. */
    public float getLinearCurrentKeyframeProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic() || keyframe.getEndProgress() <= keyframe.getStartProgress()) {
            return 0f;
        }
        float share = (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        return Math.max(0f, Math.min(1f, share));
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        float linear = getLinearCurrentKeyframeProgress();
        return keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
    }

    public R getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public abstract R getValue(Keyframe<T> keyframe, float keyframeProgress);
}
