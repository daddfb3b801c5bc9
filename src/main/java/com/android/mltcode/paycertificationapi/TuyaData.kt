package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

/**
 * Every property has a default, so a no-argument constructor exists on the JVM.
 */
data class TuyaData(
    var id: Int = 0,
    var bleName: String = "",
    var mac: String = "",
    var uuid: String = "",
    var tuYaKey: String = "",
    var info: String = ""
) : JsonFieldContainer() {
    /** The key the licence server issued for this watch. */
    fun authKey(): String = tuYaKey
}
