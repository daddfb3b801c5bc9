/*
 * Drives a paint's drop shadow from five keyframe animations: color, opacity, direction, distance
 * and blur radius. The constructor creates each animation from the shadow properties, registers
 * itself as update listener and passes each one to the layer. Any update from them is forwarded to
 * the outer listener. applyShadow turns direction and distance into x and y offsets, scales the
 * offsets and blur by the parent-to-layer scale ratio, and calls setShadowLayer only when the
 * result differs from the previous call.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

/**
 * 该类通过 setShadowLayer 向画笔添加阴影，阴影参数未变化时不重复设置。
 */
public class DropShadowRenderer implements KeyframeAnimation.AnimationListener {

  /**
   * Converts degrees to radians; it is pi divided by 180.
   */
  public static final float DEG_TO_RAD = 0.017453292F;

  // Factor applied to the blur radius.
  public static final float BLUR_SCALE = 0.33f;

  public final KeyframeAnimation.AnimationListener listener;

  public final KeyframeAnimation<Integer, Integer> colorAnimation;
  public final FloatKeyframeAnimation opacityAnimation;
  public final FloatKeyframeAnimation directionAnimation;
  public final FloatKeyframeAnimation distanceAnimation;
  public final FloatKeyframeAnimation blurAnimation;

  public final com.airbnb.lottie.model.layer.OLlOOa layer;

  // Last applied shadow parameters, used to skip redundant updates of the paint.
  public float lastBlur = Float.NaN;
  /**
   * The NaN starting values never compare equal, so the first applyShadow call always reaches
   * setShadowLayer.
   */
  public float lastDx = Float.NaN;
  public float lastDy = Float.NaN;
  public int lastColor = 0;
  /**
   * Scratch buffer reused to read the layer matrix and then the parent matrix, so each scale must
   * be copied out before the next getValues call.
   */
  public final float[] matrixValues = new float[9];

  public DropShadowRenderer(KeyframeAnimation.AnimationListener listener, com.airbnb.lottie.model.layer.OLlOOa layer, ShadowEffect animatableShadowProperties) {
    this.listener = listener;
    this.layer = layer;
    colorAnimation = animatableShadowProperties.getColor().createAnimation();
    colorAnimation.addUpdateListener( this);
    layer.Oo00aa(colorAnimation);

    opacityAnimation = animatableShadowProperties.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener( this);
    layer.Oo00aa(opacityAnimation);

    directionAnimation = animatableShadowProperties.getDirection().createAnimation();
    directionAnimation.addUpdateListener( this);
    layer.Oo00aa(directionAnimation);

    distanceAnimation = animatableShadowProperties.getDistance().createAnimation();
    distanceAnimation.addUpdateListener( this);
    layer.Oo00aa(distanceAnimation);

    blurAnimation = animatableShadowProperties.getRadius().createAnimation();
    blurAnimation.addUpdateListener( this);
    layer.Oo00aa(blurAnimation);
  }

  @Override
  public void onValueChanged() {
    listener.onValueChanged();
  }

  /**
   * Applies the shadow to the given paint. Offsets and blur are scaled by the ratio between the
   * parent matrix and the layer's own transform.
   */
  public void applyShadow(Paint paint, Matrix parentMatrix, int parentAlpha) {
    float radians = directionAnimation.getFloatValue() * DEG_TO_RAD;
    float distance = distanceAnimation.getValue();
    // Direction 0 with distance 10 gives dx = 0 and dy = cos(pi) * 10 = -10, an offset upward.
    // Direction 90 gives dx = 10 and dy of about 0.
    float dx = (float) Math.sin(radians) * distance;
    float dy = (float) Math.cos(radians + Math.PI) * distance;

    // Scale of the layer's own transform.
    layer.loaL0aO0l.OaO().getValues(matrixValues);
    float startScaleX = matrixValues[Matrix.MSCALE_X];
    float startScaleY = matrixValues[Matrix.MSCALE_Y];

    parentMatrix.getValues(matrixValues);
    float effectiveScaleX = matrixValues[Matrix.MSCALE_X];
    float effectiveScaleY = matrixValues[Matrix.MSCALE_Y];

    // Ratio of parent scale to the layer's own scale. A parent scale of 2.0 over a layer scale of
    // 1.0 doubles the offset.
    dx *= (effectiveScaleX / startScaleX);
    dy *= (effectiveScaleY / startScaleY);

    int color = colorAnimation.getValue();

    // Opacity is on a 0-255 scale and is multiplied by the parent alpha fraction. Opacity 255 with
    // parentAlpha 128 gives alpha 128.
    int alpha = Math.round(opacityAnimation.getValue() * parentAlpha / 255f);
    int shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));

    // Float.MIN_VALUE keeps the radius above zero, because setShadowLayer with a zero radius
    // removes the shadow layer. The blur uses only the X scale ratio.
    float blur = Math.max(blurAnimation.getValue() * (effectiveScaleX / startScaleX) * BLUR_SCALE, Float.MIN_VALUE);

    if (lastBlur == blur && lastDx == dx && lastDy == dy && lastColor == shadowColor) {
      // Nothing changed since the last call.
      return;
    }
    lastBlur = blur;
    lastDx = dx;
    lastDy = dy;
    lastColor = shadowColor;
    paint.setShadowLayer(blur, dx, dy, shadowColor);
  }

  public void setOpacityCallback(@Nullable final ValueCallback<Float> callback) {
    if (callback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      // Wraps the caller's callback so that a value of 50 becomes 127.5, and a null value passes
      // through as null.
      opacityAnimation.setValueCallback(new ValueCallback<Float>() {
        @Nullable
        @Override
        public Float getValue(FrameInfo<Float> frameInfo) {
          // Scales opacity from 0-100 to 0-255.
          Float value = callback.getValue(frameInfo);
          if (value == null) {
            return null;
          }
          return value * 2.55f;
        }
      });
    }
  }

  /**
   * Unlike the opacity setter, this setter and the ones below hand the callback to the animation
   * unscaled.
   */
  public void setBlurCallback(@Nullable ValueCallback<Float> luaValueCallback) {
    blurAnimation.setValueCallback(luaValueCallback);
  }

  public void setColorCallback( @Nullable ValueCallback<Integer> luaValueCallback) {
    colorAnimation.setValueCallback(luaValueCallback);
  }

  public void setDistanceCallback( @Nullable ValueCallback<Float> luaValueCallback) {
    distanceAnimation.setValueCallback(luaValueCallback);
  }

  public void setDirectionCallback( @Nullable ValueCallback<Float> luaValueCallback) {
    directionAnimation.setValueCallback(luaValueCallback);
  }
}
