/*
 * Shows and edits the watch's do-not-disturb settings: an all-day switch, a switch for the first
 * time range, and that range's start and end times. One BleNoDisturbSettings object is the state
 * every control reads and changes. It is first taken from BleCache, and a device push through the
 * registered BleHandleCallback can replace it. Each user change runs inside
 * runIfEarphoneConnected, changes that object in place, sends the whole object with
 * BleKey.NO_DISTURB_RANGE and BleKeyFlag.UPDATE, and posts a "no_disturb_change" sticky event.
 * updateUI rebuilds all three controls from the object. The callback is added in init and removed
 * in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.TimeRangePickerPopup
import com.android.mltcode.paycertificationapi.formatTimeRange
import com.android.mltcode.paycertificationapi.postStickyEvent
import com.android.mltcode.paycertificationapi.runIfEarphoneConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.setHeaderDimmed
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAICoachBeforePlan
import com.valrevia.smable3.entity.BleAICoachBeforePlanV2
import com.valrevia.smable3.entity.BleAICoachGeneratePlan
import com.valrevia.smable3.entity.BleAICoachGeneratePlanV2
import com.valrevia.smable3.entity.BleAICommand
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleActivityDetail
import com.valrevia.smable3.entity.BleAddressBook
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAlipayBindInfo
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleAppAudioBookList
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleAvgHeartRate
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBWNaviInfo
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleBandKey
import com.valrevia.smable3.entity.BleBatteryUsage
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleBloodPressureCalibration
import com.valrevia.smable3.entity.BleBodyStatus
import com.valrevia.smable3.entity.BleCPChat
import com.valrevia.smable3.entity.BleCPGiftsInfo
import com.valrevia.smable3.entity.BleCPListener
import com.valrevia.smable3.entity.BleCPMissYou
import com.valrevia.smable3.entity.BleCPTodo
import com.valrevia.smable3.entity.BleCPUserInfo
import com.valrevia.smable3.entity.BleCalibrationData
import com.valrevia.smable3.entity.BleCalorieIntake
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleChatMessage
import com.valrevia.smable3.entity.BleChatVoice
import com.valrevia.smable3.entity.BleCheckInEveryDay
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleCyWeeAlgorithm
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleDeviceFile2
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleDeviceLanguages
import com.valrevia.smable3.entity.BleDeviceLanguages2
import com.valrevia.smable3.entity.BleDeviceSportData
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleECGRealtime
import com.valrevia.smable3.entity.BleEarphoneAncSettings
import com.valrevia.smable3.entity.BleEarphoneInfo
import com.valrevia.smable3.entity.BleEarphoneKey
import com.valrevia.smable3.entity.BleEarphonePower
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings
import com.valrevia.smable3.entity.BleEarphoneState
import com.valrevia.smable3.entity.BleEcg
import com.valrevia.smable3.entity.BleEcgSettings
import com.valrevia.smable3.entity.BleEnergyRating
import com.valrevia.smable3.entity.BleFactoryTest
import com.valrevia.smable3.entity.BleFindEarphone
import com.valrevia.smable3.entity.BleFoodBalance
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleGSensorSHSY
import com.valrevia.smable3.entity.BleGameControl
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleGirlCareMonthly
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleGoMoreSettings
import com.valrevia.smable3.entity.BleGolfMapCacheInfo
import com.valrevia.smable3.entity.BleGolfScore
import com.valrevia.smable3.entity.BleGolfSportSwitch
import com.valrevia.smable3.entity.BleGolfWatchMapInfo
import com.valrevia.smable3.entity.BleGolfWatchScore
import com.valrevia.smable3.entity.BleGolfWatchVersionInfo
import com.valrevia.smable3.entity.BleGoogleNaviInfo
import com.valrevia.smable3.entity.BleHRRaw
import com.valrevia.smable3.entity.BleHanBaoSettings
import com.valrevia.smable3.entity.BleHanBaoVibration
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHeartRateZones
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrWarningSettings
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleHrvBaseLine
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import com.valrevia.smable3.entity.BleHydrationSettings
import com.valrevia.smable3.entity.BleIPCException
import com.valrevia.smable3.entity.BleIPCInfo
import com.valrevia.smable3.entity.BleIPCOTAState
import com.valrevia.smable3.entity.BleIPCState
import com.valrevia.smable3.entity.BleIPCStoresInfo
import com.valrevia.smable3.entity.BleIPCWifiInfo
import com.valrevia.smable3.entity.BleLactateThreshold
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleLeaveDay
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv
import com.valrevia.smable3.entity.BleLogText
import com.valrevia.smable3.entity.BleLoveTap
import com.valrevia.smable3.entity.BleLoveTapUser
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleMatchRecord3
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleMeetingReminder
import com.valrevia.smable3.entity.BleMindStatus
import com.valrevia.smable3.entity.BleNaviInfo
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BleOfflineAsrSettings
import com.valrevia.smable3.entity.BleOptionalMapAuthInfo
import com.valrevia.smable3.entity.BlePackageStatus
import com.valrevia.smable3.entity.BlePersonalizedReminderClick
import com.valrevia.smable3.entity.BlePhysicalPower
import com.valrevia.smable3.entity.BlePower2
import com.valrevia.smable3.entity.BlePpgSHSY
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleRealtimeLog
import com.valrevia.smable3.entity.BleReceiveFilePacket
import com.valrevia.smable3.entity.BleRecordControl
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleRelaxReminder
import com.valrevia.smable3.entity.BleRespiratoryRate
import com.valrevia.smable3.entity.BleRingVibrationSettings
import com.valrevia.smable3.entity.BleRri
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.BleSGCameraSet
import com.valrevia.smable3.entity.BleSGKeySet
import com.valrevia.smable3.entity.BleSGKeywordAwake
import com.valrevia.smable3.entity.BleSGSet
import com.valrevia.smable3.entity.BleSGTest
import com.valrevia.smable3.entity.BleSGTts
import com.valrevia.smable3.entity.BleSMSQuickReply
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleSleepNotify
import com.valrevia.smable3.entity.BleSleepQuality
import com.valrevia.smable3.entity.BleSosCallLog
import com.valrevia.smable3.entity.BleSosContact
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleTeamSportData
import com.valrevia.smable3.entity.BleTeamSportState
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleTemperatureDetecting
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleTrainingStatus
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleVideoCallInfo
import com.valrevia.smable3.entity.BleVitality
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceIndex
import com.valrevia.smable3.entity.BleWatchFaceMaxSize
import com.valrevia.smable3.entity.BleWechatPaySettings
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorkout3
import com.valrevia.smable3.entity.BleWorkout4
import com.valrevia.smable3.entity.BleWorkout4Segmentation
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.BleXMLYBandSet
import com.valrevia.smable3.entity.MusicCommand

/**
 * The activity keeps no saved state of its own. Each new instance reads the settings from BleCache
 * again when it is constructed, so a recreated screen shows whatever the cache holds at that
 * moment, not the values the previous instance had in memory.
 */
