package com.telnevio.smartv3.model

/**
 * The server's configuration for the bound watch model, kept as JSON in the preferences under this
 * class's name (see DeviceCapabilities.loadDeviceConfig). Switches are strings: "1" is on.
 */
data class DeviceConfigInfo(
    var requireReadAlarm: String? = null,
    var requireReadNoDisturb: String? = null,
    var defHeartRateMonitoringSwitch: String? = null,
    var supportPeriodicHeartRateMonitoring: String? = null,
    var supportSyncContact: String? = null,
    var supportGirlCare: String? = null,
    var supportMusic: String? = null,
    var supportNFC: String? = null,
    var supWf: String? = null,
    var alarmWithTag: String? = null,
    var scheduleMax: Int? = null,
    /** Settings given for this watch's MAC address; they win over customConfig where both are read. */
    var macConfig: MacConfig? = null,
    var customConfig: CustomConfig? = null,
) {
    data class MacConfig(
        var supDirectAI: String = "",
        var aiModelService: String? = null,
    )

    data class CustomConfig(
        var supDirectAI: String? = null,
        var aiModelService: String? = null,
        var transModel: String? = null,
        var supFallDetection: String? = null,
        var supRideCode: String? = null,
        var supOpenScreenAds: String? = null,
        var supOtherAds: String? = null,
        var supHardwareAliPay: String? = null,
    )
}
