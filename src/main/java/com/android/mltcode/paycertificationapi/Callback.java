/*
 * Holds a value of type T that a subclass can compute per frame by overriding getValue. The
 * library calls getInterpolatedValue, which loads the keyframe data into the shared evaluator and
 * hands the result of evaluator.set to getValue. setValue replaces the stored value and notifies
 * the registered observer.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Holds a value that can be supplied per frame and notifies an observer when it changes.
 */
public class Callback<T> {

  /**
   * One instance is refilled on every getInterpolatedValue call, so a FrameInfo received in
   * getValue is overwritten by the next call.
   */
  public final FrameInfo<T> evaluator = new FrameInfo<>();
  @Nullable public T value = null;
  @Nullable public ValueObserver<?, ?> observer;

  public Callback() {}

  public Callback(@Nullable T value) {
    this.value = value;
  }

  /**
   * Override this to supply a value for the given frame info.
   */
  @Nullable
  public T getValue(FrameInfo<T> frameInfo) {
    return value;
  }

  /**
   * Used internally by the library. Do not call it.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  @Nullable
  public final T getInterpolatedValue(
      float startFrame, float endFrame, T startValue, T endValue,
      float linearKeyframeProgress,
      float interpolatedKeyframeProgress,
      float overallProgress) {
    return getValue(
        evaluator.set(startFrame, endFrame, startValue, endValue,
            linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }

  /**
   * Only this setter notifies the observer; assigning the public field directly skips it.
   */
  public final void setValue(@Nullable T value) {
    this.value = value;
    if (observer != null) {
      observer.onValueChanged();
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setObserver(@Nullable ValueObserver<?, ?> observer) {
    this.observer = observer;
  }
}
