/*
 * Log4j event filter that matches only events whose level equals one configured level. A match
 * returns 1 when acceptOnMatch is true and -1 when it is false, and every other case returns 0.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class LevelFilter extends LogFilter {
    public Level level;
    public boolean acceptOnMatch;

    public LevelFilter() {
        // Matches are accepted unless setAcceptOnMatch(false) is called.
        this.acceptOnMatch = true;
    }

    public void setLevel(String str) {
        this.level = LevelParser.toLevel(str, null);
    }

    @Override
    public int decide(LoggingEvent loggingEvent) {
        Level level = this.level;
        // While no level is set, decide returns 0 for every event and getLevel returns null.
        if (level == null) {
            return 0;
        }
        if (level.equals(loggingEvent.getLevel())) {
            return this.acceptOnMatch ? 1 : -1;
        }
        return 0;
    }

    public String getLevel() {
        Level level = this.level;
        if (level == null) {
            return null;
        }
        return level.toString();
    }

    public boolean getAcceptOnMatch() {
        return this.acceptOnMatch;
    }

    public void setAcceptOnMatch(boolean z) {
        this.acceptOnMatch = z;
    }
}
