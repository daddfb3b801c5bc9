/*
 * Bundles a 32-bit time with seven nullable BleWeather2 records, each written with writeObject and
 * read back with readObject. The seven slots are separate fields rather than a list, so their
 * number is fixed at seven in both directions.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherForecast2(
    var mTime: Int = 0,
    var mWeather1: BleWeather2? = null,
    var mWeather2: BleWeather2? = null,
    var mWeather3: BleWeather2? = null,
    var mWeather4: BleWeather2? = null,
    var mWeather5: BleWeather2? = null,
    var mWeather6: BleWeather2? = null,
    var mWeather7: BleWeather2? = null,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeObject(mWeather1)
        writeObject(mWeather2)
        writeObject(mWeather3)
        writeObject(mWeather4)
        writeObject(mWeather5)
        writeObject(mWeather6)
        writeObject(mWeather7)
    }

    /**
     * mTime comes first, then slots 1 to 7 in the order encode wrote them. Each slot is read with
     * the same BleWeather2 class it was written as.
     */
    override fun decode() {
        super.decode()
        mTime = readInt32()
        mWeather1 = readObject(BleWeather2::class.java)
        mWeather2 = readObject(BleWeather2::class.java)
        mWeather3 = readObject(BleWeather2::class.java)
        mWeather4 = readObject(BleWeather2::class.java)
        mWeather5 = readObject(BleWeather2::class.java)
        mWeather6 = readObject(BleWeather2::class.java)
        mWeather7 = readObject(BleWeather2::class.java)
    }
}
