/*
 * Log4j appender that discards every logging event, so attaching it silences output.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.AppenderSkeleton;

public class NullAppender extends AppenderSkeleton {
    public static NullAppender instance = new NullAppender();
    @Override
    public void append(LoggingEvent loggingEvent) {

    }

    public NullAppender getInstance(){
        return instance;
    }

    @Override
    public void close() {

    }

    @Override
    public boolean requiresLayout() {
        return false;
    }

    /**
     * Overriding doAppend bypasses the skeleton's threshold and filter handling, so events never
     * reach append.
     */
    @Override
    public void doAppend(LoggingEvent event) {
    }

    @Override
    public void activateOptions() {
    }
}
