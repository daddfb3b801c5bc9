/*
 * Level values are spaced ten apart, running from trace at 0 up to error at 40, so a larger number
 * means a more severe level.
 */
package com.android.mltcode.paycertificationapi;

/* Numeric log levels and the substitute logger name.
 */
public class LogLevelConstants {

    public final static int TRACE_LEVEL = 0;
    public final static int DEBUG_LEVEL = 10;
    public final static int INFO_LEVEL = 20;
    public final static int WARN_LEVEL = 30;
    public final static int ERROR_LEVEL = 40;

    public static final String SUBSTITUTE_LOGGER_NAME = "NA/SubstituteLogger";

}
