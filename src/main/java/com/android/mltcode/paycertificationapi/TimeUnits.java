/*
 * Groups time conversion constants with calendar helpers for month length and Gregorian leap
 * years.
 */
package com.android.mltcode.paycertificationapi;

public final class TimeUnits {
    public static final long NANOS_PER_DAY = 0x4e94914f0000L;
    public static final long NANOS_PER_HOUR = 0x34630b8a000L;
    public static final long NANOS_PER_MINUTE = 0xdf8475800L;
    public static final int NANOS_PER_MILLI = 0xf4240;
    public static final int NANOS_PER_SECOND = 0x3b9aca00;
    public static final int MILLIS_PER_DAY = 0x5265c00;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int HOURS_PER_DAY = 0x18;
    public static final int SECONDS_PER_HOUR = 0xe10;
    public static final int SECONDS_PER_DAY = 0x15180;
    public static final int MINUTES_PER_HOUR = 0x3c;
    public static final int SECONDS_PER_MINUTE = 0x3c;

    /**
     * Months are numbered 1 to 12, and any other value falls through to 31. Example: m=2 gives 29
     * when isLeap is true, otherwise 28.
     */
    public static final int lengthOfMonth(int m, boolean isLeap) {
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 0xC:
                return 0x1F;
            case 4:
            case 6:
            case 9:
            case 11:
                return 0x1E;
            case 2:
                return isLeap ? 0x1D : 0x1C;
        }
        return 0x1F;
    }

    public static final boolean isLeapYear(int y) {
        // (y & 3) == 0 tests divisibility by 4, and century years must also divide by 400, so 2000
        // is a leap year and 1900 is not.
        return ((y & 3) == 0) && ((y % 100 != 0) || (y % 400 == 0));
    }
}
