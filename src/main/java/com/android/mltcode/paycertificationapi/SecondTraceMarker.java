package com.android.mltcode.paycertificationapi;

/**
 * Names the second of the stack frames CallerLocator makes.
 */
public final class SecondTraceMarker {
}
