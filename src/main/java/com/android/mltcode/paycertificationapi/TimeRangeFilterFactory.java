/*
 * Returns a fresh, unconfigured Health Connect builder for instant-based time range filters.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.TimeInstantRangeFilter;

public final class TimeRangeFilterFactory {
    public static TimeInstantRangeFilter.Builder newBuilder() {
        return new TimeInstantRangeFilter.Builder();
    }
}
