package com.telnevio.smartv3.model

/**
 * The app's configuration from the server, kept as JSON in the app-config preferences under this
 * class's name (see DeviceCapabilities.loadAppConfig). Switches are strings: "1" is on.
 */
data class AppConfigInfo(
    var supMember: String? = null,
    var supAdsc_: String? = null,
    var supCreate: String? = null,
    var aiPrompt: String? = null,
)
