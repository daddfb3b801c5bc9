/*
 * Runs log4j events through LevelFilter and AppenderList as log4j's own filter chain and appender
 * list would. The filter test puts a DenyAllFilter after LevelFilter, so an event is written only
 * if LevelFilter accepts it; the list test checks that an appender added twice receives an event
 * once.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.varia.DenyAllFilter;
import org.junit.Test;

/** log4j hands its events through LevelFilter and AppenderList as through its own filter and appender list. */
public class LevelFilterTest {

    @Test
    public void onlyTheMatchingLevelPasses() {
        StringWriter out = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%p %m;"), out);
        LevelFilter filter = new LevelFilter();
        // Set with a lower-case name; getLevel later reports it as WARN.
        filter.setLevel("warn");
        appender.addFilter(filter);
        // Events LevelFilter leaves undecided reach DenyAllFilter and are dropped, so INFO and
        // ERROR are not printed.
        appender.addFilter(new DenyAllFilter());
        Logger logger = Logger.getLogger("LevelFilterTest.match");
        // Additivity off keeps events away from the root logger's appenders, so out holds just
        // this appender's output.
        logger.setAdditivity(false);
        logger.addAppender(appender);

        logger.info("quiet");
        logger.warn("loud");
        logger.error("also quiet");
        assertEquals("WARN loud;", out.toString());
        assertEquals("WARN", filter.getLevel());
    }

    @Test
    public void eachAttachedAppenderGetsAnEventOnce() {
        StringWriter out = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%m;"), out);
        AppenderList list = new AppenderList();
        list.addAppender(appender);
        list.addAppender(appender); // added once only
        Logger logger = Logger.getLogger("LevelFilterTest.list");
        int count = list.appendLoopOnAppenders(new org.apache.log4j.spi.LoggingEvent(
                Logger.class.getName(), logger, org.apache.log4j.Level.INFO, "hello", null));
        // appendLoopOnAppenders returns how many appenders got the event, here 1.
        assertEquals(1, count);
        assertEquals("hello;", out.toString());
    }
}
