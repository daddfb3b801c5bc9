package com.telnevio.smartv3.model

/**
 * A firmware (or a pack of it) the server offers for the bound watch: its version, where to download its
 * file (and a second file, for watches that take two), the size in bytes and what it changes.
 */
data class FirmwareVersion(
    var version: String = "",
    var fileUrl: String = "",
    var fileName: String = "",
    var fileSize: Long = 0,
    var fileUrl2: String = "",
    var fileName2: String = "",
    var updateDesc: String = "",
    /** 2: the watch is unbound once it runs this firmware. */
    var flag: Int = 0,
    /** The version shown, where it differs from [version]. */
    var version2: String? = null,
    /** A language pack's language code, as the watch takes it. */
    var type: Int = 0,
)
