package com.android.mltcode.paycertificationapi

/** The server's answer to /mac_ota_tools/find: the address (12 hex digits, no colons) to give the watch. */
data class MacOtaToolsResult(val mac: String = "")

/** [MacOtaToolsResult] under the name the address helpers use. */
typealias MacResponseData = MacOtaToolsResult
