package com.android.mltcode.paycertificationapi;

/**
 * The logger a Logger writes through: an SLF4J logger.
 */
public interface Logger4 extends org.slf4j.Logger {
}
