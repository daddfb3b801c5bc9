package com.android.mltcode.paycertificationapi;

import java.time.OffsetDateTime;

/**
 * A date-time with its offset; toString gives the ISO-8601 text.
 */
public final class DateUtils {
    public final OffsetDateTime dateTime;

    public DateUtils(OffsetDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public OffsetDateTime getDateTime() {
        return dateTime;
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }
}
