package com.telnevio.smartv3.model

/** The last device tapped or bound on the add-device screen, kept as JSON. */
class DeviceLaseRecord {
    var bleName: String? = null
    var mac: String? = null
    var flag: String? = null
    var bleVersion: String? = null
}
