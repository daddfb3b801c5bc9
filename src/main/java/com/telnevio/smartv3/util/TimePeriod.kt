package com.telnevio.smartv3.util

/** The span a chart or a summary covers. */
enum class TimePeriod {
    DAY, WEEK
}
