/*
 * Every public logging method first checks the delegate's switch for its level, then either hands
 * the text to a LogBuilder bound to contextName or formats it with MessageFormatter and calls the
 * matching SLF4J method. VERBOSE, INFORMATIONAL, WARNING and ERROR map to debug, info, warn and
 * error. For warnings and errors, a throwable's message can be appended on its own line. Loading
 * the class installs its (SLF4J logger, map) constructor as the LoggerProvider factory, so
 * LoggerProvider depends on this class being loaded.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.util.logging.LogLevel;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.slf4j.helpers.NOPLogger;

/**
 * Wraps an SLF4J logger delegate; when the context map resolves to a non-empty name, output goes through
 * LogBuilder instead of straight to the delegate.
 */
public class Logger {
    static {
        // Runs once when the class loads, making the (SLF4J Logger, Map) constructor the LoggerProvider
        // factory.
        LoggerProvider.setFactory(Logger::new);
    }
    /**
     * Receives all output; createLogger replaces a NOPLogger from the registry with a
     * SubstituteLogger.
     */
    public final org.slf4j.Logger delegate;
    /**
     * Resolved from the context map once, at construction.
     */
    public final String contextName;
    /**
     * True only when contextName is non-empty; it picks the LogBuilder path in every logging
     * method.
     */
    public final boolean hasContext;

    public Logger(String str) {
        this(str, Collections.<String, Object>emptyMap());
    }

    public Logger(Class<?> cls) {
        this(cls.getName());
    }

    /**
     * The only constructor that sets the fields; the others turn a name into an SLF4J logger via
     * createLogger and end here.
     */
    public Logger(org.slf4j.Logger logger, Map<String, Object> map) {
        this.delegate = logger;
        String strResolveContextName = LogBuilder.resolveContextName(map);
        this.contextName = strResolveContextName;
        this.hasContext = !StringUtils.isEmpty(strResolveContextName);
    }

    public Logger(Class<?> cls, Map<String, Object> map) {
        this(cls.getName(), map);
    }

    public Logger(String str, Map<String, Object> map) {
        this(createLogger(str), map);
    }

    /**
     * True for [Supplier] or for [Supplier, Throwable or null]: [s, null] matches, while [s, "x"]
     * and [s, a, b] do not. A null array throws NullPointerException.
     */
    public boolean isSupplierOnly(Object[] objArr) {
        return objArr.length == 1 && (objArr[0] instanceof Supplier) ? true : (objArr.length == 2 && (objArr[0] instanceof Supplier) && ((objArr[1] instanceof Throwable) || objArr[1] == null));
    }

    /**
     * z is true when str is already the throwable's own message, which keeps that message from
     * being appended a second time.
     */
    public final void log(LogLevel logLevel, boolean z, String str, Object... objArr) {
        if (this.hasContext) {
            // Passes true as the enabled flag; every caller in this class checks the level before
            // calling log.
            LogBuilder.create(this.delegate, logLevel, this.contextName, true).log(str, objArr);
            return;
        }
        String message = "";
        // Only when the arguments end in a throwable is its message captured; with debug off, the
        // arguments also go through stripThrowable.
        if (MessageFormatter.endsWithThrowable(objArr)) {
            if (!z && ((objArr[objArr.length - 1] instanceof Throwable) )) {
                message = ((Throwable) objArr[objArr.length - 1]).getMessage();
            }
            if (!this.delegate.isDebugEnabled()) {
                objArr = MessageFormatter.stripThrowable(objArr);
            }
        }
        String strFormat = MessageFormatter.format(str);
        // A level not listed in this switch writes nothing.
        switch (logLevel) {
            case VERBOSE:
                this.delegate.debug(strFormat, objArr);
                break;
            case INFORMATIONAL:
                this.delegate.info(strFormat, objArr);
                break;
            case WARNING:
                // The throwable's message goes on a new line after the formatted text; an empty
                // message adds nothing.
                if (!StringUtils.isEmpty(message)) {
                    strFormat = strFormat + System.lineSeparator() + message;
                }
                this.delegate.warn(strFormat, objArr);
                break;
            case ERROR:
                if (!StringUtils.isEmpty(message)) {
                    strFormat = strFormat + System.lineSeparator() + message;
                }
                this.delegate.error(strFormat, objArr);
                break;
        }
    }

