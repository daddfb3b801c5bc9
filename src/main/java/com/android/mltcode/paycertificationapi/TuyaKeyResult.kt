package com.android.mltcode.paycertificationapi

/** The licence server's answer to a Tuya key request: a [TuyaData] record. */
typealias TuyaKeyResult = TuyaData

/** The Tuya keys the developer tool has written to watches, kept as JSON in the user preferences. */
class TuyaKeySetHistory(private val list: MutableList<TuyaData> = mutableListOf()) {
    fun records(): List<TuyaData> = list
}

/** BLE names as the developer tools filter by them. */
object BleNameUtils {
    /** The known model prefix [name] starts with, else [name] itself. */
    fun formatName(name: String): String = DeviceCapabilities.formatBleName(name)
}
