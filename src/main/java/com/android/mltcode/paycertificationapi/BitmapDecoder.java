/*
 * Declares one decoding step that turns an ImageSource into a Bitmap, which may be null.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Interface for decoding a bitmap.
 */
public interface BitmapDecoder {
    @Nullable
    Bitmap decode(ImageSource data);
}
