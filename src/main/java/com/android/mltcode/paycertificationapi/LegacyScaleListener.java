/*
 * Declares an empty deprecated interface; implementers get no methods or constants.
 */
package com.android.mltcode.paycertificationapi;

@Deprecated
public interface LegacyScaleListener {
}
