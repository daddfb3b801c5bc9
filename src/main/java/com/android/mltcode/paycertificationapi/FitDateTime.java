package com.android.mltcode.paycertificationapi;

import com.garmin.fit.DateTime;

/**
 * A FIT timestamp: seconds since the FIT epoch (1989-12-31 00:00 UTC).
 */
public class FitDateTime extends DateTime {
    public FitDateTime(DateTime dateTime) {
        super(dateTime);
    }

    /** Seconds since the FIT epoch, as a FIT timestamp field holds them. */
    public Long getSeconds() {
        return getTimestamp();
    }
}
