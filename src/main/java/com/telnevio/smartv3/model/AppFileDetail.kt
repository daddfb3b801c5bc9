package com.telnevio.smartv3.model

/**
 * A file of the server's resource catalog for a watch: its group, name, size (MB) and the URL of its package;
 * an app of the app store also has its package name, preview image, new flag and version (four numbers, a.b.c.d).
 */
data class AppFileDetail(
    var appGroupId: String = "",
    var appName: String = "",
    var appSize: Double = 0.0,
    var appPack: String? = null,
    var appPackName: String = "",
    var appPreImg: String? = null,
    var appNewFlag: Boolean = false,
    var appPackVersion: String? = null,
)
