package com.android.mltcode.paycertificationapi;

import org.apache.log4j.lf5.LogRecord;

/**
 * Decides which log records are shown.
 */
public interface RecordFilter {
    /** True when the record passes. */
    boolean decide(LogRecord logRecord);
}
