package com.android.mltcode.paycertificationapi

import java.util.Locale
import kotlin.math.roundToInt

/** Rounds half away from zero to the nearest Int. */
object RoundingUtil {
    fun roundToInt(value: Double): Int = value.roundToInt()

    fun roundToInt(value: Float): Int = value.roundToInt()
}

object MathUtils {
    fun round(value: Float): Int = value.roundToInt()

    fun round(value: Double): Int = value.roundToInt()

    fun roundToInt(value: Float): Int = value.roundToInt()

    fun roundToInt(value: Double): Int = value.roundToInt()
}

/** A distance in metres in the user's unit (0 km, otherwise miles), one decimal: 12345 m gives "12.3". */
object DistanceFormatter {
    private const val METRES_PER_MILE = 1609.344

    fun formatDistance(metres: Double, unit: Int): String =
        String.format(Locale.ENGLISH, "%.1f", if (unit == 0) metres / 1000.0 else metres / METRES_PER_MILE)

    fun formatDistance(metres: Int, unit: Int): String = formatDistance(metres.toDouble(), unit)

    fun formatDistance(metres: Float, unit: Int): String = formatDistance(metres.toDouble(), unit)
}

/** A pace in seconds per km shown as m'ss" per km or, for unit 1, per mile. */
object PaceFormatter {
    fun formatPace(secondsPerKm: Int, unit: Int): String {
        val seconds = if (unit == 0) secondsPerKm else (secondsPerKm * 1.609344).roundToInt()
        return String.format(Locale.ENGLISH, "%d'%02d\"", seconds / 60, seconds % 60)
    }

    fun formatPace(secondsPerKm: Float, unit: Int): String = formatPace(secondsPerKm.roundToInt(), unit)
}

/** Reads the server's times (yyyy-MM-ddTHH:mm:ss, in UTC, optionally with Z) as epoch ms; 0 when unreadable. */
object DateTimeParser {
    fun parseToMillis(utc: String?): Long {
        if (utc.isNullOrBlank()) return 0L
        val text = utc.trim().removeSuffix("Z")
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")) {
            val format = java.text.SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = java.util.TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            runCatching { format.parse(text)?.time }.getOrNull()?.let { return it }
        }
        return 0L
    }
}
