/*
 * A mutable holder for one GPS reading: time, power, a GGA fix and a GSV list.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv

data class GpsInfo(
    var time: String = "",
    var power: String = "",
    var gga: BleLocationGga? = null,
    var gsv: List<BleLocationGsv>? = null
)
