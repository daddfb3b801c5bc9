package com.android.mltcode.paycertificationapi;

import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.NOPLogger;
import org.slf4j.spi.LoggingEventBuilder;

/**
 * Gives the SLF4J logger of a name as a Logger4: a no-op one (a NOPLogger) when SLF4J has no
 * binding, else one that writes through the bound logger.
 */
public final class LoggerRegistry {
    private LoggerRegistry() {
    }

    public static Logger4 getLogger(String name) {
        org.slf4j.Logger logger = LoggerFactory.getLogger(name);
        return logger instanceof NOPLogger ? new Nop() : new Bound(logger);
    }

    /** A no-op logger. */
    static final class Nop extends NOPLogger implements Logger4 {
    }

    /** Writes through a bound SLF4J logger. */
    static final class Bound extends LegacyAbstractLogger implements Logger4 {
        private final org.slf4j.Logger target;

        Bound(org.slf4j.Logger target) {
            this.target = target;
            this.name = target.getName();
        }

        @Override
        public boolean isTraceEnabled() {
            return target.isTraceEnabled();
        }

        @Override
        public boolean isDebugEnabled() {
            return target.isDebugEnabled();
        }

        @Override
        public boolean isInfoEnabled() {
            return target.isInfoEnabled();
        }

        @Override
        public boolean isWarnEnabled() {
            return target.isWarnEnabled();
        }

        @Override
        public boolean isErrorEnabled() {
            return target.isErrorEnabled();
        }

        @Override
        protected String getFullyQualifiedCallerName() {
            return null;
        }

        @Override
        protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] args,
                                                   Throwable throwable) {
            LoggingEventBuilder builder = target.atLevel(level).setMessage(message).setCause(throwable);
            if (args != null) {
                for (Object arg : args) {
                    builder = builder.addArgument(arg);
                }
            }
            builder.log();
        }
    }
}
