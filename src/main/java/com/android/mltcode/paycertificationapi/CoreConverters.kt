package com.android.mltcode.paycertificationapi

/** Converts between instants and wall-clock dates and times, at an offset or in a zone. */
object CoreConverters {
    /** The wall-clock date and time at [offset] when [instant] happens. */
    @JvmStatic
    fun dateTimeAtOffset(instant: InstantValue, offset: OffsetValue): DateTimeAtTime =
        DateTimeAtTime(instant.value.atOffset(offset.zoneOffset).toLocalDateTime())

    /** The instant [date]'s day starts in [zone]. */
    @JvmStatic
    fun dateToInstantInZone(date: DateTimeValue, zone: ZoneContext): InstantValue =
        InstantValue(date.value.toLocalDate().atStartOfDay(zone.zoneId).toInstant())

    /** The instant at which clocks at [offset] show [dateTime]. */
    @JvmStatic
    fun instantAtOffset(dateTime: DateTimeAtTime, offset: OffsetValue): InstantValue =
        InstantValue(dateTime.value.toInstant(offset.zoneOffset))

    @JvmStatic
    fun dateTimeInZone(instant: InstantValue, zone: ZoneContext): DateTimeAtTime = instant.toYmdDate(zone)

    /** The offset [zone] has from UTC at [instant]. */
    @JvmStatic
    fun offsetAt(zone: ZoneContext, instant: InstantValue): OffsetValue =
        OffsetValue(zone.zoneId.rules.getOffset(instant.value))

    @JvmStatic
    fun instantInZone(dateTime: DateTimeAtTime, zone: ZoneContext): InstantValue = dateTime.toTimestamp(zone)
}

/** The conversions that take the instant first. */
object ExtraConverters {
    /** The offset [zone] has from UTC at [instant]. */
    @JvmStatic
    fun offsetIn(instant: InstantValue, zone: ZoneContext): OffsetValue = CoreConverters.offsetAt(zone, instant)
}
