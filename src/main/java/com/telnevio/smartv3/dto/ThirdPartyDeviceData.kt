package com.telnevio.smartv3.dto

/** A third-party device as the server reports it: its AI model, activation code and validity. */
data class ThirdPartyDeviceData(
    var modelId: Int = 0,
    var aiServerName: String? = null,
    var code: String = "",
    var status: Int = 0,
    var duration: Int = 0,
)
