/*
 * Keeps an ordered, duplicate-free list of log4j appenders and sends each logging event to them in
 * insertion order. The backing Vector is created on the first non-null add and reset to null by
 * removeAllAppenders, so every method checks for null first and treats it as an empty list.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.log4j.Appender;
import org.apache.log4j.spi.LoggingEvent;

public class AppenderList implements AppenderCollection {
    public Vector appenders;

    @Override
    public void addAppender(Appender newAppender) {
        if (newAppender != null) {
            if (appenders == null) {
                appenders = new Vector(1);
            }
            // contains compares with equals, so adding an equal appender twice keeps a single
            // entry.
            if (!appenders.contains(newAppender)) {
                appenders.addElement(newAppender);
            }
        }
    }

    public int appendLoopOnAppenders(LoggingEvent event) {
        int size = 0;
        Vector vector = appenders;
        if (vector != null) {
            size = vector.size();
            for (int i = 0; i < size; i++) {
                ((Appender) appenders.elementAt(i)).doAppend(event);
            }
        }
        // Returns how many appenders received the event, or 0 when the list is null.
        return size;
    }

    @Override
    public Appender getAppender(String p0) {
        if (appenders != null && p0 != null) {
            int size = appenders.size();
            for (int i = 0; i < size; i++) {
                Appender appender = (Appender) appenders.elementAt(i);
                if (p0.equals(appender.getName())) {
                    return appender;
                }
            }
        }
        return null;
    }

    @Override
    public Enumeration getAllAppenders() {
        if (appenders == null) {
            // Returns null rather than an empty enumeration when there is no list, so callers must
            // check.
            return null;
        }
        return appenders.elements();
    }

    @Override
    public boolean isAttached(Appender appender) {
        if (appenders == null || appender == null) {
            return false;
        }
        int i = appenders.size();
        for (int j = 0; j < i; j++) {
            // Matches by reference, unlike the equals-based contains check in addAppender.
            if ((Appender) appenders.elementAt(j) == appender) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeAllAppenders() {
        if (appenders != null) {
            int len = appenders.size();
            for (int i = 0; i < len; i++) {
                ((Appender) appenders.elementAt(i)).close();
            }
            appenders.removeAllElements();
            // Nulling the list lets the next addAppender start a new one and makes getAllAppenders
            // return null.
            appenders = null;
        }
    }

    @Override
    public void removeAppender(Appender appender) {
        if (appender == null || appenders == null) {
            return;
        }
        appenders.removeElement(appender);
    }

    @Override
    public void removeAppenderByName(String name) {
        if (name != null && appenders != null) {
            int i = appenders.size();
            for (int j = 0; j < i; j++) {
                if (name.equals(((Appender) appenders.elementAt(j)).getName())) {
                    appenders.removeElementAt(j);
                    // Only the first appender with that name is removed, and returning at once
                    // avoids walking indices that the removal shifted.
                    return;
                }
            }
        }
    }

}
