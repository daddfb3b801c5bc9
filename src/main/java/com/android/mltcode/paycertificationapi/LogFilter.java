package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.Filter;

/**
 * A log4j filter: decide() answers ACCEPT (1), NEUTRAL (0) or DENY (-1) for each logging event.
 */
public abstract class LogFilter extends Filter {
}
