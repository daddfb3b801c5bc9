/*
 * Stores a timestamp as whole seconds since the FIT epoch plus a fractional second kept in [0, 1).
 * The constructors and add carry any whole part of the fraction into seconds. toDate converts back
 * to Unix milliseconds through FIT_EPOCH_MS. A static name table maps special second values,
 * currently only MIN_VALUE, to names and back.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/* Timestamp counted in seconds from the FIT epoch, with a separate fractional second part. */
public class DateTime implements Comparable<DateTime> {
    // Milliseconds between the Unix epoch and the FIT epoch.
    public static final long FIT_EPOCH_MS = 631065600000L;
    public static final long INVALID = Fit.OaOo0L;
    public static final long MIN_VALUE = 268435456;
    public static final Map<Long, String> NAMES = new HashMap();
    public double fraction;
    public long seconds;

    static {
        NAMES.put(Long.valueOf(MIN_VALUE), "MIN");
    }

    /**
     * Returns an empty string for any value not registered in NAMES.
     */
    public static String nameOf(Long l) {
        return NAMES.containsKey(l) ? NAMES.get(l) : "";
    }

    /**
     * Scans every entry for the given name and returns INVALID when no name matches, for example
     * valueOf("MAX").
     */
    public static Long valueOf(String str) {
        for (Map.Entry<Long, String> entry : NAMES.entrySet()) {
            if (entry.getValue().equals(str)) {
                return entry.getKey();
            }
        }
        return Long.valueOf(INVALID);
    }

    // Only values below MIN_VALUE are shifted; larger ones are left as they are.
    public void addSecondsCapped(long j) {
        long j2 = this.seconds;
        if (j2 < MIN_VALUE) {
            this.seconds = j2 + j;
        }
    }

    public Long getSeconds() {
        return new Long(this.seconds);
    }

    public boolean isAfter(DateTime dateTime) {
        return compareTo(dateTime) > 0;
    }

    public Date toDate() {
        // Rounds the fraction to whole milliseconds: seconds 1 and fraction 0.5 give 1500 plus
        // FIT_EPOCH_MS.
        return new Date((this.seconds * 1000) + Math.round(this.fraction * 1000.0d) + FIT_EPOCH_MS);
    }

    public void addSeconds(long j) {
        add(new DateTime(j));
    }

    /**
     * Adds seconds and fractions separately, then moves any whole second out of the fraction. For
     * example, seconds 10 with fraction 0.75 plus 0.5 gives fraction 1.25, which becomes seconds
     * 11 with fraction 0.25.
     */
    public void add(DateTime dateTime) {
        this.seconds += dateTime.getSeconds().longValue();
        this.fraction += dateTime.getFraction().doubleValue();
        this.seconds += (long) Math.floor(this.fraction);
        this.fraction -= (float) Math.floor(this.fraction);
    }

    public boolean isBefore(DateTime dateTime) {
        return compareTo(dateTime) < 0;
    }

    public Double getFraction() {
        return new Double(this.fraction);
    }

    public void addFraction(double d) {
        add(new DateTime(0L, d));
    }

    public boolean equalsValue(DateTime dateTime) {
        // Boxed equals is used, so Double's rules apply: NaN matches NaN, and 0.0 does not match
        // -0.0.
        return getSeconds().equals(dateTime.getSeconds()) && getFraction().equals(dateTime.getFraction());
    }

    @Override // java.lang.Comparable
    public int compareTo(DateTime dateTime) {
        // Orders by seconds first and uses the fraction only to break a tie in seconds.
        return this.seconds == dateTime.getSeconds().longValue() ? Double.compare(this.fraction, dateTime.getFraction().doubleValue()) : this.seconds > dateTime.getSeconds().longValue() ? 1 : -1;
    }

    @Override // java.lang.Object
    public String toString() {
        return toDate().toString();
    }

    public DateTime(Date date) {
        // Splits the milliseconds since the FIT epoch: 1500 ms gives seconds 1 and fraction 0.5.
        this.seconds = (date.getTime() - FIT_EPOCH_MS) / 1000;
        this.fraction = ((date.getTime() - FIT_EPOCH_MS) % 1000) / 1000.0d;
    }

    public DateTime(DateTime dateTime) {
        this(dateTime.getSeconds().longValue(), dateTime.getFraction().doubleValue());
    }

    public DateTime(long j) {
        this.seconds = j;
        this.fraction = 0.0d;
    }

    /**
     * Normalizes the fraction into [0, 1). For example, (5, 2.25) becomes 7 and 0.25, and (5,
     * -0.25) becomes 4 and 0.75.
     */
    public DateTime(long j, double d) {
        this.seconds = j + (long) Math.floor(d);
        this.fraction = d - Math.floor(d);
    }
}
