/*
 * Returns a new Health Connect aggregate-records request builder bound to the given time range,
 * for callers to finish.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.AggregateRecordsRequest;
import android.health.connect.TimeRangeFilter;

public final class RecordsRequestFactory {
    public static AggregateRecordsRequest.Builder createBuilder(TimeRangeFilter timeRange) {
        return new AggregateRecordsRequest.Builder(timeRange);
    }
}
