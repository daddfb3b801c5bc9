/*
 * Computes the ScaleXY value for a point inside one keyframe. A registered value callback is used
 * first, and if it gives nothing the x and y scales are blended between the keyframe's start and
 * end values by its progress.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class ShapeKeyframeAnimation extends AbstractSequenceBase<ScaleXY> {

  /**
   * One instance is reused and returned on every call, so a result kept from an earlier call
   * changes when getValue runs again.
   */
  public final ScaleXY shapeData = new ScaleXY();

  public ShapeKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScaleXY getValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    ScaleXY startShapeData = keyframe.startValue;
    ScaleXY endShapeData = keyframe.endValue;

    if (valueCallback != null) {
      ScaleXY valueFromCallback = valueCallback.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
          startShapeData, endShapeData, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
      // A null from the callback falls through to the default interpolation rather than being
      // returned.
      if (valueFromCallback != null) {
        return valueFromCallback;
      }
    }

    shapeData.set(
        MiscUtils.lerp(startShapeData.getScaleX(), endShapeData.getScaleX(), keyframeProgress),
        MiscUtils.lerp(startShapeData.getScaleY(), endShapeData.getScaleY(), keyframeProgress));
    return shapeData;
  }
}
