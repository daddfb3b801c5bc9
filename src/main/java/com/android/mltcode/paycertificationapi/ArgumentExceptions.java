package com.android.mltcode.paycertificationapi;

/**
 * Builds the IllegalArgumentException of a failed argument: a formatted message and its cause.
 */
public final class ArgumentExceptions {
    private ArgumentExceptions() {
    }

    public static IllegalArgumentException create(Throwable cause, String format, Object... args) {
        return new IllegalArgumentException(String.format(format, args), cause);
    }
}
