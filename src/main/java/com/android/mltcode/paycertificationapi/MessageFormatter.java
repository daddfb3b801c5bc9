package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

/**
 * The message and arguments of a log call: whether the arguments end with a throwable, the
 * arguments without it, and the text of a message (empty for none).
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static boolean endsWithThrowable(Object[] args) {
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable;
    }

    public static Object[] stripThrowable(Object[] args) {
        return endsWithThrowable(args) ? Arrays.copyOf(args, args.length - 1) : args;
    }

    public static String format(String message) {
        return message == null ? "" : message;
    }
}
