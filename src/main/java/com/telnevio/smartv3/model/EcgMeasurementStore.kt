package com.telnevio.smartv3.model

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import java.io.File

/**
 * The ECG measurements with their samples, kept as one JSON file each (named by its time) in the
 * app's ecg folder; the database keeps their time and heart rate.
 */
object EcgMeasurementStore {
    private val dir: File
        get() = File(Utils.getApp().filesDir, "ecg").apply { mkdirs() }

    fun save(measurement: EcgMeasurement) = File(dir, "${measurement.mTime}.json").writeText(Gson().toJson(measurement))

    private fun timesIn(start: Long, end: Long): List<Long> =
        dir.list().orEmpty().mapNotNull { it.removeSuffix(".json").toLongOrNull() }.filter { it in start until end }.sorted()

    private fun read(time: Long): EcgMeasurement? =
        runCatching { Gson().fromJson(File(dir, "$time.json").readText(), EcgMeasurement::class.java) }.getOrNull()

    /** The latest measurement taken in [start, end), or null. */
    fun lastInRange(start: Long, end: Long): EcgMeasurement? = timesIn(start, end).lastOrNull()?.let { read(it) }

    /** The measurement taken from [time] to [end], or null. */
    fun at(time: Long, end: Long): EcgMeasurement? = timesIn(time, end + 1).firstOrNull()?.let { read(it) }
}
