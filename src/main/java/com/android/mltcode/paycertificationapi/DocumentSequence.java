/*
 * Keyframe sequence over Lottie text documents: getValue steps between a keyframe's start and end
 * document or defers to a value callback, and setStringCallback adapts a callback that supplies
 * only text into a document callback.
 */
package com.android.mltcode.paycertificationapi;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentSequence extends AbstractSequenceBase<DocumentData> {
    public DocumentSequence(List<KeyframeEntry<DocumentData>> sequencesList) {
        super(sequencesList);
    }

    public void setStringCallback(final Callback<String> callback) {
        // Both objects are made once and reused for every frame, so each returned document is
        // overwritten by the next call.
        final FrameInfo<String> frameInfo = new FrameInfo<>();
        final DocumentData result = new DocumentData();

        super.setValueCallback(new Callback<DocumentData>() {
            @Override
            public DocumentData getValue(FrameInfo<DocumentData> documentFrameInfo) {
                frameInfo.set(documentFrameInfo.getStartFrame(), documentFrameInfo.getEndFrame(), documentFrameInfo.getStartValue().OLlOOa, documentFrameInfo.getEndValue().OLlOOa, documentFrameInfo.getLinearProgress(), documentFrameInfo.getInterpolatedProgress(), documentFrameInfo.getOverallProgress());
                String updateValue = callback.getValue(frameInfo);
                // Non-text fields come from the end document only when interpolated progress is
                // exactly 1; at 0.99 the start document is still used.
                DocumentData data = documentFrameInfo.getInterpolatedProgress() == 1f ? documentFrameInfo.getEndValue() : documentFrameInfo.getStartValue();
                result.OLlOOa(updateValue, data.Ol, data.oa, data.aLaOoLoao, data.Oa0LoaLl, data.OaO, data.LLL0, data.OO, data.Oo00aa, data.oaooOol, data.LalLooO0O, data.lLoa, data.OOo0);
                return result;
            }
        });
    }

    @Override
    public DocumentData getValue(KeyframeEntry<DocumentData> keyframe, float keyframeProgress) {
        if (valueCallback != null) {
            // a missing end value falls back to the start value
            return valueCallback.interpolate(keyframe.startFrame, keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue == null ? keyframe.startValue : keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
        }

        // Without a callback nothing blends: the end value appears only at progress exactly 1 and
        // only if it exists.
        if (keyframeProgress == 1f && keyframe.endValue != null) {
            return keyframe.endValue;
        } else {
            return keyframe.startValue;
        }
    }
}
