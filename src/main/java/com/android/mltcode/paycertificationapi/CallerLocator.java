/*
 * Finds calling stack frames by capturing the current stack in a new Exception and letting
 * StackTraceHelper.findCallerFrame locate a frame using a marker class's simple name.
 */
package com.android.mltcode.paycertificationapi;

public final class CallerLocator {

    @NonNull2
    public final StackTraceElement getFirstCaller() {
        Exception exc = new Exception();
        String simpleName = FirstTraceMarker.class.getSimpleName();
        return StackTraceHelper.findCallerFrame(exc, simpleName);
    }

    @NonNull2
    public final StackTraceElement getSecondCaller() {
        Exception exc = new Exception();
        String simpleName = SecondTraceMarker.class.getSimpleName();
        return StackTraceHelper.findCallerFrame(exc, simpleName);
    }
}
