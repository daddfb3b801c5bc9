/*
 * Turns a date-format option into a DateFormat and prints a logging event's timestamp with it.
 * setOption stores a pattern and a time-zone id, and activateOptions must follow: it builds the
 * format in the default zone, then applies the stored zone. appendFormattedDate formats into the
 * caller's buffer using the instance's date and fieldPosition, reused on every call, and adds a
 * trailing space.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.helpers.AbsoluteTimeDateFormat;
import org.apache.log4j.helpers.DateTimeDateFormat;
import org.apache.log4j.helpers.ISO8601DateFormat;
import org.apache.log4j.helpers.RelativeTimeDateFormat;
import org.apache.log4j.spi.LoggingEvent;

public abstract class AbstractDatePatternConverter extends PatternConverter
{
    public static final String OPTION_DATE_FORMAT = "DateFormat";
    public static final String OPTION_TIMEZONE    = "TimeZone";
    
    public static final String OPTION_NULL        = "NULL";
    public static final String OPTION_RELATIVE    = "RELATIVE";
    
    /**
     * Null means no date output, and appendFormattedDate then writes nothing.
     */
    public DateFormat dateFormat;
    
    public String dateFormatPattern;
    public String timeZoneId;
    
    public FieldPosition fieldPosition = new FieldPosition(0);
    public Date          date          = new Date();

    public java.lang.String getDateFormatPattern() {
        return dateFormatPattern;
    }

    /**
     * Keywords match ignoring case, so "iso8601" selects ISO8601DateFormat, and a null pattern or
     * "NULL" leaves no format. RELATIVE ignores timeZone. Any other text is taken as a
     * SimpleDateFormat pattern, e.g. "HH:mm:ss" in the given zone, and an invalid pattern makes
     * SimpleDateFormat throw IllegalArgumentException.
     */
    public void initDateFormat(java.lang.String dateFormatPattern, java.util.TimeZone timeZone) {
        if(dateFormatPattern == null) {
            this.dateFormat = null;
        } else if(dateFormatPattern.equalsIgnoreCase(OPTION_NULL)) {
            this.dateFormat = null;
        } else if(dateFormatPattern.equalsIgnoreCase(OPTION_RELATIVE)) {
            this.dateFormat = new RelativeTimeDateFormat();
        } else if(dateFormatPattern.equalsIgnoreCase("ABSOLUTE")) {
            this.dateFormat = new AbsoluteTimeDateFormat(timeZone);
        } else if(dateFormatPattern.equalsIgnoreCase("DATE")) {
            this.dateFormat = new DateTimeDateFormat(timeZone);
        } else if(dateFormatPattern.equalsIgnoreCase("ISO8601")) {
            this.dateFormat = new ISO8601DateFormat(timeZone);
        } else {
            this.dateFormat = new SimpleDateFormat(dateFormatPattern);
            this.dateFormat.setTimeZone(timeZone);
        }
    }

    public String[] getOptionStrings() {
        return new String[] {OPTION_DATE_FORMAT, OPTION_TIMEZONE};
    }

    /**
     * A null argument keeps the current pattern. The format is always rebuilt in the default zone,
     * which replaces any zone set earlier.
     */
    public void updateDateFormat(String dateFormat) {
        if (dateFormat != null) {
            dateFormatPattern = dateFormat;
        }
        initDateFormat(dateFormatPattern, TimeZone.getDefault());
    }

    public java.lang.String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(java.lang.String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * Keys match ignoring case and unknown keys are ignored; values take effect only when
     * activateOptions runs.
     */
    public void setOption(String key, String value) {
        if (key.equalsIgnoreCase(OPTION_DATE_FORMAT)) {
            dateFormatPattern = value;
        } else if (key.equalsIgnoreCase(OPTION_TIMEZONE)) {
            timeZoneId = value;
        }
    }

    public void setDateFormat(DateFormat dateFormat, TimeZone timeZone) {
        this.dateFormat = dateFormat;
        this.dateFormat.setTimeZone(timeZone);
    }
    
    @Override
    public void activateOptions() {
        updateDateFormat(dateFormatPattern);
        // This must come after updateDateFormat, which resets the zone to the default;
        // TimeZone.getTimeZone maps an unknown id to GMT.
        if (timeZoneId != null && dateFormat != null) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
    }

    public void appendFormattedDate(StringBuffer sbuf, LoggingEvent event) {
        if (dateFormat != null) {
            date.setTime(event.timeStamp);
            dateFormat.format(date, sbuf, fieldPosition);
            sbuf.append(' ');
        }
    }
}
