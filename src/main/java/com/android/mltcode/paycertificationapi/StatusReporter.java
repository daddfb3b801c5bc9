/*
 * Callback with three severities of report, each taking a tag, details and a numeric code.
 */
package com.android.mltcode.paycertificationapi;

public interface StatusReporter {
    void report(String tag, String details, int code);

    void warn(String tag, String details, int code);

    void error(String tag, String details, int code);
}
