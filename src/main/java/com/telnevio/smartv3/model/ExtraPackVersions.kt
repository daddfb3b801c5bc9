package com.telnevio.smartv3.model

/** The latest packs the server offers beside the firmware; null where none is newer than the watch's. */
data class ExtraPackVersions(
    var uiPackVersion: FirmwareVersion? = null,
    var languagePackVersion: FirmwareVersion? = null,
    var fontPackVersion: FirmwareVersion? = null,
    var gpsFirmwareVersion: FirmwareVersion? = null,
    var networkFirmwareVersion: FirmwareVersion? = null,
    var dialPackVersion: FirmwareVersion? = null,
    var brandPackVersion: FirmwareVersion? = null,
)

/** A pack the server offers (UI, language, GPS firmware, ...), kept alone under this name by the repair screens. */
typealias ExtraPackageData = FirmwareVersion
