/*
 * Builds a FloatPoint from two float values, leaving the construction to implementers.
 */
package com.android.mltcode.paycertificationapi;

public interface PairFactory {
    FloatPoint create(float f, float f2);
}
