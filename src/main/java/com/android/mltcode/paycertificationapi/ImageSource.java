package com.android.mltcode.paycertificationapi;

/**
 * The data an image is decoded from.
 */
public interface ImageSource {
}
