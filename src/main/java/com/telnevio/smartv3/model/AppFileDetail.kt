package com.telnevio.smartv3.model

/** A file of the server's resource catalog for a watch: its group, name, size (MB) and the URL of its package. */
data class AppFileDetail(
    var appGroupId: String = "",
    var appName: String = "",
    var appSize: Double = 0.0,
    var appPack: String? = null,
)