    /**
     * supplier.get() is called only here, after logLazyIfEnabled has checked the level. Only the
     * VERBOSE branch hands the throwable itself to the delegate. WARNING and ERROR append its
     * message text instead, and INFORMATIONAL drops it.
     */
    public final void logLazyInternal(LogLevel logLevel, Supplier<String> supplier, Throwable th) {
        if (this.hasContext) {
            LogBuilder.create(this.delegate, logLevel, this.contextName, true).logLazy(supplier, th);
            return;
        }
        String strFormat = MessageFormatter.format(supplier.get());
        String message = "";
        if (th != null) {
            message = th.getMessage();
        }
        switch (logLevel) {
            case VERBOSE:
                if (th != null) {
                    this.delegate.debug(strFormat, th);
                    break;
                } else {
                    this.delegate.debug(strFormat);
                    break;
                }
            case INFORMATIONAL:
                this.delegate.info(strFormat);
                break;
            case WARNING:
                if (!StringUtils.isEmpty(message)) {
                    strFormat = strFormat + System.lineSeparator() + message;
                }
                this.delegate.warn(strFormat);
                break;
            case ERROR:
                if (!StringUtils.isEmpty(message)) {
                    strFormat = strFormat + System.lineSeparator() + message;
                }
                this.delegate.error(strFormat);
                break;
        }
    }

    /**
     * Checks the delegate's error switch before doing any work; the context path goes through
     * getErrorBuilder.
     */
    public void logError(String str) {
        if (this.delegate.isErrorEnabled()) {
            if (this.hasContext) {
                getErrorBuilder().log(str);
            } else {
                this.delegate.error(MessageFormatter.format(str));
            }
        }
    }

    public void logErrorArgs(String str, Object... objArr) {
        if (this.delegate.isErrorEnabled()) {
            log(LogLevel.ERROR, false, str, objArr);
        }
    }

    /**
     * Returns the same exception, so a caller can write throw logger.logErrorRuntime(e).
     */
    public RuntimeException logErrorRuntime(RuntimeException runtimeException) {
        Objects.requireNonNull(runtimeException, "'runtimeException' cannot be null.");
        return logErrorThrowable(runtimeException);
    }

    /**
     * Logs the throwable's message with z set to true so the text is not appended twice. The
     * argument is returned unchanged even when error logging is off.
     */
    public <T extends Throwable> T logErrorThrowable(T throwable) {
        Objects.requireNonNull(throwable, "'throwable' cannot be null.");
        if (this.delegate.isErrorEnabled()) {
            log(LogLevel.ERROR, true, throwable.getMessage(), new Object[]{throwable});
        }
        return throwable;
    }

    /**
     * Passes the real level state from isLevelEnabled, not the fixed true that log() uses.
     */
    public LogBuilder getErrorBuilder() {
        return LogBuilder.create(this.delegate, LogLevel.ERROR, this.contextName, isLevelEnabled(LogLevel.ERROR));
    }

    public void logInfo(String str) {
        if (this.delegate.isInfoEnabled()) {
            if (this.hasContext) {
                getInfoBuilder().log(str);
            } else {
                this.delegate.info(MessageFormatter.format(str));
            }
        }
    }

    public void logInfoArgs(String str, Object... objArr) {
        if (this.delegate.isInfoEnabled()) {
            log(LogLevel.INFORMATIONAL, false, str, objArr);
        }
    }

    public LogBuilder getInfoBuilder() {
        return LogBuilder.create(this.delegate, LogLevel.INFORMATIONAL, this.contextName, isLevelEnabled(LogLevel.INFORMATIONAL));
    }

    @Deprecated
    public <T extends Throwable> T logWarningThrowable(T throwable) {
        Objects.requireNonNull(throwable, "'throwable' cannot be null.");
        if (!this.delegate.isWarnEnabled()) {
        } else {
            log(LogLevel.WARNING, true, throwable.getMessage(), throwable);
        }
        return throwable;
    }


