package com.android.mltcode.paycertificationapi;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Where an animation stands when a value is asked for: lottie's LottieFrameInfo (frames, values,
 * progress), its set giving this type back.
 *
 * @param <T> the value type
 */
public class FrameInfo<T> extends LottieFrameInfo<T> {
    @Override
    public FrameInfo<T> set(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
                            float interpolatedKeyframeProgress, float overallProgress) {
        super.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress,
                overallProgress);
        return this;
    }
}
