/*
 * Implements an SLF4J logger on top of android.util.Log. The tag comes from the logger name. Each
 * isXEnabled method asks Log.isLoggable about the matching priority, and every logging call ends
 * in handleNormalizedLoggingCall, which formats the message and prints it.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

/**
 * The logger used when SLF4J has no binding: writes to the Android log under the logger's name,
 * at the levels the Android log lets through for that tag.
 */
public class SubstituteLogger extends LegacyAbstractLogger {

    public SubstituteLogger(String name) {
        this.name = name;
    }

    private String tag() {
        // The tag keeps the part after the last dot, for example "a.b.MyService" gives
        // "MyService"; a name with no dot gives -1 here, so the whole name is kept. The tag is cut
        // to 23 characters, because older Android releases reject longer tags in isLoggable.
        int dot = name.lastIndexOf('.');
        String simple = name.substring(dot + 1);
        return simple.length() > 23 ? simple.substring(0, 23) : simple;
    }

    private boolean enabled(int priority) {
        return Log.isLoggable(tag(), priority);
    }

    @Override
    public boolean isTraceEnabled() {
        return enabled(Log.VERBOSE);
    }

    @Override
    public boolean isDebugEnabled() {
        return enabled(Log.DEBUG);
    }

    @Override
    public boolean isInfoEnabled() {
        return enabled(Log.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return enabled(Log.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return enabled(Log.ERROR);
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] args,
                                               Throwable throwable) {
        int priority;
        switch (level) {
            case ERROR:
                priority = Log.ERROR;
                break;
            case WARN:
                priority = Log.WARN;
                break;
            case INFO:
                priority = Log.INFO;
                break;
            case DEBUG:
                priority = Log.DEBUG;
                break;
            // TRACE, and any level not listed above, falls to VERBOSE.
            default:
                priority = Log.VERBOSE;
        }
        // Fills the {} placeholders in the message from args. If a throwable is given, its stack
        // trace is appended on a new line.
        String text = MessageFormatter.basicArrayFormat(message, args);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag(), text);
    }
}
