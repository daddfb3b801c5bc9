package com.android.mltcode.paycertificationapi;

/**
 * Names the first of the stack frames CallerLocator makes.
 */
public final class FirstTraceMarker {
}
