package com.android.mltcode.paycertificationapi;

/**
 * An event recorded on a span, kept by SpanOptions.
 */
public interface SpanEvent {
}
