package com.telnevio.smartv3.model

/**
 * What the server knows of a device for pay: whether the device and its MAC are legal for it (1 yes), and the
 * state last reported for the MAC.
 */
data class DeviceState(
    val macAddress: String = "",
    val state: Int = 0,
    val isLegalDevice: Int = 0,
    val isLegalMac: Int = 0,
    /** The address the watch pays under, once the server gave the MAC one. */
    val payAddress: String = "",
)