class NoDisturbSettings2Activity : BaseActivity() {
    /**
     * This is the single source for every control on the screen. onNoDisturbUpdate replaces the
     * reference, while the switch listeners and the time picker change fields of the current
     * object and send that same object. The listener lambdas and the popup read this property each
     * time they run, not a value captured when they were created. After a device push replaces the
     * object, the next user edit therefore starts from the pushed values rather than from the
     * object the screen began with.
     */
    private var mNoDisturbSettings: BleNoDisturbSettings = BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)
    /**
     * Used only as the anchor view passed to the time range popup's show call in onSetTimeRange.
     */
    private val rootView: View by lazy { findViewById(R.id.root) }
    /**
     * This is the all-day switch, bound to mNoDisturbSettings.mEnabled. Like the other lazily
     * found views, it is looked up on first access. That first access happens in updateUI, so
     * updateUI must not run before the activity's layout holds these ids.
     */
    private val item_all_header: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }
    /**
     * This is the switch for the first time range, bound to mBleTimeRange1.mEnabled. On the SIFLI
     * platform changeTimeRangeEnable disables it while the all-day switch is on.
     */
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }
    /**
     * Its right-hand text shows the formatted start and end of mBleTimeRange1. updateUI and the
     * picker listener both rewrite that text, and changeTimeRangeEnable disables the item on SIFLI
     * while all-day is on.
     */
    private val itemTimeRange: AbhSettingsItem by lazy { findViewById(R.id.item_time_range) }

    /**
     * This one anonymous object is what gets registered with BleConnector in init and removed in
     * onDestroy, so the same reference must be passed to both calls. Only onNoDisturbUpdate does
     * any work here. Every other override forwards to the interface's default body, so those
     * events leave this screen unchanged.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onAICoachGeneratePlanUpdate(v: Int) {
            super.onAICoachGeneratePlanUpdate(v)
        }

        override fun onAICommandUpdate(bleAICommand: BleAICommand) {
            super.onAICommandUpdate(bleAICommand)
        }

        override fun onActivityRecognitionUpdate(v: Int) {
            super.onActivityRecognitionUpdate(v)
        }

        override fun onAlarmAdd(bleAlarm: BleAlarm) {
            super.onAlarmAdd(bleAlarm)
        }

        override fun onAlarmDelete(v: Int) {
            super.onAlarmDelete(v)
        }

        override fun onAlarmUpdate(bleAlarm: BleAlarm) {
            super.onAlarmUpdate(bleAlarm)
        }

        override fun onAppOpUpdate(bleAppOp: BleAppOp) {
            super.onAppOpUpdate(bleAppOp)
        }

        override fun onAppSportDataResponse(z: Boolean) {
            super.onAppSportDataResponse(z)
        }

        override fun onAutoPowerOffState(v: Int) {
            super.onAutoPowerOffState(v)
        }

        override fun onBWNaviInfoUpdate(bleBWNaviInfo: BleBWNaviInfo) {
            super.onBWNaviInfoUpdate(bleBWNaviInfo)
        }

        override fun onBacklightUpdate(v: Int) {
            super.onBacklightUpdate(v)
        }

        override fun onBandKeyUpdate(bleBandKey: BleBandKey) {
            super.onBandKeyUpdate(bleBandKey)
        }

        override fun onBleGolfScore(bleGolfScore: BleGolfScore) {
            super.onBleGolfScore(bleGolfScore)
        }

        override fun onBleThirdPartyDataUpdate(bleThirdPartyData: BleThirdPartyData) {
            super.onBleThirdPartyDataUpdate(bleThirdPartyData)
        }

        override fun onBleVideoCallInfo(bleVideoCallInfo: BleVideoCallInfo) {
            super.onBleVideoCallInfo(bleVideoCallInfo)
        }

        override fun onCPChatUpdate(bleCPChat: BleCPChat) {
            super.onCPChatUpdate(bleCPChat)
        }

        override fun onCPGiftsInfoUpdate(bleCPGiftsInfo: BleCPGiftsInfo) {
            super.onCPGiftsInfoUpdate(bleCPGiftsInfo)
        }

        override fun onCPListenerUpdate(bleCPListener: BleCPListener) {
            super.onCPListenerUpdate(bleCPListener)
        }

        override fun onCPMissYouUpdate(bleCPMissYou: BleCPMissYou) {
            super.onCPMissYouUpdate(bleCPMissYou)
        }

        override fun onCPTodoUpdate(bleCPTodo: BleCPTodo) {
            super.onCPTodoUpdate(bleCPTodo)
        }

        override fun onCaloriesGoalUpdate(v: Int) {
            super.onCaloriesGoalUpdate(v)
        }

        override fun onCameraResponse(z: Boolean, v: Int) {
            super.onCameraResponse(z, v)
        }

        override fun onCameraStateChange(v: Int) {
            super.onCameraStateChange(v)
        }

        override fun onChatAppUpdate(bleChatApp: BleChatApp) {
            super.onChatAppUpdate(bleChatApp)
        }

        override fun onChatMessageUpdate(bleChatMessage: BleChatMessage) {
            super.onChatMessageUpdate(bleChatMessage)
        }

        override fun onChatVoiceUpdate(bleChatVoice: BleChatVoice) {
            super.onChatVoiceUpdate(bleChatVoice)
        }

        override fun onCheckInEveryDayUpdate(bleCheckInEveryDay: BleCheckInEveryDay) {
            super.onCheckInEveryDayUpdate(bleCheckInEveryDay)
        }

        override fun onClassicBluetoothStateChange(v: Int) {
            super.onClassicBluetoothStateChange(v)
        }

        // The reply to this screen's NO_DISTURB_RANGE update is passed on without a check. A reply
        // with a false flag does not move any switch back; the controls keep the value the user
        // picked.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, z: Boolean) {
            super.onCommandReply(bleKey, bleKeyFlag, z)
        }

        // A send timeout for NO_DISTURB_RANGE is not tied to the screen either. The in-memory
        // settings and the controls keep the edited values even if the device never acknowledged
        // them.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            super.onCommandSendTimeout(bleKey, bleKeyFlag)
        }

        override fun onContactUsStateChange(v: Int) {
            super.onContactUsStateChange(v)
        }

        override fun onDeleteAICoachPlan() {
            super.onDeleteAICoachPlan()
        }

        override fun onDeleteFileResponse(v: Int) {
            super.onDeleteFileResponse(v)
        }

        // A reconnect does not refresh this screen. The controls keep the in-memory settings until
        // the device pushes a do-not-disturb update or the activity is built again.
        override fun onDeviceConnected(bluetoothDevice: BluetoothDevice) {
            super.onDeviceConnected(bluetoothDevice)
        }

        // The connecting state is not shown on this screen. Whether an edit can be sent is decided
        // only when runIfEarphoneConnected runs inside a listener.
        override fun onDeviceConnecting(z: Boolean) {
            super.onDeviceConnecting(z)
        }

        override fun onDeviceFileUpdate(bleDeviceFile: BleDeviceFile) {
            super.onDeviceFileUpdate(bleDeviceFile)
        }

        override fun onDeviceLanguages2Update(bleDeviceLanguages2: BleDeviceLanguages2) {
            super.onDeviceLanguages2Update(bleDeviceLanguages2)
        }

        override fun onDeviceOpUpdate(v: Int) {
            super.onDeviceOpUpdate(v)
        }

        override fun onDeviceRequestAGpsFile(str: String) {
            super.onDeviceRequestAGpsFile(str)
        }

        override fun onDeviceSMSQuickReply(bleSMSQuickReply: BleSMSQuickReply) {
            super.onDeviceSMSQuickReply(bleSMSQuickReply)
        }

        override fun onDeviceSportDataUpdate(bleDeviceSportData: BleDeviceSportData) {
            super.onDeviceSportDataUpdate(bleDeviceSportData)
        }

        override fun onDistanceGoalUpdate(v: Int) {
            super.onDistanceGoalUpdate(v)
        }

        override fun onDoubleScreenSettingsUpdate(bleDoubleScreenSettings: BleDoubleScreenSettings) {
            super.onDoubleScreenSettingsUpdate(bleDoubleScreenSettings)
        }

        override fun onDrinkWaterUpdate(bleDrinkWaterSettings: BleDrinkWaterSettings) {
            super.onDrinkWaterUpdate(bleDrinkWaterSettings)
        }

        override fun onEarphoneAncSettingsUpdate(bleEarphoneAncSettings: BleEarphoneAncSettings) {
            super.onEarphoneAncSettingsUpdate(bleEarphoneAncSettings)
        }

        override fun onEarphoneCallUpdate(v: Int) {
            super.onEarphoneCallUpdate(v)
        }

        override fun onEarphoneKeyUpdate(bleEarphoneKey: BleEarphoneKey) {
            super.onEarphoneKeyUpdate(bleEarphoneKey)
        }

        override fun onEarphoneSoundEffectsSettingsUpdate(bleEarphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {
            super.onEarphoneSoundEffectsSettingsUpdate(bleEarphoneSoundEffectsSettings)
        }

        override fun onEarphoneStateUpdate(bleEarphoneState: BleEarphoneState) {
            super.onEarphoneStateUpdate(bleEarphoneState)
        }

        override fun onFactoryTestUpdate(bleFactoryTest: BleFactoryTest) {
            super.onFactoryTestUpdate(bleFactoryTest)
        }

        override fun onFallSetUpdate(v: Int) {
            super.onFallSetUpdate(v)
        }

        override fun onFindEarphoneUpdate(bleFindEarphone: BleFindEarphone) {
            super.onFindEarphoneUpdate(bleFindEarphone)
        }

        override fun onFindPhone(z: Boolean) {
            super.onFindPhone(z)
        }

        override fun onFindWatchUpdate(v: Int) {
            super.onFindWatchUpdate(v)
        }

        override fun onFollowSystemDateFormat() {
            super.onFollowSystemDateFormat()
        }

        override fun onFollowSystemHour() {
            super.onFollowSystemHour()
        }

        override fun onFollowSystemLanguage(z: Boolean) {
            super.onFollowSystemLanguage(z)
        }

        override fun onGameControlUpdate(bleGameControl: BleGameControl) {
            super.onGameControlUpdate(bleGameControl)
        }

        override fun onGestureWake2Update(bleGestureWake2: BleGestureWake2) {
            super.onGestureWake2Update(bleGestureWake2)
        }

        override fun onGestureWakeUpdate(bleGestureWake: BleGestureWake) {
            super.onGestureWakeUpdate(bleGestureWake)
        }

        override fun onGoogleNaviInfoUpdate(bleGoogleNaviInfo: BleGoogleNaviInfo) {
            super.onGoogleNaviInfoUpdate(bleGoogleNaviInfo)
        }

        override fun onHIDState(v: Int) {
            super.onHIDState(v)
        }

        override fun onHIDValueChange(v: Int) {
            super.onHIDValueChange(v)
        }

        override fun onHRWarningSet(bleHrWarningSettings: BleHrWarningSettings) {
            super.onHRWarningSet(bleHrWarningSettings)
        }

        override fun onHanBaoVibrationStateChange(v: Int) {
            super.onHanBaoVibrationStateChange(v)
        }

        override fun onHighAntiAssistChange(v: Int) {
            super.onHighAntiAssistChange(v)
        }

        override fun onHourSystemUpdate(v: Int) {
            super.onHourSystemUpdate(v)
        }

        override fun onHydrationUpdate(bleHydrationSettings: BleHydrationSettings) {
            super.onHydrationUpdate(bleHydrationSettings)
        }

        override fun onIPCExceptionUpdate(bleIPCException: BleIPCException) {
            super.onIPCExceptionUpdate(bleIPCException)
        }

        override fun onIPCOTAStateUpdate(bleIPCOTAState: BleIPCOTAState) {
            super.onIPCOTAStateUpdate(bleIPCOTAState)
        }

        override fun onIPCStateUpdate(bleIPCState: BleIPCState) {
            super.onIPCStateUpdate(bleIPCState)
        }

        override fun onIPCStoresInfoUpdate(bleIPCStoresInfo: BleIPCStoresInfo) {
            super.onIPCStoresInfoUpdate(bleIPCStoresInfo)
        }

        override fun onIPCWifiInfoUpdate(bleIPCWifiInfo: BleIPCWifiInfo) {
            super.onIPCWifiInfoUpdate(bleIPCWifiInfo)
        }

        override fun onIdentityCreate(z: Boolean, bleDeviceInfo: BleDeviceInfo) {
            super.onIdentityCreate(z, bleDeviceInfo)
        }

        override fun onIdentityDelete(z: Boolean) {
            super.onIdentityDelete(z)
        }

        override fun onIdentityDeleteByDevice(z: Boolean) {
            super.onIdentityDeleteByDevice(z)
        }

        override fun onIncomingCallRingUpdate(v: Int) {
            super.onIncomingCallRingUpdate(v)
        }

        override fun onIncomingCallStatus(v: Int) {
            super.onIncomingCallStatus(v)
        }

        override fun onLoveTapUpdate(bleLoveTap: BleLoveTap) {
            super.onLoveTapUpdate(bleLoveTap)
        }

        override fun onLoveTapUserDelete(v: Int) {
            super.onLoveTapUserDelete(v)
        }

        override fun onLoveTapUserUpdate(bleLoveTapUser: BleLoveTapUser) {
            super.onLoveTapUserUpdate(bleLoveTapUser)
        }

        override fun onMeasurementUpdate(bleMeasurement: BleMeasurement) {
            super.onMeasurementUpdate(bleMeasurement)
        }

        override fun onMedicationAlarmAdd(bleMedicationAlarm: BleMedicationAlarm) {
            super.onMedicationAlarmAdd(bleMedicationAlarm)
        }

        override fun onMedicationAlarmDelete(v: Int) {
            super.onMedicationAlarmDelete(v)
        }

        override fun onMedicationAlarmUpdate(bleMedicationAlarm: BleMedicationAlarm) {
            super.onMedicationAlarmUpdate(bleMedicationAlarm)
        }

        override fun onMedicationReminderDelete(v: Int) {
            super.onMedicationReminderDelete(v)
        }

        override fun onMedicationReminderUpdate(bleMedicationReminder: BleMedicationReminder) {
            super.onMedicationReminderUpdate(bleMedicationReminder)
        }

        override fun onMeetingReminderAdd(bleMeetingReminder: BleMeetingReminder) {
            super.onMeetingReminderAdd(bleMeetingReminder)
        }

        override fun onMeetingReminderDelete(v: Int) {
            super.onMeetingReminderDelete(v)
        }

        override fun onMeetingReminderUpdate(bleMeetingReminder: BleMeetingReminder) {
            super.onMeetingReminderUpdate(bleMeetingReminder)
        }

        override fun onMultiFileTransferReadFile(v: Int) {
            super.onMultiFileTransferReadFile(v)
        }

        override fun onMultiFileTransferResponse(v: Int) {
            super.onMultiFileTransferResponse(v)
        }

        override fun onNaviInfoUpdate(bleNaviInfo: BleNaviInfo) {
            super.onNaviInfoUpdate(bleNaviInfo)
        }

        // A device-side change to do-not-disturb arrives here. The new object replaces the shared
        // settings first, then updateUI redraws every control from it. Because the listeners read
        // the property when they run, edits made after this point build on the pushed values.
        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            // The reference must be replaced before updateUI runs, because updateUI reads only
            // this property. Calling it first would redraw the old values.
            mNoDisturbSettings = noDisturbSettings
            // Besides redrawing, this also detaches and reattaches the switch listeners and
            // reapplies the SIFLI enable rule. The redraw itself therefore does not send the
            // pushed values back to the device.
            updateUI()
        }

        override fun onNotificationLightScreenSetUpdate(v: Int) {
            super.onNotificationLightScreenSetUpdate(v)
        }

        override fun onNotificationSettings2Update(bleNotificationSettings2: BleNotificationSettings2) {
            super.onNotificationSettings2Update(bleNotificationSettings2)
        }

        override fun onOTA(z: Boolean) {
            super.onOTA(z)
        }

        override fun onPersonalizedReminderClick(blePersonalizedReminderClick: BlePersonalizedReminderClick) {
            super.onPersonalizedReminderClick(blePersonalizedReminderClick)
        }

        override fun onPowerSaveModeState(v: Int) {
            super.onPowerSaveModeState(v)
        }

        override fun onPowerSaveModeStateChange(v: Int) {
            super.onPowerSaveModeStateChange(v)
        }

        override fun onProbeCommandSet(z: Boolean) {
            super.onProbeCommandSet(z)
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }

        override fun onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan: BleAICoachBeforePlan) {
            super.onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2: BleAICoachBeforePlanV2) {
            super.onReadAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2)
        }

        override fun onReadAICoachPlan(bleAICoachGeneratePlan: BleAICoachGeneratePlan) {
            super.onReadAICoachPlan(bleAICoachGeneratePlan)
        }

        override fun onReadAICoachPlanV2(bleAICoachGeneratePlanV2: BleAICoachGeneratePlanV2) {
            super.onReadAICoachPlanV2(bleAICoachGeneratePlanV2)
        }

        override fun onReadActivity(list: List<BleActivity>) {
            super.onReadActivity(list)
        }

        override fun onReadActivityDetail(bleActivityDetail: BleActivityDetail) {
            super.onReadActivityDetail(bleActivityDetail)
        }

        override fun onReadAddressBook(bleAddressBook: BleAddressBook) {
            super.onReadAddressBook(bleAddressBook)
        }

        override fun onReadAlarm(list: List<BleAlarm>) {
            super.onReadAlarm(list)
        }

        override fun onReadAlipayBindInfo(list: List<BleAlipayBindInfo>) {
            super.onReadAlipayBindInfo(list)
        }

        override fun onReadAlipaySettings(bleAlipaySettings: BleAlipaySettings) {
            super.onReadAlipaySettings(bleAlipaySettings)
        }

        override fun onReadAppApiVersion(str: String) {
            super.onReadAppApiVersion(str)
        }

        override fun onReadAppInfoList(bleAppInfoList: BleAppInfoList) {
            super.onReadAppInfoList(bleAppInfoList)
        }

        override fun onReadAppSportState(bleAppSportState: BleAppSportState) {
            super.onReadAppSportState(bleAppSportState)
        }

        override fun onReadAvgHeartRate(list: List<BleAvgHeartRate>) {
            super.onReadAvgHeartRate(list)
        }

        override fun onReadBAC(list: List<BleBAC>) {
            super.onReadBAC(list)
        }

        override fun onReadBacCalibration(bleBacCalibration: BleBacCalibration, bleKeyFlag: BleKeyFlag) {
            super.onReadBacCalibration(bleBacCalibration, bleKeyFlag)
        }

        override fun onReadBacklight(v: Int) {
            super.onReadBacklight(v)
        }

        override fun onReadBatteryUsage(bleBatteryUsage: BleBatteryUsage) {
            super.onReadBatteryUsage(bleBatteryUsage)
        }

        override fun onReadBleAddress(str: String) {
            super.onReadBleAddress(str)
        }

        override fun onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo: BleGolfMapCacheInfo) {
            super.onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo)
        }

        override fun onReadBleGolfSportSwitch(bleGolfSportSwitch: BleGolfSportSwitch) {
            super.onReadBleGolfSportSwitch(bleGolfSportSwitch)
        }

        override fun onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo: BleGolfWatchMapInfo) {
            super.onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo)
        }

        override fun onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo: BleGolfWatchVersionInfo) {
            super.onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo)
        }

        override fun onReadBleHrv(list: List<BleHrv>) {
            super.onReadBleHrv(list)
        }

        override fun onReadBleLogText(list: List<BleLogText>) {
            super.onReadBleLogText(list)
        }

        override fun onReadBloodGlucose(list: List<BleBloodGlucose>) {
            super.onReadBloodGlucose(list)
        }

        override fun onReadBloodOxyGenSettings(bleBloodOxyGenSettings: BleBloodOxyGenSettings) {
            super.onReadBloodOxyGenSettings(bleBloodOxyGenSettings)
        }

        override fun onReadBloodOxygen(list: List<BleBloodOxygen>) {
            super.onReadBloodOxygen(list)
        }

        override fun onReadBloodPressure(list: List<BleBloodPressure>) {
            super.onReadBloodPressure(list)
        }

        override fun onReadBloodPressureCalibration(bleBloodPressureCalibration: BleBloodPressureCalibration) {
            super.onReadBloodPressureCalibration(bleBloodPressureCalibration)
        }

        override fun onReadBodyStatus(list: List<BleBodyStatus>) {
            super.onReadBodyStatus(list)
        }

        override fun onReadCPUserInfo(bleCPUserInfo: BleCPUserInfo) {
            super.onReadCPUserInfo(bleCPUserInfo)
        }

        override fun onReadCalibrationData(bleCalibrationData: BleCalibrationData) {
            super.onReadCalibrationData(bleCalibrationData)
        }

        override fun onReadCalorieIntake(list: List<BleCalorieIntake>) {
            super.onReadCalorieIntake(list)
        }

        override fun onReadCaloriesGoal(v: Int) {
            super.onReadCaloriesGoal(v)
        }

        override fun onReadChatApp(bleChatApp: BleChatApp) {
            super.onReadChatApp(bleChatApp)
        }

        override fun onReadCheckInEveryDay(bleCheckInEveryDay: BleCheckInEveryDay) {
            super.onReadCheckInEveryDay(bleCheckInEveryDay)
        }

        override fun onReadClassicBluetoothState(v: Int) {
            super.onReadClassicBluetoothState(v)
        }

        override fun onReadCoachingIds(bleCoachingIds: BleCoachingIds) {
            super.onReadCoachingIds(bleCoachingIds)
        }

        override fun onReadCyWeeAlgorithm(bleCyWeeAlgorithm: BleCyWeeAlgorithm) {
            super.onReadCyWeeAlgorithm(bleCyWeeAlgorithm)
        }

        override fun onReadDailyPower(list: List<BlePhysicalPower>) {
            super.onReadDailyPower(list)
        }

        override fun onReadDateFormat(v: Int) {
            super.onReadDateFormat(v)
        }

        override fun onReadDeviceFile(bleDeviceFile: BleDeviceFile) {
            super.onReadDeviceFile(bleDeviceFile)
        }

        override fun onReadDeviceFileV2(bleDeviceFile2: BleDeviceFile2) {
            super.onReadDeviceFileV2(bleDeviceFile2)
        }

        override fun onReadDeviceInfo(bleDeviceInfo: BleDeviceInfo) {
            super.onReadDeviceInfo(bleDeviceInfo)
        }

        override fun onReadDeviceInfo2(bleDeviceInfo2: BleDeviceInfo2) {
            super.onReadDeviceInfo2(bleDeviceInfo2)
        }

        override fun onReadDeviceLanguages(bleDeviceLanguages: BleDeviceLanguages) {
            super.onReadDeviceLanguages(bleDeviceLanguages)
        }

        override fun onReadDeviceLanguages2(bleDeviceLanguages2: BleDeviceLanguages2) {
            super.onReadDeviceLanguages2(bleDeviceLanguages2)
        }

        override fun onReadDeviceUniqueDataSettings(bleDeviceUniqueDataSettings: BleDeviceUniqueDataSettings) {
            super.onReadDeviceUniqueDataSettings(bleDeviceUniqueDataSettings)
        }

        override fun onReadDistanceGoal(v: Int) {
            super.onReadDistanceGoal(v)
        }

        override fun onReadDoubleScreenSettings(bleDoubleScreenSettings: BleDoubleScreenSettings) {
            super.onReadDoubleScreenSettings(bleDoubleScreenSettings)
        }

        override fun onReadDrinkWater(bleDrinkWaterSettings: BleDrinkWaterSettings) {
            super.onReadDrinkWater(bleDrinkWaterSettings)
        }

        override fun onReadECGRealtime(bleECGRealtime: BleECGRealtime) {
            super.onReadECGRealtime(bleECGRealtime)
        }

        override fun onReadEarphoneAncSettings(bleEarphoneAncSettings: BleEarphoneAncSettings) {
            super.onReadEarphoneAncSettings(bleEarphoneAncSettings)
        }

        override fun onReadEarphoneCall(v: Int) {
            super.onReadEarphoneCall(v)
        }

        override fun onReadEarphoneInfo(bleEarphoneInfo: BleEarphoneInfo) {
            super.onReadEarphoneInfo(bleEarphoneInfo)
        }

        override fun onReadEarphoneKey(bleEarphoneKey: BleEarphoneKey) {
            super.onReadEarphoneKey(bleEarphoneKey)
        }

        override fun onReadEarphonePower(bleEarphonePower: BleEarphonePower) {
            super.onReadEarphonePower(bleEarphonePower)
        }

        override fun onReadEarphoneSoundEffectsSettings(bleEarphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {
            super.onReadEarphoneSoundEffectsSettings(bleEarphoneSoundEffectsSettings)
        }

        override fun onReadEarphoneState(bleEarphoneState: BleEarphoneState) {
            super.onReadEarphoneState(bleEarphoneState)
        }

        override fun onReadEcg(list: List<BleEcg>) {
            super.onReadEcg(list)
        }

        override fun onReadEcgSettings(bleEcgSettings: BleEcgSettings) {
            super.onReadEcgSettings(bleEcgSettings)
        }

        override fun onReadEnergyRating(list: List<BleEnergyRating>) {
            super.onReadEnergyRating(list)
        }

        override fun onReadFallSet(v: Int) {
            super.onReadFallSet(v)
        }

        override fun onReadFilePath(bleAppAudioBookList: BleAppAudioBookList) {
            super.onReadFilePath(bleAppAudioBookList)
        }

        override fun onReadFirmwareVersion(str: String) {
            super.onReadFirmwareVersion(str)
        }

        override fun onReadFoodBalance(list: List<BleFoodBalance>) {
            super.onReadFoodBalance(list)
        }

        override fun onReadGestureWake(bleGestureWake: BleGestureWake) {
            super.onReadGestureWake(bleGestureWake)
        }

        override fun onReadGestureWake2(bleGestureWake2: BleGestureWake2) {
            super.onReadGestureWake2(bleGestureWake2)
        }

        override fun onReadGirlCareMonthly(bleGirlCareMonthly: BleGirlCareMonthly) {
            super.onReadGirlCareMonthly(bleGirlCareMonthly)
        }

        override fun onReadGirlCareSettings(bleGirlCareSettings: BleGirlCareSettings) {
            super.onReadGirlCareSettings(bleGirlCareSettings)
        }

        override fun onReadGoMoreSettings(bleGoMoreSettings: BleGoMoreSettings) {
            super.onReadGoMoreSettings(bleGoMoreSettings)
        }

        override fun onReadGolfWatchScore(bleGolfWatchScore: BleGolfWatchScore) {
            super.onReadGolfWatchScore(bleGolfWatchScore)
        }

        override fun onReadGpsFirmwareVersion(str: String) {
            super.onReadGpsFirmwareVersion(str)
        }

        override fun onReadHanBaoSettings(bleHanBaoSettings: BleHanBaoSettings) {
            super.onReadHanBaoSettings(bleHanBaoSettings)
        }

        override fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) {
            super.onReadHanBaoVibration(list)
        }

        override fun onReadHeartRate(list: List<BleHeartRate>) {
            super.onReadHeartRate(list)
        }

        override fun onReadHeartRateZones(bleHeartRateZones: BleHeartRateZones) {
            super.onReadHeartRateZones(bleHeartRateZones)
        }

        override fun onReadHourSystem(v: Int) {
            super.onReadHourSystem(v)
        }

        override fun onReadHrMonitoringSettings(bleHrMonitoringSettings: BleHrMonitoringSettings) {
            super.onReadHrMonitoringSettings(bleHrMonitoringSettings)
        }

        override fun onReadHrMonitoringSettingsV2(v: Int) {
            super.onReadHrMonitoringSettingsV2(v)
        }

        override fun onReadHrvBaseLine(bleHrvBaseLine: BleHrvBaseLine) {
            super.onReadHrvBaseLine(bleHrvBaseLine)
        }

        override fun onReadHrvMonitoringSettings(bleHrvMonitoringSettings: BleHrvMonitoringSettings) {
            super.onReadHrvMonitoringSettings(bleHrvMonitoringSettings)
        }

        override fun onReadHydrationSettings(bleHydrationSettings: BleHydrationSettings) {
            super.onReadHydrationSettings(bleHydrationSettings)
        }

        override fun onReadIPCInfo(bleIPCInfo: BleIPCInfo) {
            super.onReadIPCInfo(bleIPCInfo)
        }

        override fun onReadIPCState(bleIPCState: BleIPCState) {
            super.onReadIPCState(bleIPCState)
        }

        override fun onReadIPCStoresInfo(bleIPCStoresInfo: BleIPCStoresInfo) {
            super.onReadIPCStoresInfo(bleIPCStoresInfo)
        }

        override fun onReadIPCVersion(str: String) {
            super.onReadIPCVersion(str)
        }

        override fun onReadIncomingCallRing(v: Int) {
            super.onReadIncomingCallRing(v)
        }

        override fun onReadLactateThreshold(list: List<BleLactateThreshold>) {
            super.onReadLactateThreshold(list)
        }

        override fun onReadLanguage(v: Int) {
            super.onReadLanguage(v)
        }

        override fun onReadLanguagePackVersion(bleLanguagePackVersion: BleLanguagePackVersion) {
            super.onReadLanguagePackVersion(bleLanguagePackVersion)
        }

        override fun onReadLocation(list: List<BleLocation>) {
            super.onReadLocation(list)
        }

        override fun onReadLoveTapUser(list: List<BleLoveTapUser>) {
            super.onReadLoveTapUser(list)
        }

        override fun onReadMatchRecord(list: List<BleMatchRecord>) {
            super.onReadMatchRecord(list)
        }

        override fun onReadMatchRecord2(list: List<BleMatchRecord2>) {
            super.onReadMatchRecord2(list)
        }

        override fun onReadMatchRecord3(list: List<BleMatchRecord3>) {
            super.onReadMatchRecord3(list)
        }

        override fun onReadMedicationAlarm(list: List<BleMedicationAlarm>) {
            super.onReadMedicationAlarm(list)
        }

        override fun onReadMedicationReminder(list: List<BleMedicationReminder>) {
            super.onReadMedicationReminder(list)
        }

        override fun onReadMeetingReminder(list: List<BleMeetingReminder>) {
            super.onReadMeetingReminder(list)
        }

        override fun onReadMindStatus(list: List<BleMindStatus>) {
            super.onReadMindStatus(list)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onReadMultiFileTransfer(bleMapFileList: BleMapFileList) {
            super.onReadMultiFileTransfer(bleMapFileList)
        }

        override fun onReadNetworkFirmwareVersion(str: String) {
            super.onReadNetworkFirmwareVersion(str)
        }

        // A read reply for do-not-disturb is only forwarded, so it neither replaces
        // mNoDisturbSettings nor redraws the screen. Only the update callback above does that.
        override fun onReadNoDisturb(bleNoDisturbSettings: BleNoDisturbSettings) {
            super.onReadNoDisturb(bleNoDisturbSettings)
        }

        override fun onReadNotificationLightScreenSet(v: Int) {
            super.onReadNotificationLightScreenSet(v)
        }

        override fun onReadNotificationSettings2(bleNotificationSettings2: BleNotificationSettings2) {
            super.onReadNotificationSettings2(bleNotificationSettings2)
        }

        override fun onReadOfflineAsrSettings(bleOfflineAsrSettings: BleOfflineAsrSettings) {
            super.onReadOfflineAsrSettings(bleOfflineAsrSettings)
        }

        override fun onReadOngoingDialogue(v: Int) {
            super.onReadOngoingDialogue(v)
        }

        override fun onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo: BleOptionalMapAuthInfo) {
            super.onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo)
        }

        override fun onReadPackageStatus(blePackageStatus: BlePackageStatus) {
            super.onReadPackageStatus(blePackageStatus)
        }

        override fun onReadPower(v: Int) {
            super.onReadPower(v)
        }

        override fun onReadPower2(blePower2: BlePower2) {
            super.onReadPower2(blePower2)
        }

        override fun onReadPressure(list: List<BlePressure>) {
            super.onReadPressure(list)
        }

        override fun onReadPressureTimingMeasurement(blePressureTimingMeasurement: BlePressureTimingMeasurement) {
            super.onReadPressureTimingMeasurement(blePressureTimingMeasurement)
        }

        override fun onReadProbeCommand(v: Int) {
            super.onReadProbeCommand(v)
        }

        override fun onReadQiblaSettings(bleQiblaSettings: BleQiblaSettings) {
            super.onReadQiblaSettings(bleQiblaSettings)
        }

        override fun onReadRecordControl(bleRecordControl: BleRecordControl) {
            super.onReadRecordControl(bleRecordControl)
        }

        override fun onReadRelaxReminder(bleRelaxReminder: BleRelaxReminder) {
            super.onReadRelaxReminder(bleRelaxReminder)
        }

        override fun onReadRespiratoryRate(list: List<BleRespiratoryRate>) {
            super.onReadRespiratoryRate(list)
        }

        override fun onReadRestingHeartRate(v: Int) {
            super.onReadRestingHeartRate(v)
        }

        override fun onReadRingVibrationSet(bleRingVibrationSettings: BleRingVibrationSettings) {
            super.onReadRingVibrationSet(bleRingVibrationSettings)
        }

        override fun onReadRri(list: List<BleRri>) {
            super.onReadRri(list)
        }

        override fun onReadSDCardInfo(bleSDCardInfo: BleSDCardInfo) {
            super.onReadSDCardInfo(bleSDCardInfo)
        }

        override fun onReadSGCameraSet(bleSGCameraSet: BleSGCameraSet) {
            super.onReadSGCameraSet(bleSGCameraSet)
        }

        override fun onReadSGKeySet(bleSGKeySet: BleSGKeySet) {
            super.onReadSGKeySet(bleSGKeySet)
        }

        override fun onReadSGKeywordAwake(bleSGKeywordAwake: BleSGKeywordAwake) {
            super.onReadSGKeywordAwake(bleSGKeywordAwake)
        }

        override fun onReadSGSet(bleSGSet: BleSGSet) {
            super.onReadSGSet(bleSGSet)
        }

        override fun onReadSGSleepSet(v: Int) {
            super.onReadSGSleepSet(v)
        }

        override fun onReadSOSSettings(bleSOSSettings: BleSOSSettings) {
            super.onReadSOSSettings(bleSOSSettings)
        }

        override fun onReadScreenBrightnessSet(v: Int) {
            super.onReadScreenBrightnessSet(v)
        }

        override fun onReadSedentariness(bleSedentarinessSettings: BleSedentarinessSettings) {
            super.onReadSedentariness(bleSedentarinessSettings)
        }

        override fun onReadSleep(list: List<BleSleep>) {
            super.onReadSleep(list)
        }

        override fun onReadSleepGoal(v: Int) {
            super.onReadSleepGoal(v)
        }

        override fun onReadSleepMonitoringMode(v: Int) {
            super.onReadSleepMonitoringMode(v)
        }

        override fun onReadSleepQuality(bleSleepQuality: BleSleepQuality) {
            super.onReadSleepQuality(bleSleepQuality)
        }

        override fun onReadSleepQualityScore(v: Int) {
            super.onReadSleepQualityScore(v)
        }

        override fun onReadSleepRaw(bArr: ByteArray) {
            super.onReadSleepRaw(bArr)
        }

        override fun onReadSleepRespiratoryRate(v: Int) {
            super.onReadSleepRespiratoryRate(v)
        }

        override fun onReadSleepRiskLevel(v: Int) {
            super.onReadSleepRiskLevel(v)
        }

        override fun onReadSleepSet(v: Int) {
            super.onReadSleepSet(v)
        }

        override fun onReadSosCallLog(list: List<BleSosCallLog>) {
            super.onReadSosCallLog(list)
        }

        override fun onReadSosContact(bleSosContact: BleSosContact) {
            super.onReadSosContact(bleSosContact)
        }

        override fun onReadSportDurationGoal(v: Int) {
            super.onReadSportDurationGoal(v)
        }

        override fun onReadStandbyWatchFaceSet(bleStandbyWatchFaceSet: BleStandbyWatchFaceSet) {
            super.onReadStandbyWatchFaceSet(bleStandbyWatchFaceSet)
        }

        override fun onReadStepGoal(v: Int) {
            super.onReadStepGoal(v)
        }

        override fun onReadStock(z: Boolean) {
            super.onReadStock(z)
        }

        override fun onReadStock(list: List<BleStock>) {
            super.onReadStock(list)
        }

        override fun onReadTemperature(list: List<BleTemperature>) {
            super.onReadTemperature(list)
        }

        override fun onReadTemperatureDetecting(bleTemperatureDetecting: BleTemperatureDetecting) {
            super.onReadTemperatureDetecting(bleTemperatureDetecting)
        }

        override fun onReadTemperatureUnit(v: Int) {
            super.onReadTemperatureUnit(v)
        }

        override fun onReadTrainingStatus(list: List<BleTrainingStatus>) {
            super.onReadTrainingStatus(list)
        }

        override fun onReadTuyaKey(bleTuyaKey: BleTuyaKey) {
            super.onReadTuyaKey(bleTuyaKey)
        }

        override fun onReadUiPackVersion(str: String) {
            super.onReadUiPackVersion(str)
        }

        override fun onReadUnit(v: Int) {
            super.onReadUnit(v)
        }

        override fun onReadUserProfile(bleUserProfile: BleUserProfile) {
            super.onReadUserProfile(bleUserProfile)
        }

        override fun onReadVitalityValue(list: List<BleVitality>) {
            super.onReadVitalityValue(list)
        }

        override fun onReadVoiceControl(v: Int) {
            super.onReadVoiceControl(v)
        }

        override fun onReadWatchFaceId(bleWatchFaceId: BleWatchFaceId) {
            super.onReadWatchFaceId(bleWatchFaceId)
        }

        override fun onReadWatchFaceIndex(bleWatchFaceIndex: BleWatchFaceIndex) {
            super.onReadWatchFaceIndex(bleWatchFaceIndex)
        }

        override fun onReadWatchFaceMaxSize(bleWatchFaceMaxSize: BleWatchFaceMaxSize) {
            super.onReadWatchFaceMaxSize(bleWatchFaceMaxSize)
        }

        override fun onReadWatchFaceSwitch(v: Int) {
            super.onReadWatchFaceSwitch(v)
        }

        override fun onReadWatchPassword(bleSettingWatchPassword: BleSettingWatchPassword) {
            super.onReadWatchPassword(bleSettingWatchPassword)
        }

        override fun onReadWearWayState(v: Int) {
            super.onReadWearWayState(v)
        }

        override fun onReadWeatherRealTime(z: Boolean) {
            super.onReadWeatherRealTime(z)
        }

        override fun onReadWechatPaySettings(bleWechatPaySettings: BleWechatPaySettings) {
            super.onReadWechatPaySettings(bleWechatPaySettings)
        }

        override fun onReadWorkout(list: List<BleWorkout>) {
            super.onReadWorkout(list)
        }

        override fun onReadWorkout2(list: List<BleWorkout2>) {
            super.onReadWorkout2(list)
        }

        override fun onReadWorkout3(list: List<BleWorkout3>) {
            super.onReadWorkout3(list)
        }

        override fun onReadWorkout4(list: List<BleWorkout4>) {
            super.onReadWorkout4(list)
        }

        override fun onReadWorkout4Segmentation(bleWorkout4Segmentation: BleWorkout4Segmentation) {
            super.onReadWorkout4Segmentation(bleWorkout4Segmentation)
        }

        override fun onReadWorldClock(list: List<BleWorldClock>) {
            super.onReadWorldClock(list)
        }

        override fun onRealTimeMeasurement(bleRealTimeMeasurement: BleRealTimeMeasurement) {
            super.onRealTimeMeasurement(bleRealTimeMeasurement)
        }

        override fun onReceiveCmTrace(bArr: ByteArray, z: Boolean) {
            super.onReceiveCmTrace(bArr, z)
        }

        override fun onReceiveFilePacket(bleReceiveFilePacket: BleReceiveFilePacket) {
            super.onReceiveFilePacket(bleReceiveFilePacket)
        }

        override fun onReceiveGSensorMotion(list: List<BleGSensorMotion>) {
            super.onReceiveGSensorMotion(list)
        }

        override fun onReceiveGSensorRaw(list: List<BleGSensorRaw>) {
            super.onReceiveGSensorRaw(list)
        }

        override fun onReceiveGSensorSHSY(list: List<BleGSensorSHSY>) {
            super.onReceiveGSensorSHSY(list)
        }

        override fun onReceiveHRRaw(list: List<BleHRRaw>) {
            super.onReceiveHRRaw(list)
        }

        override fun onReceiveLocationGga(bleLocationGga: BleLocationGga) {
            super.onReceiveLocationGga(bleLocationGga)
        }

        override fun onReceiveLocationGsv(list: List<BleLocationGsv>) {
            super.onReceiveLocationGsv(list)
        }

        override fun onReceiveMusicCommand(musicCommand: MusicCommand) {
            super.onReceiveMusicCommand(musicCommand)
        }

        override fun onReceivePpgSHSY(list: List<BlePpgSHSY>) {
            super.onReceivePpgSHSY(list)
        }

        override fun onReceiveRealtimeLog(bleRealtimeLog: BleRealtimeLog) {
            super.onReceiveRealtimeLog(bleRealtimeLog)
        }

        override fun onReceiveRecordPacket(bleRecordPacket: BleRecordPacket) {
            super.onReceiveRecordPacket(bleRecordPacket)
        }

        override fun onRecordControlUpdate(bleRecordControl: BleRecordControl) {
            super.onRecordControlUpdate(bleRecordControl)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onRequestLocation(v: Int) {
            super.onRequestLocation(v)
        }

        override fun onRingVibrationSetUpdate(bleRingVibrationSettings: BleRingVibrationSettings) {
            super.onRingVibrationSetUpdate(bleRingVibrationSettings)
        }

        override fun onSDCardInfoUpdate(bleSDCardInfo: BleSDCardInfo) {
            super.onSDCardInfoUpdate(bleSDCardInfo)
        }

        override fun onSGTestUpdate(bleSGTest: BleSGTest) {
            super.onSGTestUpdate(bleSGTest)
        }

        override fun onSGTtsUpdate(bleSGTts: BleSGTts) {
            super.onSGTtsUpdate(bleSGTts)
        }

        override fun onSOSSettingsUpdate(bleSOSSettings: BleSOSSettings) {
            super.onSOSSettingsUpdate(bleSOSSettings)
        }

        override fun onScreenBrightnessSetUpdate(v: Int) {
            super.onScreenBrightnessSetUpdate(v)
        }

        override fun onSeaLevelPressureSet(z: Boolean) {
            super.onSeaLevelPressureSet(z)
        }

        // A session state change is forwarded without touching the screen, so the controls stay
        // enabled or disabled exactly as changeTimeRangeEnable last left them.
        override fun onSessionStateChange(z: Boolean) {
            super.onSessionStateChange(z)
        }

        override fun onSleepNotifyUpdate(bleSleepNotify: BleSleepNotify) {
            super.onSleepNotifyUpdate(bleSleepNotify)
        }

        override fun onSosContactUpdate(bleSosContact: BleSosContact) {
            super.onSosContactUpdate(bleSosContact)
        }

        override fun onSportEndNotifyUpdate(v: Int) {
            super.onSportEndNotifyUpdate(v)
        }

        override fun onSportLiveCodeUpdate(bleSportLiveCode: BleSportLiveCode) {
            super.onSportLiveCodeUpdate(bleSportLiveCode)
        }

        override fun onSportLiveDataUpdate(bleSportLiveData: BleSportLiveData) {
            super.onSportLiveDataUpdate(bleSportLiveData)
        }

        override fun onStandbyWatchFaceSetUpdate(bleStandbyWatchFaceSet: BleStandbyWatchFaceSet) {
            super.onStandbyWatchFaceSetUpdate(bleStandbyWatchFaceSet)
        }

        override fun onStepGoalUpdate(v: Int) {
            super.onStepGoalUpdate(v)
        }

        override fun onStockDelete(v: Int) {
            super.onStockDelete(v)
        }

        override fun onStreamProgress(z: Boolean, i: Int, i2: Int, i3: Int, bleKey: BleKey) {
            super.onStreamProgress(z, i, i2, i3, bleKey)
        }

        override fun onSyncData(v: Int, bleKey: BleKey) {
            super.onSyncData(v, bleKey)
        }

        override fun onTeamSportDataUpdate(bleTeamSportData: BleTeamSportData) {
            super.onTeamSportDataUpdate(bleTeamSportData)
        }

        override fun onTeamSportStateUpdate(bleTeamSportState: BleTeamSportState) {
            super.onTeamSportStateUpdate(bleTeamSportState)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2: BleAICoachBeforePlanV2) {
            super.onUpdateAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2)
        }

        override fun onUpdateAICoachLeaveDay(bleLeaveDay: BleLeaveDay) {
            super.onUpdateAICoachLeaveDay(bleLeaveDay)
        }

        override fun onUpdateAppSportState(bleAppSportState: BleAppSportState) {
            super.onUpdateAppSportState(bleAppSportState)
        }

        override fun onUpdateBAC(bleBAC: BleBAC) {
            super.onUpdateBAC(bleBAC)
        }

        override fun onUpdateBloodPressure(bleBloodPressure: BleBloodPressure) {
            super.onUpdateBloodPressure(bleBloodPressure)
        }

        override fun onUpdateHeartRate(bleHeartRate: BleHeartRate) {
            super.onUpdateHeartRate(bleHeartRate)
        }

        override fun onUpdateTemperature(bleTemperature: BleTemperature) {
            super.onUpdateTemperature(bleTemperature)
        }

        override fun onUpdateWatchFaceSwitch(z: Boolean) {
            super.onUpdateWatchFaceSwitch(z)
        }

        override fun onUserProfileUpdate(bleUserProfile: BleUserProfile) {
            super.onUserProfileUpdate(bleUserProfile)
        }

        override fun onVibrationUpdate(v: Int) {
            super.onVibrationUpdate(v)
        }

        override fun onVibrationUpdateV2(v: Int) {
            super.onVibrationUpdateV2(v)
        }

        override fun onWatchFaceIdUpdate(z: Boolean) {
            super.onWatchFaceIdUpdate(z)
        }

        override fun onWatchFaceIndexCreate(z: Boolean) {
            super.onWatchFaceIndexCreate(z)
        }

        override fun onWatchFaceIndexUpdate(bleWatchFaceIndex: BleWatchFaceIndex) {
            super.onWatchFaceIndexUpdate(bleWatchFaceIndex)
        }

        override fun onWatchPasswordUpdate(bleSettingWatchPassword: BleSettingWatchPassword) {
            super.onWatchPasswordUpdate(bleSettingWatchPassword)
        }

        override fun onWearWayUpdate(v: Int) {
            super.onWearWayUpdate(v)
        }

        override fun onWorldClockDelete(v: Int) {
            super.onWorldClockDelete(v)
        }

        override fun onXMLYBandSetUpdate(bleXMLYBandSet: BleXMLYBandSet) {
            super.onXMLYBandSetUpdate(bleXMLYBandSet)
        }

        // This is the last of the forwarding overrides. Like the others apart from
        // onNoDisturbUpdate, it has no effect on the do-not-disturb screen.
        override fun onXModem(b: Byte) {
            super.onXModem(b)
        }
    }

    /**
     * Registration pairs with the removal in onDestroy. Between the two calls, device pushes can
     * reach onNoDisturbUpdate and redraw this activity's views.
     */
    override fun init(bundle: Bundle?) {
        // The connector holds this activity's callback object, which in turn refers to the
        // activity and its views, until removeHandleCallback is called.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * This sets the title and then fills every control from the cached settings. It is the first
     * place the lazy view properties are read, so the layout must already hold their ids.
     */
    override fun initView() {
        // The title is set on a TextView that belongs to the shared title bar, through its id
        // abh_title_center, not through one of the settings items above.
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.do_not_disturb)
        // The initial draw uses the object read from BleCache at construction, unless a device
        // push has already replaced it.
        updateUI()
    }

    /**
     * The callback is removed before super.onDestroy. After this point a device push can no longer
     * call updateUI on views of a destroyed activity.
     */
    override fun onDestroy() {
        // The same instance added in init must be passed here. A new object would not match the
        // registered one.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Names the layout that must contain root, item_all_header, item_header, item_time_range and
     * abh_title_center, since the lazy lookups and initView expect those ids.
     */
    override fun layoutId(): Int {
        return R.layout.activity_nodisturb_settings2
    }

    // On SIFLI devices the time range controls are disabled while the all-day switch is on.
    private fun changeTimeRangeEnable(enable: Boolean) {
        // On any platform other than SIFLI the method returns at once, so there the time range
        // controls keep whatever enabled state they already have. The string is compared by value
        // with BleCache.mPlatform.
        if (BleCache.mPlatform != "SIFLI") return
        // The argument is the all-day state, not an enable flag: true dims and disables the range
        // controls, and false brings them back. For example, turning all-day on gives true, which
        // disables itemHeader and itemTimeRange.
        if (enable) {
            // The header, its title text and its dimmed look are all set, because disabling only
            // the container would leave the title looking active.
            itemHeader.isEnabled = false
            // tvTitle is changed on its own so the text colour follows the disabled state of the
            // header.
            itemHeader.tvTitle.isEnabled = false
            // setHeaderDimmed is a helper from the util package that is called with the same flag,
            // so the look and the enabled state stay in step.
            itemHeader.setHeaderDimmed(true)

            // With the item disabled, taps on the time range row are expected not to open the
            // picker while all-day is on.
            itemTimeRange.isEnabled = false
        } else {
            // This reverses all four steps above in the same order, so turning all-day off on
            // SIFLI returns the range switch and picker row to normal.
            itemHeader.isEnabled = true
            itemHeader.tvTitle.isEnabled = true
            itemHeader.setHeaderDimmed(false)

            // The picker row is enabled again last, matching the order used when disabling.
            itemTimeRange.isEnabled = true
        }
    }

    /**
     * Redraws the whole screen from mNoDisturbSettings. It is called from initView and from
     * onNoDisturbUpdate. It does not send anything to the device; only the listeners it installs
     * do that.
     */
    private fun updateUI() {
        // The listener is cleared before isChecked is set and attached again only afterwards.
        // Whatever the header does on a checked change while a listener is set therefore cannot
        // run during this redraw, so drawing the state is not echoed back as a user edit.
        item_all_header.mListener = null
        // The device's mEnabled value is turned into the switch state with the toBoolean
        // extension, the inverse of the toInt used when the user changes it.
        item_all_header.isChecked = mNoDisturbSettings.mEnabled.toBoolean()
        // Each user toggle runs this lambda with the new state z. The block runs only through
        // runIfEarphoneConnected, and that call's Boolean result decides whether the switch is put
        // back.
        item_all_header.mListener = { z: Boolean ->
            if (!runIfEarphoneConnected { connector: BleConnector ->
                    changeTimeRangeEnable(z)
                    // The controls are switched before the field is written. Both happen only
                    // inside the block, so if the block does not run, neither the model nor the
                    // range controls change. For example, with z true on SIFLI, the range controls
                    // are disabled, mEnabled takes z.toInt(), and the object is sent.
                    mNoDisturbSettings.mEnabled = z.toInt()
                    // The whole settings object is sent, time range included. Toggling all-day
                    // therefore also resends the current start and end times unchanged.
                    connector.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, mNoDisturbSettings)
                    // The event is posted only after the send call, so anything listening for
                    // "no_disturb_change" sees the object already updated.
                    postStickyEvent("no_disturb_change")
                }
            ) {
                // When runIfEarphoneConnected returns false, the switch is set back to the
                // opposite of z. For example, if the user turned it on (z true) and the call
                // failed, isChecked becomes false, matching the unchanged mEnabled. The listener
                // is still attached at this point, so this assignment can reach it again if the
                // header calls it on checked changes.
                item_all_header.isChecked = !z
            }
        }

        // The same detach, set and reattach order as for the all-day switch keeps this redraw from
        // acting like a user edit.
        itemHeader.mListener = null
        // This shows only the first time range's switch. Other ranges the object may hold are
        // neither shown nor edited on this screen.
        itemHeader.isChecked = mNoDisturbSettings.mBleTimeRange1.mEnabled.toBoolean()
        // This works like the all-day listener but writes mBleTimeRange1.mEnabled. It leaves
        // changeTimeRangeEnable alone, because that rule depends only on the all-day state.
        itemHeader.mListener = { z: Boolean ->
            if (!runIfEarphoneConnected { connector: BleConnector ->
                    mNoDisturbSettings.mBleTimeRange1.mEnabled = z.toInt()
                    // The full object is sent here as well, so the all-day flag and the range
                    // times go with this switch change.
                    connector.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, mNoDisturbSettings)
                    postStickyEvent("no_disturb_change")
                }
            ) {
                // Rolls the range switch back when the block did not run, so the screen keeps
                // matching mBleTimeRange1.mEnabled.
                itemHeader.isChecked = !z
            }
        }

        // The range text is built from the four time fields of mBleTimeRange1 and the current
        // 12-hour or 24-hour preference. The preference is read again on every redraw, so a change
        // in that setting shows on the next updateUI.
        itemTimeRange.mRightText = mNoDisturbSettings.mBleTimeRange1.run { formatTimeRange(mStartHour, mStartMinute, mEndHour, mEndMinute, AppFeatureGate.is24HourFormat()) }
        // The SIFLI enable rule is applied again after every redraw, so a device push that turns
        // all-day on or off also disables or enables the range controls to match.
        changeTimeRangeEnable(mNoDisturbSettings.mEnabled.toBoolean())
    }

    /**
     * This is public and takes a single View, the shape an android:onClick handler needs. It just
     * closes the screen. Unsent state does not need to be handled, because every edit is sent when
     * it is made.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * The popup is built on the first onSetTimeRange and reused for the life of the activity. Its
     * listener is installed only once.
     */
    private var mTimeRangePopup: TimeRangePickerPopup? = null

    /**
     * Builds the picker on first use, then loads it with the current range and shows it. Like
     * onTitleLeftClick, it has the View parameter form used for click handlers.
     */
    fun onSetTimeRange(view: View) {
        // This null check makes the popup a one-time creation. Later calls skip the constructor
        // and the setListener call and only reload the range.
        if (mTimeRangePopup == null) {
            // The 12-hour or 24-hour choice is passed to the constructor, so it is read only once,
            // when the popup is first built. The row text, by contrast, reads the preference again
            // on each redraw.
            mTimeRangePopup = TimeRangePickerPopup(this, AppFeatureGate.is24HourFormat()).apply {
                // The listener receives the four picked values. Nothing on screen changes before
                // the block runs, so if runIfEarphoneConnected does not run it, the row text and
                // the model both keep their old values and nothing needs to be rolled back.
                setListener { startHour, startMinute, endHour, endMinute ->
                    runIfEarphoneConnected { connector: BleConnector ->
                        mNoDisturbSettings.mBleTimeRange1.run {
                            // The picked values are written into the current mBleTimeRange1 in
                            // place. Because mNoDisturbSettings is read at call time, this is the
                            // object from the latest device push, if one came after the popup was
                            // built.
                            mStartHour = startHour
                            mStartMinute = startMinute
                            mEndHour = endHour
                            mEndMinute = endMinute
                        }
                        // The object is sent before the row text changes, and the whole object
                        // goes out, so the all-day and range switch states are resent with the new
                        // times.
                        connector.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, mNoDisturbSettings)
                        // The row text is rebuilt from the four picked values rather than by
                        // calling updateUI. The switches and their listeners are left as they are.
                        itemTimeRange.mRightText = formatTimeRange(startHour, startMinute, endHour, endMinute, AppFeatureGate.is24HourFormat())
                        // The "no_disturb_change" event is posted last, after both the model and
                        // the row text hold the new range.
                        postStickyEvent("no_disturb_change")
                    }
                }
            }
        }
        // This runs on every call, for a new or reused popup. The safe call only skips the block
        // when the property is null, and it was just assigned above.
        mTimeRangePopup?.run {
            // The picker is loaded from the current settings each time it opens, not from what it
            // showed last. A range changed by a device push in the meantime therefore appears when
            // the picker opens.
            setRange(
                mNoDisturbSettings.mBleTimeRange1.mStartHour,
                mNoDisturbSettings.mBleTimeRange1.mStartMinute,
                mNoDisturbSettings.mBleTimeRange1.mEndHour,
                mNoDisturbSettings.mBleTimeRange1.mEndMinute
            )
            // rootView is the anchor the popup is shown against. It is resolved lazily the first
            // time the picker opens.
            show(rootView)
        }
    }
}
