package com.android.mltcode.paycertificationapi;

/**
 * Stack trace helpers.
 */
public final class StackTraceHelper {
    /**
     * The frame where throwable was made, under the class name name: its caller's file and line,
     * and no method.
     */
    public static StackTraceElement findCallerFrame(Throwable throwable, String name) {
        StackTraceElement top = throwable.getStackTrace()[0];
        return new StackTraceElement(name, "", top.getFileName(), top.getLineNumber());
    }
}
