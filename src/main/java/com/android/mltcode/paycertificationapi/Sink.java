package com.android.mltcode.paycertificationapi;

/**
 * A destination that bytes are written to.
 */
public interface Sink {
}
