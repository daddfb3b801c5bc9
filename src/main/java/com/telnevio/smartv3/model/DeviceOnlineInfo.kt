package com.telnevio.smartv3.model

/** A watch model in the server's device list (ONLINE_DEVICE_LIST_OBJECT). Switches are strings: "1" is on. */
data class DeviceOnlineInfo(
    var bleName: String? = null,
    var supportAutoBinding: String? = null,
)
