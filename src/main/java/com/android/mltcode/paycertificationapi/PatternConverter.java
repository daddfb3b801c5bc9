package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.OptionHandler;

/**
 * A converter of a log layout pattern, set up through log4j's options (activateOptions).
 */
public abstract class PatternConverter implements OptionHandler {
}
