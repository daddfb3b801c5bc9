package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * A keyframe animation whose value type may differ from its keyframes'.
 */
public abstract class BaseKeyframeAnimation<K, A> extends BaseSequence<K, A> {
    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
