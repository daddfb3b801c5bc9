package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

import org.apache.log4j.Appender;

/**
 * A set of log4j appenders that events can be handed to, looked up and removed by name.
 */
public interface AppenderCollection {
    void addAppender(Appender appender);

    Enumeration getAllAppenders();

    Appender getAppender(String name);

    boolean isAttached(Appender appender);

    void removeAllAppenders();

    void removeAppender(Appender appender);

    void removeAppenderByName(String name);
}
