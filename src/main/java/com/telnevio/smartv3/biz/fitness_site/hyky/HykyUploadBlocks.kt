/*
 * Turns each kind of history the watch synced into records for the fitness site and posts them.
 * Each subclass names its endpoint and maps one item to a field map. The shared base converts
 * watch times to text and posts the mapped list as one batch when it is run as a suspend function
 * of a scope. All three workout forms post to the same endpoint, so the site receives them as one
 * kind.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.telnevio.smartv3.network.UploadActivity
import com.telnevio.smartv3.network.UploadBloodOxygen
import com.telnevio.smartv3.network.UploadBloodPressure
import com.telnevio.smartv3.network.UploadHeartRate
import com.telnevio.smartv3.network.UploadLocation
import com.telnevio.smartv3.network.UploadSleep
import com.telnevio.smartv3.network.UploadTemperature
import com.telnevio.smartv3.network.UploadWorkout
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorkout3
import kotlinx.coroutines.CoroutineScope

/**
 * A history batch the watch synced, posted through [manager] to the site's [path]: one record of
 * fields for each item, its times in the phone's local time (formatted with the callback's shared
 * formatter and date). An empty batch posts nothing.
 */
abstract class HykyUploadBlock<T>(
    private val list: List<T>,
    private val manager: HykyManager,
    private val callback: HykyBleHandleCallback,
    private val path: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Maps one item to the field map posted for it; invoke calls it once for each item, in list
     * order.
     */
    abstract fun record(item: T): Map<String, Any>

    /** The watch counts local seconds from 2000-01-01: its [seconds] as the phone's local time. */
    fun time(seconds: Int): String = synchronized(callback) {
        // Worked example: seconds 86400, one day after the watch's epoch, gives (86400 +
        // 946684800) * 1000 = 946771200000 ms. callback.offset, also in ms, is then subtracted,
        // turning the watch's local count into an epoch instant for the formatter.
        callback.date.time = (seconds + 946684800) * 1000L - callback.offset
        callback.format.format(callback.date)
    }

    /**
     * The scope is not used. The whole batch goes out in a single post, so each list makes at most
     * one request.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (list.isNotEmpty()) manager.upload(path, list.map { record(it) })
    }
}

class ReadActivityBlock(list: List<BleActivity>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleActivity>(list, manager, callback, UploadActivity.URL) {
    /**
     * Keys are the site's field names. Values go out as the watch gives them, and only the time is
     * converted.
     */
    override fun record(item: BleActivity) = mapOf(
        "time" to time(item.mTime), "mode" to item.mMode, "state" to item.mState,
        "step" to item.mStep, "calorie" to item.mCalorie, "distance" to item.mDistance,
    )
}

class ReadBloodOxygenBlock(list: List<BleBloodOxygen>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleBloodOxygen>(list, manager, callback, UploadBloodOxygen.URL) {
    override fun record(item: BleBloodOxygen) = mapOf("time" to time(item.mTime), "value" to item.mValue)
}

class ReadBloodPressureBlock(list: List<BleBloodPressure>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleBloodPressure>(list, manager, callback, UploadBloodPressure.URL) {
    override fun record(item: BleBloodPressure) =
        mapOf("time" to time(item.mTime), "systolic" to item.mSystolic, "diastolic" to item.mDiastolic)
}

class ReadHeartRateBlock(list: List<BleHeartRate>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleHeartRate>(list, manager, callback, UploadHeartRate.URL) {
    override fun record(item: BleHeartRate) = mapOf("time" to time(item.mTime), "bpm" to item.mBpm)
}

class ReadLocationBlock(list: List<BleLocation>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleLocation>(list, manager, callback, UploadLocation.URL) {
    override fun record(item: BleLocation) = mapOf(
        "time" to time(item.mTime), "activityMode" to item.mActivityMode, "altitude" to item.mAltitude,
        "longitude" to item.mLongitude, "latitude" to item.mLatitude,
    )
}

class ReadSleepBlock(list: List<BleSleep>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleSleep>(list, manager, callback, UploadSleep.URL) {
    override fun record(item: BleSleep) =
        mapOf("time" to time(item.mTime), "mode" to item.mMode, "soft" to item.mSoft, "strong" to item.mStrong)
}

class ReadTemperatureBlock(list: List<BleTemperature>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleTemperature>(list, manager, callback, UploadTemperature.URL) {
    override fun record(item: BleTemperature) = mapOf("time" to time(item.mTime), "temperature" to item.mTemperature)
}

class ReadWorkoutBlock(list: List<BleWorkout>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleWorkout>(list, manager, callback, UploadWorkout.URL) {
    /**
     * A workout has two times, each converted on its own, so building one record takes the lock
     * twice.
     */
    override fun record(item: BleWorkout) = mapOf(
        "start" to time(item.mStart), "end" to time(item.mEnd), "mode" to item.mMode,
        "step" to item.mStep, "calorie" to item.mCalorie, "distance" to item.mDistance,
    )
}

/** The second and third workout forms hold no fields here: each workout is posted as an empty record. */
class ReadWorkout2Block(list: List<BleWorkout2>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleWorkout2>(list, manager, callback, UploadWorkout.URL) {
    override fun record(item: BleWorkout2) = emptyMap<String, Any>()
}

class ReadWorkout3Block(list: List<BleWorkout3>, manager: HykyManager, callback: HykyBleHandleCallback) :
    HykyUploadBlock<BleWorkout3>(list, manager, callback, UploadWorkout.URL) {
    override fun record(item: BleWorkout3) = emptyMap<String, Any>()
}
