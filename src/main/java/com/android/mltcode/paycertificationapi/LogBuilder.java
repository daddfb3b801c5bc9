/*
 * Writes one log line at the level fixed at creation. create is the only way in. log fills
 * SLF4J-style placeholders, while logLazy runs its supplier only when enabled. Both pass their
 * text to write, which appends the context and picks the SLF4J method by level. resolveContextName
 * builds the context string from a map.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.util.logging.LogLevel;

import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.helpers.FormattingTuple;

/**
 * Writes a log line with the logger's context: the message (its {} filled from the arguments), then
 * the context's "key":"value" pairs in braces. Writes nothing when not enabled.
 */
public final class LogBuilder {
    public final org.slf4j.Logger logger;
    public final LogLevel level;
    public final String context;
    public final boolean enabled;

    private LogBuilder(org.slf4j.Logger logger, LogLevel level, String context, boolean enabled) {
        this.logger = logger;
        this.level = level;
        this.context = context;
        this.enabled = enabled;
    }

    public static LogBuilder create(org.slf4j.Logger logger, LogLevel level, String context, boolean enabled) {
        return new LogBuilder(logger, level, context, enabled);
    }

    /**
     * The context map as "key":"value" pairs joined by commas, or null for an empty map.
     */
    public static String resolveContextName(Map<String, Object> context) {
        if (context == null || context.isEmpty()) {
            return null;
        }
        StringBuilder pairs = new StringBuilder();
        // Pairs follow the map's iteration order, and a null value is appended as the text null.
        for (Map.Entry<String, Object> entry : context.entrySet()) {
            if (pairs.length() > 0) {
                pairs.append(',');
            }
            pairs.append('"').append(entry.getKey()).append("\":\"").append(entry.getValue()).append('"');
        }
        return pairs.toString();
    }

    public void log(String message, Object... args) {
        if (!enabled) {
            return;
        }
        // arrayFormat fills each {} in order and hands back a trailing throwable left over after
        // the placeholders, so log("id {}", 7, ex) gives "id 7" with ex as the throwable.
        FormattingTuple tuple = org.slf4j.helpers.MessageFormatter.arrayFormat(message, args);
        write(tuple.getMessage(), tuple.getThrowable());
    }

    public void logLazy(Supplier<String> message, Throwable throwable) {
        if (enabled) {
            // A disabled builder never calls the supplier, so a costly message is never built.
            write(message.get(), throwable);
        }
    }

    private void write(String message, Throwable throwable) {
        // A null message becomes empty, and a context of "id":"7" turns "sent" into sent
        // {"id":"7"}.
        String line = (message == null ? "" : message) + (context == null ? "" : " {" + context + "}");
        switch (level) {
            case VERBOSE:
                // SLF4J has no verbose level, so VERBOSE goes to debug.
                logger.debug(line, throwable);
                break;
            case INFORMATIONAL:
                logger.info(line, throwable);
                break;
            case WARNING:
                logger.warn(line, throwable);
                break;
            case ERROR:
                logger.error(line, throwable);
                break;
            // Any level other than these four writes nothing.
            default:
                break;
        }
    }
}
