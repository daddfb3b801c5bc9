package com.android.mltcode.paycertificationapi

/** The server's answer to /imei/checkAvailable: the IMEI (or serial number) to write to the watch. */
data class ImeiCheckResult(val imei: String = "")
