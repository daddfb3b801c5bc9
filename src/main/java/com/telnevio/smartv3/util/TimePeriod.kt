package com.telnevio.smartv3.util

/** The length of time a card or chart shows. */
enum class TimePeriod {
    DAY, WEEK, MONTH, YEAR
}
