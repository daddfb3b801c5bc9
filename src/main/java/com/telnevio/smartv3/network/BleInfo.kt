package com.telnevio.smartv3.network

/**
 * The phone and watch a request comes from, sent as JSON in the BleInfo header.
 */
data class BleInfo(
    val userId: String = "",
    val bleName: String = "",
    val bleVersion: String = "",
    val registrationId: String = "",
    val phoneModel: String = "",
    val appVersion: String = "",
    val bleAdd: String = "",
    val type: Int = 0,
)
