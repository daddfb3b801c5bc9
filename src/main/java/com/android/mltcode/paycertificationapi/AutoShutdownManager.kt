package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

/** The watch's auto shutdown: the thresholds offered (minutes; 0 is off) and the one written to the watch. */
object AutoShutdownManager {
    fun thresholds(): IntArray = intArrayOf(0, 5, 10, 15, 30, 60)

    fun setThreshold(minutes: Int): Boolean = BleConnector.sendInt8(BleKey.AUTO_SHUTDOWN, BleKeyFlag.UPDATE, minutes)
}
