/*
 * Keeps the connected BLE device's settings in step with the app. Each getter reads one setting
 * from BleCache and returns a built-in default when nothing is cached, so callers always get a
 * value to send or store. sendBaseCommands and sendSessionCommands2 each send a series of UPDATE
 * and READ commands through BleConnector, with most steps guarded by a DeviceCapabilities check,
 * and neither sends anything when UserSettings.isDefaultSessionCommands() is true. createBleDevice
 * packs cached identity and settings into a BleDevice as JSON strings, and applyDeviceSettings
 * parses such settings JSON back into BleCache. The one mutable field, connectReminderPending, is
 * settable by any caller and is consumed at the end of sendSessionCommands2.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.BleDevice
import com.telnevio.smartv3.model.DeviceExtra
import com.telnevio.smartv3.model.DeviceSettings
import com.telnevio.smartv3.ui.device.QiblaSettingsActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleCoaching
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleGameSettings
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrWarningSettings
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleSchedule
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleTemperatureDetecting
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeRange
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.BleTouchSettings
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWashSettings
import com.valrevia.smable3.entity.Languages

object DeviceConfigSync {

    /**
     * Read and cleared only by sendPendingConnectReminder. Setting it to true makes the next
     * session pass send CONNECT_REMINDER once, provided the device supports it.
     */
    var connectReminderPending: Boolean = false

    /**
     * Returns the cached DRINK_WATER settings, or defaults built from seven fixed values.
     * getSedentarinessSettings and getWashSettings use the same seven default values.
     */
    fun getDrinkWaterSettings(): BleDrinkWaterSettings {
        return BleCache.getObject(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java)
            ?: BleDrinkWaterSettings(0, 0b1111111, 8, 0, 18, 0, 120)
    }

    /**
     * Returns 1 when SLEEP_SET has never been cached. sendBaseCommands sends it as an int8.
     */
    fun getSleepSet(): Int {
        return BleCache.getInt(BleKey.SLEEP_SET, 1)
    }

    /**
     * Takes the profile from the AppUser JSON in the user store, not from BleCache. Gson returns
     * null for a missing or empty string, and in that case a fresh AppUser is built by reflection.
     * AppUser therefore needs a no-argument constructor, or newInstance throws.
     */
    fun getUserProfile(): BleUserProfile {
        val userProfileJson = SpStore.getUserSp().getString(AppUser::class.java.name)
        return (Gson().fromJson(userProfileJson, AppUser::class.java)
            ?: AppUser::class.java.newInstance()).bleUserProfile
    }

    /**
     * The default covers the whole-day range (0, 0, 23, 59). Its first value is 0xFF when
     * isHeartRateMonitoringDefault() is true and 0x00 otherwise, and the interval comes from
     * getRecordInterval().
     */
    fun getHrMonitoringSettings(): BleHrMonitoringSettings {
        return BleCache.getObject(BleKey.HR_MONITORING, BleHrMonitoringSettings::class.java)
            ?: BleHrMonitoringSettings(
                BleTimeRange(
                    if (DeviceCapabilities.isHeartRateMonitoringDefault()) 0xFF else 0x00,
                    0,
                    0,
                    23,
                    59
                ), DeviceCapabilities.getRecordInterval()
            )
    }

    /**
     * Returns 0 when nothing is cached. It is only sent when isNotificationLightScreenSupported()
     * is true.
     */
    fun getNotificationLightScreenSet(): Int {
        return BleCache.getInt(BleKey.NOTIFICATION_LIGHT_SCREEN_SET, 0)
    }

    /**
     * Falls back to a BleTouchSettings built with no arguments. sendSessionCommands2 pushes this
     * value when touch is supported.
     */
    fun getTouchSettings(): BleTouchSettings {
        return BleCache.getObject(BleKey.TOUCH_SET, BleTouchSettings::class.java) ?: BleTouchSettings()
    }

    /**
     * Always sends a BleGirlCareSettings built with no arguments, using the UPDATE flag. If a
     * value was cached, it is written back under GIRL_CARE right after the send, so the cache ends
     * holding the settings it had before. With no cached value, only the send happens.
     */
    fun resetGirlCare() {
        BleCache.getObject(BleKey.GIRL_CARE, BleGirlCareSettings::class.java)?.also {
            BleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, BleGirlCareSettings())
            BleCache.putObject(BleKey.GIRL_CARE, it)
        } ?: run {
            BleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, BleGirlCareSettings())
        }
    }

    /**
     * Falls back to nine fixed values. Only devices where isCtS2Firmware() is true receive this in
     * sendBaseCommands.
     */
    fun getGameSettings(): BleGameSettings {
        return BleCache.getObject(BleKey.GAME_SET, BleGameSettings::class.java)
            ?: BleGameSettings(0, 7, 0, 18, 0, 22, 0, 6, 0)
    }

    /**
     * Falls back to values 0 and 1 plus a BleTimeRange(0, 8, 0, 18, 0). sendSessionCommands2 only
     * reads STANDBY_WATCH_FACE_SET and never pushes this value.
     */
    fun getStandbyWatchFaceSet(): BleStandbyWatchFaceSet {
        return BleCache.getObject(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java)
            ?: BleStandbyWatchFaceSet(0, 1, BleTimeRange(0, 8, 0, 18, 0))
    }

    /**
     * The default uses a whole-day range whose first value is 1, with an interval of 30.
     */
    fun getHrvSettings(): BleHrvMonitoringSettings {
        return BleCache.getObject(BleKey.HRV_SET, BleHrvMonitoringSettings::class.java) ?: BleHrvMonitoringSettings(
            BleTimeRange(1, 0, 0, 23, 59), 30
        )
    }

    /**
     * Falls back to UserSettings.getOneAltTwo() rather than a constant. It is sent only when
     * supportsVibrationV2() is true, and always after the plain VIBRATION value.
     */
    fun getVibrationV2(): Int {
        return BleCache.getInt(BleKey.VIBRATION_V2, UserSettings.getOneAltTwo())
    }

    /**
     * Returns 5 when nothing is cached. The value is sent as an int8 and is also packed into
     * DeviceSettings.
     */
    fun getBackLight(): Int {
        return BleCache.getInt(BleKey.BACK_LIGHT, 5)
    }

    /**
     * The result is packed into DeviceSettings by createBleDevice and restored under COACHING by
     * applyDeviceSettings.
     */
    fun getCoachings(): List<BleCoaching> {
        return BleCache.getList(BleKey.COACHING, BleCoaching::class.java)
    }

    /**
     * Builds a snapshot for storage or upload. Identity fields come from the IDENTITY cache entry,
     * the firmware version from FIRMWARE_VERSION, and two JSON strings carry the extra info and
     * the settings. UI_PACK_VERSION, LANGUAGE_PACK_VERSION and FIRMWARE_VERSION are only present
     * once the READs sent by the command passes have been answered into the cache.
     */
    fun createBleDevice(): BleDevice {
        val device = BleDevice()
        val deviceInfo = BleCache.getObjectNotNull(BleKey.IDENTITY, BleDeviceInfo::class.java)
        val uiPackVersion = BleCache.getString(BleKey.UI_PACK_VERSION)
        // This may be null. In that case DeviceExtra carries only the UI pack version.
        val languagePackVersion: BleLanguagePackVersion? = BleCache.getObject(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java)
        val deviceExtra = DeviceExtra(uiPackVersion)
        if (languagePackVersion != null){
            // Joins the two fields with a dot, so mVersion 3 and mLanguageCode 7 give "3.7".
            deviceExtra.languagePackVersion = languagePackVersion.mVersion.toString() + "." + languagePackVersion.mLanguageCode
        }
        // The arguments are positional, so their order must match the DeviceSettings constructor.
        // Each one comes from its getter, so any uncached setting is filled with its default.
        val deviceSettings = DeviceSettings(
            getStepGoal(),
            getBackLight(),
            getSedentarinessSettings(),
            getNoDisturbSettings(),
            getVibration(),
            getAlarms(),
            getHrMonitoringSettings(),
            getGestureWake(),
            getGirlCareSettings(),
            getSchedules(),
            getCoachings(),
            getDrinkWaterSettings(),
            getGameSettings()
        )
        device.name = deviceInfo.mBleName
        device.address = deviceInfo.mBleAddress
        device.platform = deviceInfo.mPlatform
        device.prototype = deviceInfo.mPrototype
        device.firmwareFlag = deviceInfo.mFirmwareFlag
        device.agpsType = deviceInfo.mAGpsType
        device.version = BleCache.getString(BleKey.FIRMWARE_VERSION)
        // Both blobs are stored as JSON strings. applyDeviceSettings parses the settings string
        // back with Gson into DeviceSettings.
        device.extraInfo = deviceExtra.toJson()
        device.settings = deviceSettings.toJson()
        return device
    }

    /**
     * The default BleTimeRange takes its first value from getBleVariant(), and all of its time
     * values are zero.
     */
    fun getGestureWake(): BleGestureWake {
        return BleCache.getObject(BleKey.GESTURE_WAKE, BleGestureWake::class.java) ?: BleGestureWake(
            BleTimeRange(DeviceCapabilities.getBleVariant(), 0, 0, 0, 0)
        )
    }

    /**
     * Returns 2 when nothing is cached. It is sent only when supportsVoiceControl() is true.
     */
    fun getVoiceControl(): Int {
        return BleCache.getInt(BleKey.VOICE_CONTROL, 2)
    }

    /**
     * Falls back to flag 0 with a BleTimeRange(0, 23, 0, 7, 0). sendBaseCommands pushes this value
     * unconditionally, while sendSessionCommands2 only reads it back.
     */
    fun getNoDisturbSettings(): BleNoDisturbSettings {
        return BleCache.getObject(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
            ?: BleNoDisturbSettings(0, BleTimeRange(0, 23, 0, 7, 0))
    }

    fun getMedicationAlarms(): List<BleMedicationAlarm> {
        return BleCache.getList(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java)
    }

    fun getAlarms(): List<BleAlarm> {
        return BleCache.getList(BleKey.ALARM, BleAlarm::class.java)
    }

    /**
     * The default takes its enabled value from DeviceCapabilities and its method from
     * QiblaSettingsActivity. mStartTime is the current Unix time in seconds, truncated to Int.
     */
    fun getQiblaSettings(): BleQiblaSettings {
        return BleCache.getObject(BleKey.QIBLA_SET, BleQiblaSettings::class.java)
            ?: BleQiblaSettings(
                DeviceCapabilities.getDefaultQiblaEnabled(),
                0,
                QiblaSettingsActivity.getDefaultMethod(),
                mStartTime = (System.currentTimeMillis() / 1000).toInt()
            )
    }

    /**
     * Pushes the app-side settings to the device. Time zone and time go first, then profile, goal
     * and display settings, then each feature the device supports, and
     * BleInitializer.syncBaseSettings() runs last. Each getter reads the cache at send time, so
     * values applied earlier through applyDeviceSettings are what get sent.
     */
    fun sendBaseCommands() {
        if (!UserSettings.isDefaultSessionCommands()) {
            BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
            BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
            if (!DeviceCapabilities.isAiSupported()) {
                // Sends 0 when the phone uses 24-hour format and 1 otherwise. This step is skipped
                // on devices where isAiSupported() is true.
                BleConnector.sendInt8(
                    BleKey.HOUR_SYSTEM,
                    BleKeyFlag.UPDATE,
                    if (AppFeatureGate.is24HourFormat()) 0 else 1
                )
            }
            if (DeviceCapabilities.isNordicOrRealtekPlatform() && !DeviceCapabilities.isAiSupported()) {
                // These READs request the pack versions that createBleDevice later takes from
                // BleCache.
                BleConnector.sendData(BleKey.UI_PACK_VERSION, BleKeyFlag.READ)
                BleConnector.sendData(BleKey.LANGUAGE_PACK_VERSION, BleKeyFlag.READ)
            }
            BleConnector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
            // The profile comes from the stored AppUser JSON, through getUserProfile.
            BleConnector.sendObject(BleKey.USER_PROFILE, BleKeyFlag.UPDATE, getUserProfile())
            BleConnector.sendInt32(BleKey.STEP_GOAL, BleKeyFlag.UPDATE, getStepGoal())
            BleConnector.sendInt8(
                BleKey.BACK_LIGHT,
                BleKeyFlag.UPDATE,
                getBackLight()
            )
            if (DeviceCapabilities.isNotLegacyPrototype()) {
                BleConnector.sendObject(
                    BleKey.SEDENTARINESS,
                    BleKeyFlag.UPDATE,
                    getSedentarinessSettings()
                )
            }
            BleConnector.sendObject(
                BleKey.NO_DISTURB_RANGE,
                BleKeyFlag.UPDATE,
                getNoDisturbSettings()
            )
            BleConnector.sendInt8(BleKey.VIBRATION, BleKeyFlag.UPDATE, getVibration())
            if (DeviceCapabilities.supportsVibrationV2()) {
                BleConnector.sendInt8(BleKey.VIBRATION_V2, BleKeyFlag.UPDATE, getVibrationV2())
            }
            if (DeviceCapabilities.isB10OrB11()) {
                BleConnector.sendInt8(
                    BleKey.ACTIVITY_RECOGNIYION,
                    BleKeyFlag.UPDATE,
                    getActivityRecognition()
                )
            }
            if (!DeviceCapabilities.isAiSupported()) {
                // The alarm list is capped at getFixedCode(). For example, with 12 cached alarms
                // and a cap of 10, the first 10 are sent with RESET. getAlarms() rereads the cache
                // on each call.
                if (getAlarms().size <= DeviceCapabilities.getFixedCode()) {
                    BleConnector.sendList(BleKey.ALARM, BleKeyFlag.RESET, getAlarms())
                } else {
                    BleConnector.sendList(
                        BleKey.ALARM,
                        BleKeyFlag.RESET,
                        getAlarms().subList(0, DeviceCapabilities.getFixedCode())
                    )
                }
            }
            if (DeviceCapabilities.supportsMedicationAlarm) {
                // Uses the same capping as alarms, but with getDefaultPrototypeValue() as the
                // limit.
                if (getMedicationAlarms().size <= DeviceCapabilities.getDefaultPrototypeValue()) {
                    BleConnector.sendList(
                        BleKey.MEDICATION_ALARM,
                        BleKeyFlag.RESET,
                        getMedicationAlarms()
                    )
                } else {
                    BleConnector.sendList(
                        BleKey.MEDICATION_ALARM,
                        BleKeyFlag.RESET,
                        getMedicationAlarms().subList(
                            0,
                            DeviceCapabilities.getDefaultPrototypeValue()
                        )
                    )
                }
            }
            if (DeviceCapabilities.supportsBloodOxygenSet) {
                BleConnector.sendObject(
                    BleKey.BLOOD_OXYGEN_SET,
                    BleKeyFlag.UPDATE,
                    getBloodOxygenSettings()
                )
            }
            if (DeviceCapabilities.supportsPressureTimingMeasurement()) {
                BleConnector.sendObject(
                    BleKey.PRESSURE_TIMING_MEASUREMENT,
                    BleKeyFlag.UPDATE,
                    getPressureTimingMeasurement()
                )
            }
            if (DeviceCapabilities.isHrWarnSupported()) {
                BleConnector.sendObject(BleKey.HR_WARNING_SET, BleKeyFlag.UPDATE, getHrWarningSettings())
            }
            if (!DeviceCapabilities.supportsGestureWake2()) {
                // In debug mode only the hours of the object about to be sent are set, to 7 and
                // 22. This branch runs only when GESTURE_WAKE2 is unsupported, and such devices
                // are instead read in sendSessionCommands2.
                val gestureWake = getGestureWake()
                if (DeviceCapabilities.isDebugMode()) {
                    gestureWake.mBleTimeRange.mStartHour = 7
                    gestureWake.mBleTimeRange.mEndHour = 22
                }
                BleConnector.sendObject(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE, gestureWake)
            }
            if (DeviceCapabilities.supportsGirlCare) {
                // When girl care is enabled, the cached settings or their defaults are pushed.
                // Otherwise resetGirlCare sends the no-argument settings while keeping the cached
                // value.
                if (UserSettings.isGirlCareEnabled()) {
                    BleConnector.sendObject(
                        BleKey.GIRL_CARE,
                        BleKeyFlag.UPDATE,
                        getGirlCareSettings()
                    )
                } else {
                    resetGirlCare()
                }
            }
            if (DeviceCapabilities.hasTemperatureSensor()) {
                BleConnector.sendObject(
                    BleKey.TEMPERATURE_DETECTING,
                    BleKeyFlag.UPDATE,
                    getTemperatureDetecting()
                )
            }
            if (DeviceCapabilities.supportsDrinkWaterSet) {
                BleConnector.sendObject(
                    BleKey.DRINK_WATER,
                    BleKeyFlag.UPDATE,
                    getDrinkWaterSettings()
                )
            }
            if (DeviceCapabilities.supportsWashSet()) {
                BleConnector.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, getWashSettings())
            }
            // This call runs between sends, after WASH_SET and before GAME_SET.
            UserSettings.initWeatherInterval()
            if (DeviceCapabilities.isCtS2Firmware()) {
                BleConnector.sendObject(BleKey.GAME_SET, BleKeyFlag.UPDATE, getGameSettings())
            }
            if (DeviceCapabilities.supportsOfflineMap()) {
                BleConnector.sendData(BleKey.OPTIONAL_MAP_AUTH_INFO, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.isNotificationLightScreenSupported()) {
                BleConnector.sendInt8(
                    BleKey.NOTIFICATION_LIGHT_SCREEN_SET,
                    BleKeyFlag.UPDATE,
                    getNotificationLightScreenSet()
                )
            }
            if (DeviceCapabilities.isAppStoreSupported()) {
                BleConnector.sendData(BleKey.APP_OP, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.supportsSleepSet()) {
                BleConnector.sendInt8(BleKey.SLEEP_SET, BleKeyFlag.UPDATE, getSleepSet())
            }
            if (DeviceCapabilities.supportsVoiceControl()) {
                BleConnector.sendInt8(BleKey.VOICE_CONTROL, BleKeyFlag.UPDATE, getVoiceControl())
            }
            // Runs after every send above has been queued, and only when the pass itself runs.
            BleInitializer.syncBaseSettings()
        }
    }

    /**
     * The default BleTimeRange takes its first value from getPrimaryFlagValue(), and the interval
     * comes from getLongRecordInterval().
     */
    fun getBloodOxygenSettings(): BleBloodOxyGenSettings {
        return BleCache.getObject(BleKey.BLOOD_OXYGEN_SET, BleBloodOxyGenSettings::class.java)
            ?: BleBloodOxyGenSettings(
                BleTimeRange(DeviceCapabilities.getPrimaryFlagValue(), 0, 0, 23, 59),
                DeviceCapabilities.getLongRecordInterval()
            )
    }

    /**
     * Uses the same seven default values as drink water and wash. It is sent only when
     * isNotLegacyPrototype() is true.
     */
    fun getSedentarinessSettings(): BleSedentarinessSettings {
        return BleCache.getObject(BleKey.SEDENTARINESS, BleSedentarinessSettings::class.java)
            ?: BleSedentarinessSettings(0, 0b1111111, 8, 0, 18, 0, 120)
    }

    /**
     * Falls back to the four values 0, 150, 0, 60. It is sent only when isHrWarnSupported() is
     * true.
     */
    fun getHrWarningSettings(): BleHrWarningSettings {
        return BleCache.getObject(BleKey.HR_WARNING_SET, BleHrWarningSettings::class.java)
            ?: BleHrWarningSettings(0, 150, 0, 60)
    }

    /**
     * The default uses a whole-day range whose first value is 1, with the interval taken from
     * getSyncIntervalMinutes().
     */
    fun getPressureTimingMeasurement(): BlePressureTimingMeasurement {
        return BleCache.getObject(
            BleKey.PRESSURE_TIMING_MEASUREMENT,
            BlePressureTimingMeasurement::class.java
        ) ?: BlePressureTimingMeasurement(
            BleTimeRange(1, 0, 0, 23, 59),
            DeviceCapabilities.getSyncIntervalMinutes()
        )
    }


    /**
     * Sends the value 1 only when both the capability and the flag are true. The flag is cleared
     * every time, so an unsupported device drops a pending reminder instead of keeping it.
     */
    fun sendPendingConnectReminder() {
        if (DeviceCapabilities.supportsConnectReminder() && connectReminderPending) {
            BleConnector.sendInt8(BleKey.CONNECT_REMINDER, BleKeyFlag.UPDATE, 1)
        }
        connectReminderPending = false
    }

    /**
     * Resends girl care, or resets it, and then HR monitoring. Unlike sendBaseCommands, the girl
     * care step here has no supportsGirlCare check and no isDefaultSessionCommands check.
     */
    fun onDeviceConfigChanged() {
        BleLogger.debug("onDeviceConfigInfoChange")
        if (UserSettings.isGirlCareEnabled()) {
            BleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, getGirlCareSettings())
        } else {
            resetGirlCare()
        }
        if (DeviceCapabilities.supportsPeriodicHeartRate()) {
            BleConnector.sendObject(
                BleKey.HR_MONITORING,
                BleKeyFlag.UPDATE,
                getHrMonitoringSettings()
            )
        }
    }

    /**
     * Returns 10000 when nothing is cached. sendBaseCommands sends it as an int32, not an int8.
     */
    fun getStepGoal(): Int {
        return BleCache.getInt(BleKey.STEP_GOAL, 10000)
    }

    fun getSchedules(): List<BleSchedule> {
        return BleCache.getList(BleKey.SCHEDULE, BleSchedule::class.java)
    }

    /**
     * The session pass sets time and a few values, then mostly issues READs so the device's own
     * settings reach the app. BleInitializer.syncSessionSettings() runs partway through, and the
     * pending connect reminder is sent last.
     */
    fun sendSessionCommands2() {
        if (!UserSettings.isDefaultSessionCommands()) {
            BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
            BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
            if (!DeviceCapabilities.isAiSupported()) {
                BleConnector.sendInt8(
                    BleKey.HOUR_SYSTEM,
                    BleKeyFlag.UPDATE,
                    if (AppFeatureGate.is24HourFormat()) 0 else 1
                )
            }
            // No-disturb is read from the device here, while sendBaseCommands pushes it.
            if (DeviceCapabilities.shouldReadNoDisturb()) {
                BleConnector.sendData(BleKey.NO_DISTURB_RANGE, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.shouldReadAlarm() && !DeviceCapabilities.isAiSupported()) {
                // The alarm READ carries the int8 argument 0xFF. It is skipped when
                // isAiSupported() is true.
                BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 0xFF)
            }
            if (DeviceCapabilities.supportsMedicationAlarm) {
                BleConnector.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.READ, 0xFF)
            }
            if (DeviceCapabilities.isNordicOrRealtekPlatform() && !DeviceCapabilities.isAiSupported()) {
                BleConnector.sendData(BleKey.UI_PACK_VERSION, BleKeyFlag.READ)
                BleConnector.sendData(BleKey.LANGUAGE_PACK_VERSION, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.supportsEarphone()) {
                // Both earphone entries are removed from the cache before the READs are sent, so
                // no earlier values remain in the meantime.
                BleCache.remove(BleKey.EARPHONE_INFO)
                BleCache.remove(BleKey.EARPHONE_STATE)
                BleConnector.sendData(BleKey.EARPHONE_INFO, BleKeyFlag.READ)
                BleConnector.sendData(BleKey.EARPHONE_POWER, BleKeyFlag.READ)
                BleConnector.sendData(BleKey.EARPHONE_STATE, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.isGpsFirmwareFileSupported()) {
                BleConnector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.supportsCyWeeAlgorithm) {
                BleConnector.sendData(BleKey.READ_CY_WEE_UUID, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.supportsNetwork) {
                BleConnector.sendData(BleKey.NETWORK_FIRMWARE_VERSION, BleKeyFlag.READ)
            }
            BleConnector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
            // Only runs when BleCache.mPlatform equals the string "MTK" and isNotF3OrR2 is true.
            // In that case a read is issued with the two UUID strings as given.
            if (BleCache.mPlatform == "MTK" && DeviceCapabilities.isNotF3OrR2) {
                BleConnector.read("c6a22905-f821-18bf-9704-0266f20e80fd", "c6a22916-f821-18bf-9704-0266f20e80fd")
            }
            if (DeviceCapabilities.isMusicSupported()) {
                BleConnector.sendData(BleKey.MUSIC_CONTROL, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.isSpecialFeatureDevice()) {
                LogUtils.d("sendSessionCommands() -> Start syncWeather")
                WeatherInitializer.syncWeather()
            }
            BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
            // Set device language based on user's language setting
            if (!DeviceCapabilities.isAiSupported()) {
                // A code saved in the developer store under SWITCH_LANGUAGE_CODE takes precedence
                // over Languages.languageToCode().
                val language = SpStore.getDeveloperSp()
                    .getInt("SWITCH_LANGUAGE_CODE", Languages.languageToCode())
                BleConnector.sendInt8(BleKey.LANGUAGE, BleKeyFlag.UPDATE, language)
            }
            // Sync schedules with the device
            if (DeviceCapabilities.getScheduleLimit() > 0) {
                // The DELETE with 0xFF is sent before any CREATE, and then one CREATE is sent per
                // cached schedule. With an empty cached list, only the DELETE is sent.
                val list: List<BleSchedule> = getSchedules()
                BleConnector.sendInt8(BleKey.SCHEDULE, BleKeyFlag.DELETE, 0xFF)
                for (schedule in list) {
                    BleConnector.sendObject(BleKey.SCHEDULE, BleKeyFlag.CREATE, schedule)
                }
            }
            if (DeviceCapabilities.supportsAntiLostSwitch()) {
                // Falls back to getDefaultZero() when ANTI_LOST has never been cached.
                BleConnector.sendInt8(
                    BleKey.ANTI_LOST,
                    BleKeyFlag.UPDATE,
                    BleCache.getInt(BleKey.ANTI_LOST, DeviceCapabilities.getDefaultZero())
                )
            }
            if (DeviceCapabilities.supportsOfflineMap()) {
                BleConnector.sendData(BleKey.OPTIONAL_MAP_AUTH_INFO, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.supportsDateFormatSet()) {
                // Sends the type value of the user's chosen date format.
                BleConnector.sendInt8(
                    BleKey.DATE_FORMAT,
                    BleKeyFlag.UPDATE,
                    UserSettings.getDateFormat().type
                )
            }
            if (DeviceCapabilities.isIBeaconSupported) {
                // Always sends 0 for IBEACON_SET, whatever is cached.
                BleConnector.sendInt8(BleKey.IBEACON_SET, BleKeyFlag.UPDATE, 0)
            }
            // HID is read only when supportsHid() is true and isRn01OrRn06() is false.
            if (DeviceCapabilities.supportsHid() && !DeviceCapabilities.isRn01OrRn06()) {
                BleConnector.sendData(BleKey.HID, BleKeyFlag.READ)
            }
            if (DeviceCapabilities.supportsTemperatureUnitSet) {
                BleConnector.sendInt8(
                    BleKey.TEMPERATURE_UNIT,
                    BleKeyFlag.UPDATE,
                    DeviceCapabilities.getTemperatureUnit()
                )
            }
            if (DeviceCapabilities.supportsWorldClock) {
                BleConnector.sendInt8(
                    BleKey.WORLD_CLOCK,
                    BleKeyFlag.READ, 0xFF
                )
            }
            if (DeviceCapabilities.isPowerSaveModeSupported()) {
                BleConnector.sendData(
                    BleKey.POWER_SAVE_MODE,
                    BleKeyFlag.READ
                )
            }
            // Sends the cached STANDBY_SET value, or 0 when nothing is cached.
            if (DeviceCapabilities.supportsStandbySet) {
                BleConnector.sendInt8(
                    BleKey.STANDBY_SET,
                    BleKeyFlag.UPDATE,
                    BleCache.getInt(BleKey.STANDBY_SET, 0)
                )
            }
            // This call runs in the middle of the pass, so every step after it is queued behind
            // it.
            BleInitializer.syncSessionSettings()
            if (DeviceCapabilities.supportsPackageStatusRead) {
                BleConnector.sendData(
                    BleKey.PACKAGE_STATUS,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.supportsWatchPasswordSet()) {
                BleConnector.sendData(
                    BleKey.SET_WATCH_PASSWORD,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.isTimerStandbySetSupported()) {
                BleConnector.sendData(
                    BleKey.STANDBY_WATCH_FACE_SET,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.isIncomingCallRingSupported()) {
                BleConnector.sendData(
                    BleKey.INCOMING_CALL_RING,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.supportsGoMoreSet) {
                BleConnector.sendData(
                    BleKey.GOMORE_SET,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.isRingVibrationSetSupported()) {
                BleConnector.sendData(
                    BleKey.RING_VIBRATION_SET,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.supportsSosSet2) {
                BleConnector.sendData(
                    BleKey.SOS_SET,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.supportsWearWay) {
                BleConnector.sendInt8(
                    BleKey.WEAR_WAY,
                    BleKeyFlag.UPDATE,
                    BleCache.getInt(BleKey.WEAR_WAY, 0)
                )
            }
            if (DeviceCapabilities.supportsGestureWake2()) {
                BleConnector.sendData(
                    BleKey.GESTURE_WAKE2,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.supportsDoubleScreen()) {
                BleConnector.sendData(
                    BleKey.DOUBLE_SCREEN,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.supportsQibla()) {
                val qiblaSettings = getQiblaSettings()
                // A start time of 0, for example from a cached entry, is replaced with the current
                // time in seconds. This only changes the object being sent, because it is not put
                // back into BleCache here.
                if (qiblaSettings.mStartTime == 0) {
                    qiblaSettings.mStartTime = (System.currentTimeMillis() / 1000).toInt()
                }
                BleConnector.sendObject(
                    BleKey.QIBLA_SET,
                    BleKeyFlag.UPDATE,
                    qiblaSettings
                )
            }
            if (DeviceCapabilities.supportsCaloriesGoal()) {
                // The calories and distance goals are both read under the single
                // supportsCaloriesGoal() check.
                BleConnector.sendData(
                    BleKey.CALORIES_GOAL,
                    BleKeyFlag.READ
                )
                BleConnector.sendData(
                    BleKey.DISTANCE_GOAL,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.isTouchSupported()) {
                BleConnector.sendObject(
                    BleKey.TOUCH_SET,
                    BleKeyFlag.UPDATE,
                    getTouchSettings()
                )
            }
            if (DeviceCapabilities.isM5sLe()) {
                BleConnector.sendData(
                    BleKey.EARPHONE_KEY,
                    BleKeyFlag.READ
                )
            }
            if (DeviceCapabilities.isWechatPaySupported()) {
                BleConnector.sendData(
                    BleKey.WECHAT_PAY_SET,
                    BleKeyFlag.READ
                )
            }
            // Setup HRV monitoring
            if (DeviceCapabilities.supportsHrvSet()) {
                // Pushes the cached HRV settings, or the default whole-day range with interval 30.
                BleConnector.sendObject(
                    BleKey.HRV_SET,
                    BleKeyFlag.UPDATE,
                    getHrvSettings()
                )
            }
            if (DeviceCapabilities.supportsReadLanguages2) {
                BleConnector.sendData(
                    BleKey.DEVICE_LANGUAGES2,
                    BleKeyFlag.READ
                )
            }
            // Runs last, so the reminder is only sent after every other command in this pass.
            sendPendingConnectReminder()
        }
    }

    /**
     * The default uses a whole-day range whose first value is 1, with an interval of 30.
     */
    fun getTemperatureDetecting(): BleTemperatureDetecting {
        return BleCache.getObject(BleKey.TEMPERATURE_DETECTING, BleTemperatureDetecting::class.java)
            ?: BleTemperatureDetecting(
                BleTimeRange(1, 0, 0, 23, 59),
                30
            )
    }

    /**
     * Returns 1 when nothing is cached. Both command passes send it as an int8.
     */
    fun getVibration(): Int {
        return BleCache.getInt(BleKey.VIBRATION, 1)
    }

    /**
     * Uses the same seven default values as drink water and sedentariness.
     */
    fun getWashSettings(): BleWashSettings {
        return BleCache.getObject(BleKey.WASH_SET, BleWashSettings::class.java)
            ?: BleWashSettings(0, 0b1111111, 8, 0, 18, 0, 120)
    }

    /**
     * Does nothing when device is null. Otherwise it saves the device, caches the user profile,
     * and copies parsed settings into BleCache.
     */
    fun applyDeviceSettings(device: BleDevice?) {
        device?.let {
            // Settings come from the account's stored AppUser when isSettingsFromAccount() is
            // true, and from device.settings otherwise. A missing AppUser yields a default AppUser
            // and its settings.
            val settingsData = if (UserSettings.isSettingsFromAccount()) {
                (Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
                    ?: AppUser()).settings
            } else {
                device.settings
            }
            // The device JSON is saved before the settings are parsed, so it is stored even when
            // parsing later fails.
            SpStore.getDeviceSp().put(BleDevice::class.java.name, Gson().toJson(device))
            BleCache.putObject(BleKey.USER_PROFILE, getUserProfile())

            // Any parse exception is printed and turned into null, and then no settings are
            // written to the cache.
            val deviceSettings = try {
                Gson().fromJson(settingsData, DeviceSettings::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Each field that is not null overwrites its cache entry. A null field leaves the
            // existing cached value and the getter's default behaviour unchanged.
            deviceSettings?.let { settings ->
                settings.stepGoal?.let { bleStepGoal ->
                    BleCache.putInt(BleKey.STEP_GOAL, bleStepGoal)
                }
                settings.backLight?.let { bleBackLight ->
                    BleCache.putInt(BleKey.BACK_LIGHT, bleBackLight)
                }
                settings.sedentarinessSettings?.let { bleSeSettings ->
                    BleCache.putObject(BleKey.SEDENTARINESS, bleSeSettings)
                }
                settings.noDisturbSettings?.let { bleNdSettings ->
                    BleCache.putObject(BleKey.NO_DISTURB_RANGE, bleNdSettings)
                }
                settings.vibration?.let { bleVibration ->
                    BleCache.putInt(BleKey.VIBRATION, bleVibration)
                }
                settings.alarms?.let { bleAlarms ->
                    BleCache.putList(BleKey.ALARM, bleAlarms)
                }
                settings.hrMonitoringSettings?.let { bleHrMonitoringSettings ->
                    BleCache.putObject(BleKey.HR_MONITORING, bleHrMonitoringSettings)
                }
                settings.gestureWake?.let { bleGestureWake ->
                    BleCache.putObject(BleKey.GESTURE_WAKE, bleGestureWake)
                }
                settings.girlCare?.let { bleGirlCare ->
                    BleCache.putObject(BleKey.GIRL_CARE, bleGirlCare)
                }
                settings.schedules?.let {
                    BleCache.putList(BleKey.SCHEDULE, it)
                }
                settings.coachings?.let {
                    BleCache.putList(BleKey.COACHING, it)
                }
            }
        }
    }

    /**
     * Falls back to getDefaultActivityRecognition() when ACTIVITY_RECOGNIYION has never been
     * cached.
     */
    fun getActivityRecognition(): Int {
        return BleCache.getInt(
            BleKey.ACTIVITY_RECOGNIYION,
            DeviceCapabilities.getDefaultActivityRecognition()
        )
    }


    /**
     * Falls back to eleven fixed values. resetGirlCare sends a no-argument BleGirlCareSettings
     * instead of this default.
     */
    fun getGirlCareSettings(): BleGirlCareSettings {
        return BleCache.getObject(BleKey.GIRL_CARE, BleGirlCareSettings::class.java)
            ?: BleGirlCareSettings(0, 0, 10, 0, 2, 3, 0, 0, 0, 5, 28)
    }
}
