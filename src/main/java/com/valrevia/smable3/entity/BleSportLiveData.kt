/*
 * Parses a live sport status packet. After the base decode, a fixed 16-byte header gives the sport
 * type, state, start time, GPS flag, an 8-byte coordinate pair and an item count, and that many
 * size-prefixed items follow. Each item is kept in mItems and also unpacked by applyItem into its
 * matching metric field. decodeLatLng picks whichever byte order and field order gives plausible
 * coordinates, and hasValidGpsLocation later checks the stored pair against the GPS flag and the
 * coordinate ranges.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class BleSportLiveData(
    var mSportType: Int = 0,
    var mState: Int = 0,
    var mStartTimestamp: Long = 0,
    var mIsGps: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mItemCount: Int = 0,
    var mItems: List<BleSportLiveItem> = emptyList(),
    var mDurationSec: Int = 0,
    var mHeartRate: Int = 0,
    var mCalories: Int = 0,
    var mDistance: Int = 0,
    var mPace: Int = 0,
    var mSpeed: Float = 0f,
    var mAltitude: Int = 0,
    var mCount: Int = 0,
    var mStrokeRate: Int = 0,
    var mSwimStroke: Int = 0,
) : BleReadable() {

    companion object {
        /**
         * The 16 bytes are 1 sport type, 1 state, 4 timestamp, 1 GPS flag, 8 coordinates and 1
         * item count, which is the amount decode requires before reading.
         */
        const val MIN_LENGTH = 16
        const val HEADER_LENGTH = 16
        const val GPS_DISABLED = 0
        const val GPS_ENABLED = 1
    }

    /**
     * True only when the flag is GPS_ENABLED and the stored pair is finite, within range and not
     * exactly (0, 0). For example, flag 1 with latitude 95 gives false.
     */
    fun hasValidGpsLocation(): Boolean {
        if (mIsGps != GPS_ENABLED) return false
        if (!mLongitude.isFinite() || !mLatitude.isFinite()) return false
        if (mLongitude == 0f && mLatitude == 0f) return false
        if (mLatitude !in -90f..90f) return false
        if (mLongitude !in -180f..180f) return false
        return true
    }

    /**
     * Maps item types 0 to 9 onto one metric field each and ignores other types. A payload shorter
     * than the field's width leaves that field unchanged, and a repeated type overwrites the
     * earlier value.
     */
    private fun applyItem(item: BleSportLiveItem) {
        val reader = BleSportLiveItemData(item.mData)
        when (item.mType) {
            0 -> if (item.mData.size >= 4) mDurationSec = reader.readUInt32Be()
            1 -> if (item.mData.size >= 1) mHeartRate = reader.readUInt8Value()
            2 -> if (item.mData.size >= 4) mCalories = reader.readUInt32Be()
            3 -> if (item.mData.size >= 4) mDistance = reader.readUInt32Be()
            4 -> if (item.mData.size >= 4) mPace = reader.readUInt32Be()
            5 -> if (item.mData.size >= 4) mSpeed = reader.readFloatBe()
            6 -> if (item.mData.size >= 2) mAltitude = reader.readInt16Be()
            7 -> if (item.mData.size >= 2) mCount = reader.readUInt16Be()
            8 -> if (item.mData.size >= 2) mStrokeRate = reader.readUInt16Be()
            9 -> if (item.mData.size >= 1) mSwimStroke = reader.readUInt8Value()
        }
    }

    // Tries both byte orders and both field orders, keeping the first most plausible (longitude, latitude) pair.
    private fun decodeLatLng(bytes: ByteArray) {
        if (bytes.size < 8) return
        val candidates = listOf(
            decodeLatLngPair(bytes, ByteOrder.LITTLE_ENDIAN, swap = false),
            decodeLatLngPair(bytes, ByteOrder.BIG_ENDIAN, swap = false),
            decodeLatLngPair(bytes, ByteOrder.LITTLE_ENDIAN, swap = true),
            decodeLatLngPair(bytes, ByteOrder.BIG_ENDIAN, swap = true),
        )
        // maxByOrNull keeps the first of equal scores, so the list order sets priority. When all
        // four candidates score 1, the little-endian unswapped reading wins.
        val best = candidates.maxByOrNull { (lng, lat) -> decodeLatLngScore(lng, lat) }
            ?: candidates.first()
        mLongitude = best.first
        mLatitude = best.second
    }

    private fun decodeLatLngPair(bytes: ByteArray, order: ByteOrder, swap: Boolean): Pair<Float, Float> {
        val buffer = ByteBuffer.wrap(bytes).order(order)
        val first = buffer.float
        val second = buffer.float
        return if (swap) Pair(second, first) else Pair(first, second)
    }

    /**
     * Scores -1 for non-finite or out-of-range values, 0 for exactly (0, 0) and 1 otherwise, so
     * any in-range nonzero pair beats the origin.
     */
    private fun decodeLatLngScore(lng: Float, lat: Float): Int {
        if (!lat.isFinite() || !lng.isFinite()) return -1
        if (lat !in -90f..90f) return -1
        if (lng !in -180f..180f) return -1
        if (lat == 0f && lng == 0f) return 0
        return 1
    }

    override fun decode() {
        super.decode()
        // With fewer than 16 bytes left, every field keeps its current value.
        if (bitsLeft() < 16 * 8) return
        mSportType = readUInt8().toInt()
        mState = readUInt8().toInt()
        mStartTimestamp = readUInt32(ByteOrder.BIG_ENDIAN)
        mIsGps = readUInt8().toInt()
        decodeLatLng(readBytes(8))
        mItemCount = readUInt8().toInt()

        val items = ArrayList<BleSportLiveItem>(mItemCount.coerceAtLeast(0))
        repeat(mItemCount.coerceAtLeast(0)) {
            // return@repeat skips only this iteration, and later iterations keep reading from
            // wherever the reader stands, so mItems can hold fewer than mItemCount entries.
            if (bitsLeft() < 2 * 8) return@repeat
            val size = readUInt8()
            if (size < 2) return@repeat
            val type = readUInt8()
            // The size byte counts itself and the type byte, so a size of 6 leaves a 4-byte
            // payload.
            val payloadSize = (size.toInt() - 2).coerceAtLeast(0)
            if (bitsLeft() < payloadSize * 8) return@repeat
            val data = readBytes(payloadSize)
            val item = BleSportLiveItem(size.toInt(), type.toInt(), data)
            items.add(item)
            applyItem(item)
        }
        mItems = items
    }

    override fun toString(): String {
        return "BleSportLiveData(mSportType=$mSportType, mState=$mState, mStartTimestamp=$mStartTimestamp, " +
            "mIsGps=$mIsGps, mLongitude=$mLongitude, mLatitude=$mLatitude, mItemCount=$mItemCount, " +
            "mDurationSec=$mDurationSec, mHeartRate=$mHeartRate, mCalories=$mCalories, mDistance=$mDistance, " +
            "mPace=$mPace, mSpeed=$mSpeed, mAltitude=$mAltitude, mCount=$mCount, mStrokeRate=$mStrokeRate, " +
            "mSwimStroke=$mSwimStroke, mItems=$mItems)"
    }
}
