/*
 * The exposure of one ad, under the name ExposureCallbackAdapter gives it.
 */
package com.android.mltcode.paycertificationapi;

public class ExposureReporter extends AdExposureTracker {
}
