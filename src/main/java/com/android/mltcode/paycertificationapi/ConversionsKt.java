/*
 * Exposes seven static conversions between InstantValue, OffsetValue, ZoneContext, DateTimeValue
 * and DateTimeAtTime values. Every method passes its two arguments unchanged to a converter and
 * returns its result, adding no checks or logic of its own.
 */
package com.android.mltcode.paycertificationapi;

/** Static conversion helpers that delegate to CoreConverters and ExtraConverters. */
public final class ConversionsKt {

    @NonNull2
    public static final DateTimeAtTime dateTimeAtOffset(@NonNull2 InstantValue instant, @NonNull2 OffsetValue offset) {
        return CoreConverters.dateTimeAtOffset(instant, offset);
    }

    @NonNull2
    public static final InstantValue dateToInstantInZone(@NonNull2 DateTimeValue date, @NonNull2 ZoneContext zone) {
        return CoreConverters.dateToInstantInZone(date, zone);
    }

    @NonNull2
    public static final InstantValue instantAtOffset(@NonNull2 DateTimeAtTime dateTime, @NonNull2 OffsetValue offset) {
        return CoreConverters.instantAtOffset(dateTime, offset);
    }

    @NonNull2
    public static final DateTimeAtTime dateTimeInZone(@NonNull2 InstantValue instant, @NonNull2 ZoneContext zone) {
        return CoreConverters.dateTimeInZone(instant, zone);
    }

    @NonNull2
    public static final OffsetValue offsetAt(@NonNull2 ZoneContext zone, @NonNull2 InstantValue instant) {
        return CoreConverters.offsetAt(zone, instant);
    }

    @NonNull2
    public static final InstantValue instantInZone(@NonNull2 DateTimeAtTime dateTime, @NonNull2 ZoneContext zone) {
        return CoreConverters.instantInZone(dateTime, zone);
    }

    /**
     * offsetIn takes the same types as offsetAt in swapped order, but it calls ExtraConverters, so
     * a change to CoreConverters does not reach it.
     */
    @NonNull2
    public static final OffsetValue offsetIn(@NonNull2 InstantValue instant, @NonNull2 ZoneContext zone) {
        return ExtraConverters.offsetIn(instant, zone);
    }
}
