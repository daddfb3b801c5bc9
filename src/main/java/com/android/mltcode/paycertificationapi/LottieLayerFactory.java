/*
 * Creates an animation layer for a Lottie drawable from a layer model and a composition layer, and
 * may return null.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public interface LottieLayerFactory {
    @Nullable
    AnimationLayer createLayer(LottieDrawable lottieDrawable, LayerModel model, com.airbnb.lottie.model.layer.OLlOOa compositionLayer);
}
