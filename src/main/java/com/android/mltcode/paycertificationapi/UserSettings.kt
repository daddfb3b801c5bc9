package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.util.DateTimeFormat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleGirlCareSettings

/** The user's choices that the settings sent to the watch follow. */
object UserSettings {
    /** The default weather intervals, in minutes: forecast and real-time. */
    private const val FORECAST_INTERVAL = 60
    private const val REALTIME_INTERVAL = 30

    /** The user turned girl care on (the settings kept for the watch say so). */
    fun isGirlCareEnabled(): Boolean =
        BleCache.getObject(BleKey.GIRL_CARE, BleGirlCareSettings::class.java)?.mEnabled == 1

    /** A third-party watch keeps its own settings: the app sends it none of its session commands. */
    fun isDefaultSessionCommands(): Boolean = AppFeatureGate.isThirdPartyDevice(BleCache.mBleName)

    /** The second vibration setting's default: 1 (2 is the other mode). */
    fun getOneAltTwo(): Int = 1

    /** Gives the weather intervals their defaults where none is stored yet. */
    fun initWeatherInterval() {
        if (!SpStore.defaultSp.contains(PreferenceKeys.WEATHER_FORECAST_INTERVAL)) {
            SpStore.defaultSp.put(PreferenceKeys.WEATHER_FORECAST_INTERVAL, FORECAST_INTERVAL)
        }
        if (!SpStore.defaultSp.contains(PreferenceKeys.WEATHER_REALTIME_INTERVAL)) {
            SpStore.defaultSp.put(PreferenceKeys.WEATHER_REALTIME_INTERVAL, REALTIME_INTERVAL)
        }
    }

    /** A signed-in user's settings come from the account, else from the device kept. */
    fun isSettingsFromAccount(): Boolean = AppFeatureGate.getUserIdentity().isNotEmpty()

    fun getDateFormat(): DateTimeFormat = DeviceCapabilities.getDateFormat()
}
