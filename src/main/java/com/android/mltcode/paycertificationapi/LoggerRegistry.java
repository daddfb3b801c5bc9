package com.android.mltcode.paycertificationapi;

import org.slf4j.LoggerFactory;

/**
 * Gives the SLF4J logger of a name: a no-op one (a NOPLogger) when SLF4J has no binding, else the
 * bound logger.
 */
public final class LoggerRegistry {
    private LoggerRegistry() {
    }

    public static org.slf4j.Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
