package com.telnevio.smartv3.model

/** The firmware versions the OTA stress test switches between, kept as JSON in the developer preferences. */
data class FirmwareVersionList(var data: ArrayList<FirmwareVersion> = arrayListOf())