    /**
     * Logs at debug level; the context path goes through getVerboseBuilder.
     */
    public void logDebug(String logger) {
        if (this.delegate.isDebugEnabled()) {
            if (this.hasContext) {
                getVerboseBuilder().log(logger);
            } else {
                this.delegate.debug(MessageFormatter.format(logger));
            }
        }
    }

    public void logDebugArgs(String str, Object... objArr) {
        if (this.delegate.isDebugEnabled()) {
            log(LogLevel.VERBOSE, false, str, objArr);
        }
    }

    public LogBuilder getVerboseBuilder() {
        return LogBuilder.create(this.delegate, LogLevel.VERBOSE, this.contextName, isLevelEnabled(LogLevel.VERBOSE));
    }

    public void logWarn(String logger) {
        if (this.delegate.isWarnEnabled()) {
            if (this.hasContext) {
                getWarnBuilder().log(logger);
            } else {
                this.delegate.warn(MessageFormatter.format(logger));
            }
        }
    }


    public void logWarnArgs(String str, Object... objArr) {
        if (this.delegate.isWarnEnabled()) {
            log(LogLevel.WARNING, false, str, objArr);
        }
    }

    public RuntimeException logWarnRuntime(RuntimeException runtimeException) {
        Objects.requireNonNull(runtimeException, "'runtimeException' cannot be null.");
        return logWarnThrowable(runtimeException);
    }

    public <T extends Throwable> T logWarnThrowable(T throwable) {
        Objects.requireNonNull(throwable, "'throwable' cannot be null.");
        if (this.delegate.isWarnEnabled()) {
            log(LogLevel.WARNING, true, throwable.getMessage(), throwable);
        }
        return throwable;
    }

    public LogBuilder getWarnBuilder() {
        return LogBuilder.create(this.delegate, LogLevel.WARNING, this.contextName, isLevelEnabled(LogLevel.WARNING));
    }

    public LogBuilder getBuilder(LogLevel logLevel) {
        return LogBuilder.create(this.delegate, logLevel, this.contextName, isLevelEnabled(logLevel));
    }


    /**
     * Logs without a throwable; a null supplier or a disabled level makes the call do nothing.
     */
    public void logLazy(LogLevel logLevel, Supplier<String> supplier) {
        logLazyIfEnabled(logLevel, supplier, null);
    }

    /**
     * The supplier is never called when the level is disabled.
     */
    public void logLazyIfEnabled(LogLevel logLevel, Supplier<String> supplier, Throwable th) {
        if (supplier != null && isLevelEnabled(logLevel)) {
            logLazyInternal(logLevel, supplier, th);
        }
    }

    /**
     * A NOPLogger returned by the registry is swapped for a SubstituteLogger built with the same
     * name.
     */
    public static org.slf4j.Logger createLogger(String str) {
        org.slf4j.Logger logger = LoggerRegistry.getLogger(str);
        return logger instanceof NOPLogger ? new SubstituteLogger(str) : logger;
    }

    /**
     * Maps each of the four levels to the delegate's matching switch; null or any other level
     * counts as disabled.
     */
    public boolean isLevelEnabled(LogLevel logLevel) {
        if (logLevel == null) {
            return false;
        }
        switch (logLevel) {
            case VERBOSE:
                return this.delegate.isDebugEnabled();
            case INFORMATIONAL:
                return this.delegate.isInfoEnabled();
            case WARNING:
                return this.delegate.isWarnEnabled();
            case ERROR:
                return this.delegate.isErrorEnabled();
            default:
                return false;
        }
    }

    /**
     * Replaces a lone leading supplier with its value inside the caller's own array, so [() ->
     * "x", ex] becomes ["x", ex].
     */
    public Object[] resolveSuppliers(Object[] objArr) {
        if (isSupplierOnly(objArr)) {
            objArr[0] = ((Supplier) objArr[0]).get();
        }
        return objArr;
    }
}
