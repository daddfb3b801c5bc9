/*
 * Holds one weather record as nine 32-bit integers: current, max and min temperature, a weather
 * code, wind speed, humidity, visibility, UV intensity and precipitation. BleWeatherForecast2 and
 * BleWeatherRealtime2 nest it and read it with readObject.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeather2(
    var mCurrentTemperature: Int = 0,
    var mMaxTemperature: Int = 0,
    var mMinTemperature: Int = 0,
    var mWeatherCode: Int = 0,
    var mWindSpeed: Int = 0,
    var mHumidity: Int = 0,
    var mVisibility: Int = 0,
    var mUltraVioletIntensity: Int = 0,
    var mPrecipitation: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mCurrentTemperature)
        writeInt32(mMaxTemperature)
        writeInt32(mMinTemperature)
        writeInt32(mWeatherCode)
        writeInt32(mWindSpeed)
        writeInt32(mHumidity)
        writeInt32(mVisibility)
        writeInt32(mUltraVioletIntensity)
        writeInt32(mPrecipitation)
    }

    /**
     * This order must mirror encode exactly. Because every field is an Int, a swapped pair would
     * still decode without error, but the two values would land in each other's fields.
     */
    override fun decode() {
        super.decode()
        mCurrentTemperature = readInt32()
        mMaxTemperature = readInt32()
        mMinTemperature = readInt32()
        mWeatherCode = readInt32()
        mWindSpeed = readInt32()
        mHumidity = readInt32()
        mVisibility = readInt32()
        mUltraVioletIntensity = readInt32()
        mPrecipitation = readInt32()
    }
}
