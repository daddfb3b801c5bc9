package com.telnevio.smartv3.util

/** The order a date shows its day, month and year in. */
enum class DateTimeFormat {
    yyyyMMdd, MMddyyyy, ddMMyyyy;

    /** The value the watch takes for this order. */
    val type: Int get() = ordinal
}
