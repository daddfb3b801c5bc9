package com.android.mltcode.paycertificationapi;

/**
 * Processes the marker annotations that name it.
 */
public final class MarkerProcessor {
    private MarkerProcessor() {
    }
}
