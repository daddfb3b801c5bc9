package com.telnevio.smartv3.model

/**
 * The bound watch as the app keeps it (JSON in the device preferences under this class's name): what
 * it is, its firmware, and its settings as JSON (DeviceSettings) so they can be given back to it.
 */
data class BleDevice(
    var name: String = "",
    var address: String = "",
    var platform: String = "",
    var prototype: String = "",
    var firmwareFlag: String = "",
    var agpsType: Int = 0,
    var version: String = "",
    var extraInfo: String = "",
    var settings: String = "",
)
