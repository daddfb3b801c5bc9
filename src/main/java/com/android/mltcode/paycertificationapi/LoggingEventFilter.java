/*
 * Predicate interface that decides whether a single log4j logging event is accepted.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.LoggingEvent;

public interface LoggingEventFilter {
    boolean accepts(LoggingEvent loggingEvent);
}
