package com.telnevio.smartv3.model

import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.db.entity.Sleep

/**
 * A night's sleep as the sleep card shows it: [total] minutes asleep (deep and light) from
 * [startTime] to [endTime] (seconds), and the minutes of each mode in [status] (1 deep, 2 light, 3 awake).
 */
class SleepStatistics(var total: Int = 0, var startTime: Int = 0, var endTime: Int = 0, val status: IntArray = IntArray(4))

/** Mode 1 deep, 2 light, 3 awake: each sleep record starts its mode, which lasts until the next record. */
private const val DEEP = 1
private const val LIGHT = 2
private const val AWAKE = 3

/** The minutes of each mode period: (minute from the first record, mode, length). */
private fun periods(sleeps: List<Sleep>): List<Triple<Int, Int, Int>> {
    val sorted = sleeps.sortedBy { it.mTime }
    val start = sorted.firstOrNull()?.mTime ?: return emptyList()
    return sorted.zipWithNext { a, b ->
        Triple(((a.mTime - start) / 60_000).toInt(), a.mMode, ((b.mTime - a.mTime) / 60_000).toInt())
    }.filter { it.second in DEEP..AWAKE && it.third > 0 }
}

private fun statistics(sleeps: List<Sleep>, periods: List<Triple<Int, Int, Int>>) = SleepStatistics().apply {
    periods.forEach { status[it.second] += it.third }
    total = status[DEEP] + status[LIGHT]
    startTime = ((sleeps.minOfOrNull { it.mTime } ?: 0L) / 1000).toInt()
    endTime = ((sleeps.maxOfOrNull { it.mTime } ?: 0L) / 1000).toInt()
}

object SleepDataParse {
    /**
     * One bar a minute into [values], in the row of its mode (deep lowest, then light, awake on top,
     * each [blockHeight] high): a transparent part up to the row, then the row.
     */
    fun filterData(sleeps: List<Sleep>, blockHeight: Float, values: ArrayList<BarEntry>): SleepStatistics {
        val periods = periods(sleeps)
        periods.forEach { (from, mode, length) ->
            for (minute in from until from + length) {
                values.add(BarEntry(minute.toFloat(), floatArrayOf((mode - 1) * blockHeight, blockHeight)))
            }
        }
        return statistics(sleeps, periods)
    }
}

object SleepAllDayDataParse {
    /** One bar a minute of the day from [dayStart] into [values], [height] high while asleep. */
    fun filterData(sleeps: List<Sleep>, height: Float, values: ArrayList<BarEntry>, dayStart: Long): SleepStatistics {
        val periods = periods(sleeps)
        val offset = (((sleeps.minOfOrNull { it.mTime } ?: dayStart) - dayStart) / 60_000).toInt()
        periods.filter { it.second != AWAKE }.forEach { (from, _, length) ->
            for (minute in from until from + length) {
                values.add(BarEntry((offset + minute).toFloat(), floatArrayOf(0f, height)))
            }
        }
        return statistics(sleeps, periods)
    }
}
