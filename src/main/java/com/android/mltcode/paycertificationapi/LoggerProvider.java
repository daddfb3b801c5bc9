/*
 * Holds one static factory that turns an SLF4J logger and a context map into a Logger. On first
 * use, createLogger constructs a Logger to load that class, and its static block installs the
 * factory; setFactory replaces it for all later calls.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

public final class LoggerProvider {
    public static LoggerFactory factory;

    public static Logger createLogger(org.slf4j.Logger delegate, Map<String, Object> globalContext) {
        if (factory == null) {
            // Loading Logger registers its constructor as the factory.
            new Logger(LoggerProvider.class);
        }
        return factory.create(delegate, globalContext);
    }

    public static void setFactory(LoggerFactory factory2) {
        factory = factory2;
    }

    public interface LoggerFactory {
        Logger create(org.slf4j.Logger logger, Map<String, Object> map);
    }
}
