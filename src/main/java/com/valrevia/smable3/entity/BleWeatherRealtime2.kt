/*
 * Holds a 32-bit time and one nullable BleWeather2, the one-record counterpart to the seven slots
 * of BleWeatherForecast2.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherRealtime2(
    var mTime: Int = 0,
    var mWeather: BleWeather2? = null,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeObject(mWeather)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mWeather = readObject(BleWeather2::class.java)
    }
}
