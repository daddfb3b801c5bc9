/*
 * Receives every event the smable3 BLE layer reports for a connected device and decides which ones
 * reach the manager. Only the batched history reads act here: activity, blood oxygen, blood
 * pressure, heart rate, location, sleep, temperature and workouts in three formats. Each of these
 * wraps its list, the owning HykyManager and this callback in a dedicated block object and
 * launches it in the manager's coroutine scope through CoroutineLauncher. Every other event falls
 * through to the interface's default body, including single realtime readings, settings changes,
 * command replies and connection state. The three public fields give the launched blocks one
 * shared formatter, one reusable Date and the zone offset captured at construction.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import android.bluetooth.BluetoothDevice
import com.android.mltcode.paycertificationapi.CoroutineLauncher
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Bound to one HykyManager for its whole life. The manager supplies the scope every launch below
 * runs in and is also handed to each block. Because each block also receives this callback, the
 * blocks can reach both the manager and the fields declared here.
 */
class HykyBleHandleCallback(private val manager: HykyManager) : BleHandleCallback {
    /**
     * One formatter, built once by TimeFormatUtil.createFormat() and public so that every block
     * launched with this callback formats through the same object. Its pattern and zone come from
     * that factory, not from this class. SimpleDateFormat keeps mutable parse and format state
     * inside the instance, so all blocks that use it share that state.
     */
    val format: SimpleDateFormat = TimeFormatUtil.createFormat()
    /**
     * A single Date, created at construction and shared the same way. Date is mutable, so a block
     * can set its time and reuse it instead of allocating one per record. It starts at the
     * construction instant and is never reset by this class.
     */
    val date = Date()
    /**
     * How many milliseconds the default time zone is ahead of UTC at the moment this callback is
     * built, daylight saving included, widened to Long for arithmetic with epoch millis. For UTC+8
     * this is 8 × 3,600,000 = 28,800,000; for UTC−5 it is −18,000,000. It is read only once, so a
     * later zone or daylight-saving change leaves the old value in place until a new callback is
     * constructed.
     */
    val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    /**
     * AI-coach, AI-command and activity-recognition notices get no handling of their own: each
     * override calls the interface's default body with its argument unchanged, so that default is
     * the whole behavior.
     */
    override fun onAICoachGeneratePlanUpdate(value: Int) {
        super.onAICoachGeneratePlanUpdate(value)
    }

    override fun onAICommandUpdate(command: BleAICommand?) {
        super.onAICommandUpdate(command)
    }

    override fun onActivityRecognitionUpdate(value: Int) {
        super.onActivityRecognitionUpdate(value)
    }

    /**
     * Alarm add and update receive a nullable BleAlarm and pass it on as is; this class neither
     * filters out nor replaces a null alarm.
     */
    override fun onAlarmAdd(alarm: BleAlarm?) {
        super.onAlarmAdd(alarm)
    }

    /**
     * A deletion arrives as a bare Int rather than an entity and is forwarded without any lookup
     * or range check.
     */
    override fun onAlarmDelete(value: Int) {
        super.onAlarmDelete(value)
    }

    override fun onAlarmUpdate(alarm: BleAlarm?) {
        super.onAlarmUpdate(alarm)
    }

    /**
     * App-operation events go to the default body; no manager state is touched.
     */
    override fun onAppOpUpdate(op: BleAppOp?) {
        super.onAppOpUpdate(op)
    }

    /**
     * The Boolean reply about app sport data is passed through; this class keeps no record of the
     * outcome.
     */
    override fun onAppSportDataResponse(flag: Boolean) {
        super.onAppSportDataResponse(flag)
    }

    override fun onAutoPowerOffState(value: Int) {
        super.onAutoPowerOffState(value)
    }

    /**
     * This navigation-info update stays with the default body, like the other navigation handlers
     * further down.
     */
    override fun onBWNaviInfoUpdate(info: BleBWNaviInfo?) {
        super.onBWNaviInfoUpdate(info)
    }

    override fun onBacklightUpdate(value: Int) {
        super.onBacklightUpdate(value)
    }

    override fun onBandKeyUpdate(key: BleBandKey?) {
        super.onBandKeyUpdate(key)
    }

    /**
     * Golf score pushes, third-party data and video-call info are forwarded unchanged. The golf
     * reads further down follow the same pattern.
     */
    override fun onBleGolfScore(score: BleGolfScore?) {
        super.onBleGolfScore(score)
    }

    override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData?) {
        super.onBleThirdPartyDataUpdate(data)
    }

    override fun onBleVideoCallInfo(info: BleVideoCallInfo?) {
        super.onBleVideoCallInfo(info)
    }

    override fun onCPChatUpdate(chat: BleCPChat?) {
        super.onCPChatUpdate(chat)
    }

    override fun onCPGiftsInfoUpdate(info: BleCPGiftsInfo?) {
        super.onCPGiftsInfoUpdate(info)
    }

    override fun onCPListenerUpdate(listener: BleCPListener?) {
        super.onCPListenerUpdate(listener)
    }

    override fun onCPMissYouUpdate(you: BleCPMissYou?) {
        super.onCPMissYouUpdate(you)
    }

    override fun onCPTodoUpdate(todo: BleCPTodo?) {
        super.onCPTodoUpdate(todo)
    }

    /**
     * Goals pushed from the device, here calories and below distance and steps, are not stored;
     * the value reaches only the default body.
     */
    override fun onCaloriesGoalUpdate(value: Int) {
        super.onCaloriesGoalUpdate(value)
    }

    /**
     * The camera response carries both a Boolean and an Int, and both are forwarded in the order
     * they were received.
     */
    override fun onCameraResponse(flag: Boolean, value: Int) {
        super.onCameraResponse(flag, value)
    }

    override fun onCameraStateChange(value: Int) {
        super.onCameraStateChange(value)
    }

    /**
     * Chat app, chat message and chat voice updates all delegate; message content goes no further
     * than the default body.
     */
    override fun onChatAppUpdate(app: BleChatApp?) {
        super.onChatAppUpdate(app)
    }

    override fun onChatMessageUpdate(message: BleChatMessage?) {
        super.onChatMessageUpdate(message)
    }

    override fun onChatVoiceUpdate(voice: BleChatVoice?) {
        super.onChatVoiceUpdate(voice)
    }

    override fun onCheckInEveryDayUpdate(day: BleCheckInEveryDay?) {
        super.onCheckInEveryDayUpdate(day)
    }

    /**
     * Classic Bluetooth state is an Int forwarded as received; this class does not interpret its
     * values.
     */
    override fun onClassicBluetoothStateChange(value: Int) {
        super.onClassicBluetoothStateChange(value)
    }

    /**
     * Command replies report a key, a flag and a success Boolean. None of them is logged or
     * retried here, and none is passed to the manager through this callback.
     */
    override fun onCommandReply(key: BleKey?, flag: BleKeyFlag?, success: Boolean) {
        super.onCommandReply(key, flag, success)
    }

    /**
     * A send timeout also goes only to the default body. The manager is not told, and nothing is
     * re-sent from this class.
     */
    override fun onCommandSendTimeout(key: BleKey?, flag: BleKeyFlag?) {
        super.onCommandSendTimeout(key, flag)
    }

    override fun onContactUsStateChange(value: Int) {
        super.onContactUsStateChange(value)
    }

    override fun onDeleteAICoachPlan() {
        super.onDeleteAICoachPlan()
    }

    override fun onDeleteFileResponse(value: Int) {
        super.onDeleteFileResponse(value)
    }

    /**
     * Connected and connecting events go to the default body; the manager is not notified from
     * here.
     */
    override fun onDeviceConnected(device: BluetoothDevice?) {
        super.onDeviceConnected(device)
    }

    override fun onDeviceConnecting(flag: Boolean) {
        super.onDeviceConnecting(flag)
    }

    /**
     * Device-file pushes and the language-list update delegate, and so do the reads of the same
     * data further down.
     */
    override fun onDeviceFileUpdate(file: BleDeviceFile?) {
        super.onDeviceFileUpdate(file)
    }

    override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2?) {
        super.onDeviceLanguages2Update(languages)
    }

    override fun onDeviceOpUpdate(value: Int) {
        super.onDeviceOpUpdate(value)
    }

    /**
     * The device's file request arrives as a nullable String and is passed through untouched.
     */
    override fun onDeviceRequestAGpsFile(value: String?) {
        super.onDeviceRequestAGpsFile(value)
    }

    override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
        super.onDeviceSMSQuickReply(reply)
    }

    /**
     * Live sport data from the device goes only to the default body, whereas the batched workout
     * reads launch blocks.
     */
    override fun onDeviceSportDataUpdate(data: BleDeviceSportData?) {
        super.onDeviceSportDataUpdate(data)
    }

    override fun onDistanceGoalUpdate(value: Int) {
        super.onDistanceGoalUpdate(value)
    }

    override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
        super.onDoubleScreenSettingsUpdate(settings)
    }

    override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings?) {
        super.onDrinkWaterUpdate(settings)
    }

    /**
     * The earphone handlers in this run (ANC settings, call, key, sound effects, state) all
     * delegate with their argument unchanged.
     */
    override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings?) {
        super.onEarphoneAncSettingsUpdate(settings)
    }

    override fun onEarphoneCallUpdate(value: Int) {
        super.onEarphoneCallUpdate(value)
    }

    override fun onEarphoneKeyUpdate(key: BleEarphoneKey?) {
        super.onEarphoneKeyUpdate(key)
    }

    override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
        super.onEarphoneSoundEffectsSettingsUpdate(settings)
    }

    override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
        super.onEarphoneStateUpdate(state)
    }

    /**
     * Factory-test and fall-set updates delegate; the fall-set Int is not checked.
     */
    override fun onFactoryTestUpdate(test: BleFactoryTest?) {
        super.onFactoryTestUpdate(test)
    }

    override fun onFallSetUpdate(value: Int) {
        super.onFallSetUpdate(value)
    }

    override fun onFindEarphoneUpdate(earphone: BleFindEarphone?) {
        super.onFindEarphoneUpdate(earphone)
    }

    /**
     * The find-phone Boolean and the find-watch Int are forwarded, and this class takes no action
     * of its own on them.
     */
    override fun onFindPhone(flag: Boolean) {
        super.onFindPhone(flag)
    }

    override fun onFindWatchUpdate(value: Int) {
        super.onFindWatchUpdate(value)
    }

    /**
     * The three follow-system notices (date format, hour, language) delegate; only the language
     * notice carries a flag.
     */
    override fun onFollowSystemDateFormat() {
        super.onFollowSystemDateFormat()
    }

    override fun onFollowSystemHour() {
        super.onFollowSystemHour()
    }

    override fun onFollowSystemLanguage(flag: Boolean) {
        super.onFollowSystemLanguage(flag)
    }

    /**
     * Game control and both gesture-wake forms go to the default body.
     */
    override fun onGameControlUpdate(control: BleGameControl?) {
        super.onGameControlUpdate(control)
    }

    override fun onGestureWake2Update(wake: BleGestureWake2?) {
        super.onGestureWake2Update(wake)
    }

    override fun onGestureWakeUpdate(wake: BleGestureWake?) {
        super.onGestureWakeUpdate(wake)
    }

    override fun onGoogleNaviInfoUpdate(info: BleGoogleNaviInfo?) {
        super.onGoogleNaviInfoUpdate(info)
    }

    /**
     * HID state and HID value changes pass through as raw Ints.
     */
    override fun onHIDState(value: Int) {
        super.onHIDState(value)
    }

    override fun onHIDValueChange(value: Int) {
        super.onHIDValueChange(value)
    }

    /**
     * Heart-rate warning settings pushed from the device are forwarded and not kept here.
     */
    override fun onHRWarningSet(settings: BleHrWarningSettings?) {
        super.onHRWarningSet(settings)
    }

    override fun onHanBaoVibrationStateChange(value: Int) {
        super.onHanBaoVibrationStateChange(value)
    }

    override fun onHighAntiAssistChange(value: Int) {
        super.onHighAntiAssistChange(value)
    }

    override fun onHourSystemUpdate(value: Int) {
        super.onHourSystemUpdate(value)
    }

    override fun onHydrationUpdate(settings: BleHydrationSettings?) {
        super.onHydrationUpdate(settings)
    }

    /**
     * The IPC handlers in this run (exception, OTA state, state, stores info, wifi info) all
     * delegate, and their read counterparts further down do the same.
     */
    override fun onIPCExceptionUpdate(e: BleIPCException?) {
        super.onIPCExceptionUpdate(e)
    }

    override fun onIPCOTAStateUpdate(state: BleIPCOTAState?) {
        super.onIPCOTAStateUpdate(state)
    }

    override fun onIPCStateUpdate(state: BleIPCState?) {
        super.onIPCStateUpdate(state)
    }

    override fun onIPCStoresInfoUpdate(info: BleIPCStoresInfo?) {
        super.onIPCStoresInfoUpdate(info)
    }

    override fun onIPCWifiInfoUpdate(info: BleIPCWifiInfo?) {
        super.onIPCWifiInfoUpdate(info)
    }

    /**
     * Identity create hands over both the responded flag and a nullable BleDeviceInfo; this class
     * saves neither.
     */
    override fun onIdentityCreate(isResponded: Boolean, info: BleDeviceInfo?) {
        super.onIdentityCreate(isResponded, info)
    }

    /**
     * Identity delete forwards only the responded flag, whether the delete was started by the app
     * or by the device.
     */
    override fun onIdentityDelete(isResponded: Boolean) {
        super.onIdentityDelete(isResponded)
    }

    override fun onIdentityDeleteByDevice(isResponded: Boolean) {
        super.onIdentityDeleteByDevice(isResponded)
    }

    /**
     * Incoming-call ring and call status arrive as Ints and are forwarded as received.
     */
    override fun onIncomingCallRingUpdate(value: Int) {
        super.onIncomingCallRingUpdate(value)
    }

    override fun onIncomingCallStatus(value: Int) {
        super.onIncomingCallStatus(value)
    }

    /**
     * Love-tap updates and love-tap user changes delegate; a user delete carries only an Int.
     */
    override fun onLoveTapUpdate(tap: BleLoveTap?) {
        super.onLoveTapUpdate(tap)
    }

    override fun onLoveTapUserDelete(value: Int) {
        super.onLoveTapUserDelete(value)
    }

    override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
        super.onLoveTapUserUpdate(user)
    }

    /**
     * A single measurement update is not batched or launched; it goes straight to the default
     * body.
     */
    override fun onMeasurementUpdate(measurement: BleMeasurement?) {
        super.onMeasurementUpdate(measurement)
    }

    /**
     * Medication alarm add, delete and update follow the same add, delete and update shape as the
     * plain alarms above, with the delete taking an Int.
     */
    override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm?) {
        super.onMedicationAlarmAdd(alarm)
    }

    override fun onMedicationAlarmDelete(value: Int) {
        super.onMedicationAlarmDelete(value)
    }

    override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm?) {
        super.onMedicationAlarmUpdate(alarm)
    }

    override fun onMedicationReminderDelete(value: Int) {
        super.onMedicationReminderDelete(value)
    }

    override fun onMedicationReminderUpdate(reminder: BleMedicationReminder?) {
        super.onMedicationReminderUpdate(reminder)
    }

    /**
     * Meeting reminders use that shape again and are likewise only forwarded.
     */
    override fun onMeetingReminderAdd(reminder: BleMeetingReminder?) {
        super.onMeetingReminderAdd(reminder)
    }

    override fun onMeetingReminderDelete(value: Int) {
        super.onMeetingReminderDelete(value)
    }

    override fun onMeetingReminderUpdate(reminder: BleMeetingReminder?) {
        super.onMeetingReminderUpdate(reminder)
    }

    /**
     * Multi-file transfer read and response report their status as Ints, which are forwarded
     * without interpretation.
     */
    override fun onMultiFileTransferReadFile(value: Int) {
        super.onMultiFileTransferReadFile(value)
    }

    override fun onMultiFileTransferResponse(value: Int) {
        super.onMultiFileTransferResponse(value)
    }

    /**
     * Plain navigation info delegates like the other navigation variants.
     */
    override fun onNaviInfoUpdate(info: BleNaviInfo?) {
        super.onNaviInfoUpdate(info)
    }

    override fun onNoDisturbUpdate(settings: BleNoDisturbSettings?) {
        super.onNoDisturbUpdate(settings)
    }

    override fun onNotificationLightScreenSetUpdate(value: Int) {
        super.onNotificationLightScreenSetUpdate(value)
    }

    override fun onNotificationSettings2Update(settings: BleNotificationSettings2?) {
        super.onNotificationSettings2Update(settings)
    }

    /**
     * OTA status is a Boolean passed straight on; no upgrade state is kept here.
     */
    override fun onOTA(flag: Boolean) {
        super.onOTA(flag)
    }

    override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick?) {
        super.onPersonalizedReminderClick(click)
    }

    /**
     * Power-save mode has both a state callback and a state-change callback, and both forward
     * their Int.
     */
    override fun onPowerSaveModeState(value: Int) {
        super.onPowerSaveModeState(value)
    }

    override fun onPowerSaveModeStateChange(value: Int) {
        super.onPowerSaveModeStateChange(value)
    }

    /**
     * Probe command set and update delegate; onProbeCommandUpdate and onQiblaSettingsUpdate take
     * no argument at all.
     */
    override fun onProbeCommandSet(flag: Boolean) {
        super.onProbeCommandSet(flag)
    }

    override fun onProbeCommandUpdate() {
        super.onProbeCommandUpdate()
    }

    override fun onQiblaSettingsUpdate() {
        super.onQiblaSettingsUpdate()
    }

    /**
     * The four AI-coach reads (before-info and plan, each also in a V2 form) delegate. The V2
     * variants take their own entity types, so overriding one does not cover the other.
     */
    override fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan?) {
        super.onReadAICoachGenerateBeforeInfo(plan)
    }

    override fun onReadAICoachGenerateBeforeInfoV2(v: BleAICoachBeforePlanV2?) {
        super.onReadAICoachGenerateBeforeInfoV2(v)
    }

    override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan?) {
        super.onReadAICoachPlan(plan)
    }

    override fun onReadAICoachPlanV2(v: BleAICoachGeneratePlanV2?) {
        super.onReadAICoachPlanV2(v)
    }

    /**
     * This is the first of the batched reads routed to the manager. The activity list, the manager
     * and this callback go into a new ReadActivityBlock, which CoroutineLauncher.launch runs in
     * manager.scope. The handler does no work on the list itself and has no empty check, so an
     * empty read still launches a block; any filtering happens inside the block.
     */
    override fun onReadActivity(activities: List<BleActivity>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadActivityBlock(activities, manager, this)
        )
    }

    /**
     * Unlike the activity list, activity detail is not launched as a block; it stays with the
     * default body.
     */
    override fun onReadActivityDetail(detail: BleActivityDetail?) {
        super.onReadActivityDetail(detail)
    }

    override fun onReadAddressBook(book: BleAddressBook?) {
        super.onReadAddressBook(book)
    }

    /**
     * Alarm list reads delegate, and a null list is passed on as received.
     */
    override fun onReadAlarm(alarms: List<BleAlarm>?) {
        super.onReadAlarm(alarms)
    }

    override fun onReadAlipayBindInfo(infos: List<BleAlipayBindInfo>?) {
        super.onReadAlipayBindInfo(infos)
    }

    override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
        super.onReadAlipaySettings(settings)
    }

    /**
     * Reads that deliver a nullable String are all forwarded without being cached: the app API
     * version here, and below the BLE address, the firmware versions and the UI pack version.
     */
    override fun onReadAppApiVersion(value: String?) {
        super.onReadAppApiVersion(value)
    }

    override fun onReadAppInfoList(list: BleAppInfoList?) {
        super.onReadAppInfoList(list)
    }

    override fun onReadAppSportState(state: BleAppSportState?) {
        super.onReadAppSportState(state)
    }

    /**
     * Average heart rate and BAC lists are forwarded; only the per-sample heart-rate read further
     * down is launched as a block.
     */
    override fun onReadAvgHeartRate(rates: List<BleAvgHeartRate>?) {
        super.onReadAvgHeartRate(rates)
    }

    override fun onReadBAC(bacs: List<BleBAC>?) {
        super.onReadBAC(bacs)
    }

    /**
     * BAC calibration carries a BleKeyFlag alongside the entity, and both go to the default body
     * in that order.
     */
    override fun onReadBacCalibration(calibration: BleBacCalibration?, flag: BleKeyFlag?) {
        super.onReadBacCalibration(calibration, flag)
    }

    override fun onReadBacklight(value: Int) {
        super.onReadBacklight(value)
    }

    override fun onReadBatteryUsage(usage: BleBatteryUsage?) {
        super.onReadBatteryUsage(usage)
    }

    override fun onReadBleAddress(value: String?) {
        super.onReadBleAddress(value)
    }

    override fun onReadBleGolfMapCacheInfo(info: BleGolfMapCacheInfo?) {
        super.onReadBleGolfMapCacheInfo(info)
    }

    override fun onReadBleGolfSportSwitch(sportSwitch: BleGolfSportSwitch?) {
        super.onReadBleGolfSportSwitch(sportSwitch)
    }

    override fun onReadBleGolfWatchMapInfo(info: BleGolfWatchMapInfo?) {
        super.onReadBleGolfWatchMapInfo(info)
    }

    override fun onReadBleGolfWatchVersionInfo(info: BleGolfWatchVersionInfo?) {
        super.onReadBleGolfWatchVersionInfo(info)
    }

    /**
     * HRV, log text and blood glucose lists delegate unchanged.
     */
    override fun onReadBleHrv(hrvs: List<BleHrv>?) {
        super.onReadBleHrv(hrvs)
    }

    override fun onReadBleLogText(logs: List<BleLogText>?) {
        super.onReadBleLogText(logs)
    }

    override fun onReadBloodGlucose(glucoses: List<BleBloodGlucose>?) {
        super.onReadBloodGlucose(glucoses)
    }

    override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings?) {
        super.onReadBloodOxyGenSettings(settings)
    }

    /**
     * Blood-oxygen samples take the same path as activity: a ReadBloodOxygenBlock built from the
     * list, the manager and this callback, launched in manager.scope. The list is declared
     * non-null here, while most list reads in this class take nullable lists.
     */
    override fun onReadBloodOxygen(bloodOxygen: List<BleBloodOxygen>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadBloodOxygenBlock(bloodOxygen, manager, this)
        )
    }

    /**
     * Blood pressure history is launched through ReadBloodPressureBlock. A single pressure pushed
     * through onUpdateBloodPressure near the end does not take this path.
     */
    override fun onReadBloodPressure(bloodPressures: List<BleBloodPressure>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadBloodPressureBlock(bloodPressures, manager, this)
        )
    }

    /**
     * Blood pressure calibration, body status, CP user info and calibration data all delegate.
     */
    override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
        super.onReadBloodPressureCalibration(calibration)
    }

    override fun onReadBodyStatus(statuses: List<BleBodyStatus>?) {
        super.onReadBodyStatus(statuses)
    }

    override fun onReadCPUserInfo(info: BleCPUserInfo?) {
        super.onReadCPUserInfo(info)
    }

    override fun onReadCalibrationData(data: BleCalibrationData?) {
        super.onReadCalibrationData(data)
    }

    override fun onReadCalorieIntake(intakes: List<BleCalorieIntake>?) {
        super.onReadCalorieIntake(intakes)
    }

    /**
     * The goal reads (calories, distance, sleep, sport duration, steps) return a plain Int that is
     * forwarded and not stored.
     */
    override fun onReadCaloriesGoal(value: Int) {
        super.onReadCaloriesGoal(value)
    }

    override fun onReadChatApp(app: BleChatApp?) {
        super.onReadChatApp(app)
    }

    override fun onReadCheckInEveryDay(day: BleCheckInEveryDay?) {
        super.onReadCheckInEveryDay(day)
    }

    override fun onReadClassicBluetoothState(value: Int) {
        super.onReadClassicBluetoothState(value)
    }

    override fun onReadCoachingIds(ids: BleCoachingIds?) {
        super.onReadCoachingIds(ids)
    }

    override fun onReadCyWeeAlgorithm(algorithm: BleCyWeeAlgorithm?) {
        super.onReadCyWeeAlgorithm(algorithm)
    }

    /**
     * Daily power, date format and both versions of the device-file read delegate.
     */
    override fun onReadDailyPower(powers: List<BlePhysicalPower>?) {
        super.onReadDailyPower(powers)
    }

    override fun onReadDateFormat(value: Int) {
        super.onReadDateFormat(value)
    }

    override fun onReadDeviceFile(file: BleDeviceFile?) {
        super.onReadDeviceFile(file)
    }

    override fun onReadDeviceFileV2(file: BleDeviceFile2?) {
        super.onReadDeviceFileV2(file)
    }

    /**
     * Device info reads in both BleDeviceInfo and BleDeviceInfo2 form, and both language reads,
     * delegate; none of them is saved on the manager here.
     */
    override fun onReadDeviceInfo(info: BleDeviceInfo?) {
        super.onReadDeviceInfo(info)
    }

    override fun onReadDeviceInfo2(info: BleDeviceInfo2?) {
        super.onReadDeviceInfo2(info)
    }

    override fun onReadDeviceLanguages(languages: BleDeviceLanguages?) {
        super.onReadDeviceLanguages(languages)
    }

    override fun onReadDeviceLanguages2(languages: BleDeviceLanguages2?) {
        super.onReadDeviceLanguages2(languages)
    }

    override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
        super.onReadDeviceUniqueDataSettings(settings)
    }

    override fun onReadDistanceGoal(value: Int) {
        super.onReadDistanceGoal(value)
    }

    override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings?) {
        super.onReadDoubleScreenSettings(settings)
    }

    override fun onReadDrinkWater(settings: BleDrinkWaterSettings?) {
        super.onReadDrinkWater(settings)
    }

    override fun onReadECGRealtime(realtime: BleECGRealtime?) {
        super.onReadECGRealtime(realtime)
    }

    override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings?) {
        super.onReadEarphoneAncSettings(settings)
    }

    override fun onReadEarphoneCall(value: Int) {
        super.onReadEarphoneCall(value)
    }

    override fun onReadEarphoneInfo(info: BleEarphoneInfo?) {
        super.onReadEarphoneInfo(info)
    }

    override fun onReadEarphoneKey(key: BleEarphoneKey?) {
        super.onReadEarphoneKey(key)
    }

    override fun onReadEarphonePower(power: BleEarphonePower?) {
        super.onReadEarphonePower(power)
    }

    override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings?) {
        super.onReadEarphoneSoundEffectsSettings(settings)
    }

    override fun onReadEarphoneState(state: BleEarphoneState?) {
        super.onReadEarphoneState(state)
    }

    /**
     * ECG records and ECG settings delegate, and so does the realtime ECG read above.
     */
    override fun onReadEcg(ecgs: List<BleEcg>?) {
        super.onReadEcg(ecgs)
    }

    override fun onReadEcgSettings(settings: BleEcgSettings?) {
        super.onReadEcgSettings(settings)
    }

    override fun onReadEnergyRating(ratings: List<BleEnergyRating>?) {
        super.onReadEnergyRating(ratings)
    }

    override fun onReadFallSet(value: Int) {
        super.onReadFallSet(value)
    }

    override fun onReadFilePath(list: BleAppAudioBookList?) {
        super.onReadFilePath(list)
    }

    override fun onReadFirmwareVersion(value: String?) {
        super.onReadFirmwareVersion(value)
    }

    override fun onReadFoodBalance(balances: List<BleFoodBalance>?) {
        super.onReadFoodBalance(balances)
    }

    override fun onReadGestureWake(wake: BleGestureWake?) {
        super.onReadGestureWake(wake)
    }

    override fun onReadGestureWake2(wake: BleGestureWake2?) {
        super.onReadGestureWake2(wake)
    }

    override fun onReadGirlCareMonthly(monthly: BleGirlCareMonthly?) {
        super.onReadGirlCareMonthly(monthly)
    }

    override fun onReadGirlCareSettings(settings: BleGirlCareSettings?) {
        super.onReadGirlCareSettings(settings)
    }

    override fun onReadGoMoreSettings(settings: BleGoMoreSettings?) {
        super.onReadGoMoreSettings(settings)
    }

    override fun onReadGolfWatchScore(score: BleGolfWatchScore?) {
        super.onReadGolfWatchScore(score)
    }

    override fun onReadGpsFirmwareVersion(value: String?) {
        super.onReadGpsFirmwareVersion(value)
    }

    override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
        super.onReadHanBaoSettings(settings)
    }

    override fun onReadHanBaoVibration(vibrations: List<BleHanBaoVibration>?) {
        super.onReadHanBaoVibration(vibrations)
    }

    /**
     * Heart-rate history goes through ReadHeartRateBlock, launched in manager.scope with the list,
     * the manager and this callback. Passing this gives the block the shared format, date and
     * offset fields.
     */
    override fun onReadHeartRate(heartRates: List<BleHeartRate>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadHeartRateBlock(heartRates, manager, this)
        )
    }

    /**
     * Heart-rate zones and the heart-rate monitoring settings delegate, including the Int-only V2
     * form of the settings.
     */
    override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
        super.onReadHeartRateZones(zones)
    }

    override fun onReadHourSystem(value: Int) {
        super.onReadHourSystem(value)
    }

    override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
        super.onReadHrMonitoringSettings(settings)
    }

    override fun onReadHrMonitoringSettingsV2(value: Int) {
        super.onReadHrMonitoringSettingsV2(value)
    }

    override fun onReadHrvBaseLine(line: BleHrvBaseLine?) {
        super.onReadHrvBaseLine(line)
    }

    override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings?) {
        super.onReadHrvMonitoringSettings(settings)
    }

    override fun onReadHydrationSettings(settings: BleHydrationSettings?) {
        super.onReadHydrationSettings(settings)
    }

    override fun onReadIPCInfo(info: BleIPCInfo?) {
        super.onReadIPCInfo(info)
    }

    override fun onReadIPCState(state: BleIPCState?) {
        super.onReadIPCState(state)
    }

    override fun onReadIPCStoresInfo(info: BleIPCStoresInfo?) {
        super.onReadIPCStoresInfo(info)
    }

    override fun onReadIPCVersion(value: String?) {
        super.onReadIPCVersion(value)
    }

    override fun onReadIncomingCallRing(value: Int) {
        super.onReadIncomingCallRing(value)
    }

    override fun onReadLactateThreshold(thresholds: List<BleLactateThreshold>?) {
        super.onReadLactateThreshold(thresholds)
    }

    override fun onReadLanguage(value: Int) {
        super.onReadLanguage(value)
    }

    override fun onReadLanguagePackVersion(version: BleLanguagePackVersion?) {
        super.onReadLanguagePackVersion(version)
    }

    /**
     * Location samples are launched through ReadLocationBlock in the same way; the Gga and Gsv
     * pushes further down are not.
     */
    override fun onReadLocation(locations: List<BleLocation>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadLocationBlock(locations, manager, this)
        )
    }

    /**
     * Love-tap users arrive as a nullable list of nullable entries, and nulls at both levels are
     * passed on untouched.
     */
    override fun onReadLoveTapUser(users: List<BleLoveTapUser?>?) {
        super.onReadLoveTapUser(users)
    }

    /**
     * Match records in three versions delegate; each version has its own entity type and its own
     * handler.
     */
    override fun onReadMatchRecord(records: List<BleMatchRecord>?) {
        super.onReadMatchRecord(records)
    }

    override fun onReadMatchRecord2(records: List<BleMatchRecord2>?) {
        super.onReadMatchRecord2(records)
    }

    override fun onReadMatchRecord3(records: List<BleMatchRecord3>?) {
        super.onReadMatchRecord3(records)
    }

    override fun onReadMedicationAlarm(alarms: List<BleMedicationAlarm>?) {
        super.onReadMedicationAlarm(alarms)
    }

    override fun onReadMedicationReminder(reminders: List<BleMedicationReminder>?) {
        super.onReadMedicationReminder(reminders)
    }

    override fun onReadMeetingReminder(reminders: List<BleMeetingReminder>?) {
        super.onReadMeetingReminder(reminders)
    }

    /**
     * Mind status, like vitality and stock, is a nullable list of nullable items and is forwarded
     * as is.
     */
    override fun onReadMindStatus(statuses: List<BleMindStatus?>?) {
        super.onReadMindStatus(statuses)
    }

    override fun onReadMtkOtaMeta() {
        super.onReadMtkOtaMeta()
    }

    override fun onReadMultiFileTransfer(list: BleMapFileList?) {
        super.onReadMultiFileTransfer(list)
    }

    override fun onReadNetworkFirmwareVersion(value: String?) {
        super.onReadNetworkFirmwareVersion(value)
    }

    override fun onReadNoDisturb(settings: BleNoDisturbSettings?) {
        super.onReadNoDisturb(settings)
    }

    override fun onReadNotificationLightScreenSet(value: Int) {
        super.onReadNotificationLightScreenSet(value)
    }

    override fun onReadNotificationSettings2(settings: BleNotificationSettings2?) {
        super.onReadNotificationSettings2(settings)
    }

    override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings?) {
        super.onReadOfflineAsrSettings(settings)
    }

    override fun onReadOngoingDialogue(value: Int) {
        super.onReadOngoingDialogue(value)
    }

    override fun onReadOptionalMapAuthInfo(info: BleOptionalMapAuthInfo?) {
        super.onReadOptionalMapAuthInfo(info)
    }

    override fun onReadPackageStatus(status: BlePackageStatus?) {
        super.onReadPackageStatus(status)
    }

    /**
     * Battery level comes either as a plain Int or as a BlePower2, and both forms delegate.
     */
    override fun onReadPower(value: Int) {
        super.onReadPower(value)
    }

    override fun onReadPower2(power: BlePower2?) {
        super.onReadPower2(power)
    }

    /**
     * Pressure lists and the pressure timing measurement delegate.
     */
    override fun onReadPressure(pressures: List<BlePressure>?) {
        super.onReadPressure(pressures)
    }

    override fun onReadPressureTimingMeasurement(measurement: BlePressureTimingMeasurement?) {
        super.onReadPressureTimingMeasurement(measurement)
    }

    override fun onReadProbeCommand(value: Int) {
        super.onReadProbeCommand(value)
    }

    override fun onReadQiblaSettings(settings: BleQiblaSettings?) {
        super.onReadQiblaSettings(settings)
    }

    override fun onReadRecordControl(control: BleRecordControl?) {
        super.onReadRecordControl(control)
    }

    override fun onReadRelaxReminder(reminder: BleRelaxReminder?) {
        super.onReadRelaxReminder(reminder)
    }

    override fun onReadRespiratoryRate(rates: List<BleRespiratoryRate>?) {
        super.onReadRespiratoryRate(rates)
    }

    /**
     * Resting heart rate is a single Int read and is not sent to any block.
     */
    override fun onReadRestingHeartRate(value: Int) {
        super.onReadRestingHeartRate(value)
    }

    override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
        super.onReadRingVibrationSet(settings)
    }

    /**
     * The Rri list, SD card info and the SG settings reads below all delegate.
     */
    override fun onReadRri(rris: List<BleRri>?) {
        super.onReadRri(rris)
    }

    override fun onReadSDCardInfo(info: BleSDCardInfo?) {
        super.onReadSDCardInfo(info)
    }

    override fun onReadSGCameraSet(set: BleSGCameraSet?) {
        super.onReadSGCameraSet(set)
    }

    override fun onReadSGKeySet(set: BleSGKeySet?) {
        super.onReadSGKeySet(set)
    }

    override fun onReadSGKeywordAwake(awake: BleSGKeywordAwake?) {
        super.onReadSGKeywordAwake(awake)
    }

    override fun onReadSGSet(set: BleSGSet?) {
        super.onReadSGSet(set)
    }

    override fun onReadSGSleepSet(value: Int) {
        super.onReadSGSleepSet(value)
    }

    override fun onReadSOSSettings(settings: BleSOSSettings?) {
        super.onReadSOSSettings(settings)
    }

    override fun onReadScreenBrightnessSet(value: Int) {
        super.onReadScreenBrightnessSet(value)
    }

    override fun onReadSedentariness(settings: BleSedentarinessSettings?) {
        super.onReadSedentariness(settings)
    }

    /**
     * Sleep history is launched through ReadSleepBlock with the same three arguments as the other
     * blocks; it is written on one line but works the same way.
     */
    override fun onReadSleep(sleeps: List<BleSleep>) {
        CoroutineLauncher.launch(manager.scope, block = ReadSleepBlock(sleeps, manager, this))
    }

    /**
     * The single-value sleep reads (goal, monitoring mode, quality score, respiratory rate, risk
     * level, set) and the BleSleepQuality read all delegate.
     */
    override fun onReadSleepGoal(value: Int) {
        super.onReadSleepGoal(value)
    }

    override fun onReadSleepMonitoringMode(value: Int) {
        super.onReadSleepMonitoringMode(value)
    }

    override fun onReadSleepQuality(quality: BleSleepQuality?) {
        super.onReadSleepQuality(quality)
    }

    override fun onReadSleepQualityScore(value: Int) {
        super.onReadSleepQualityScore(value)
    }

    /**
     * Raw sleep bytes arrive as a nullable ByteArray and are passed on without being parsed; only
     * the structured BleSleep list is launched as a block.
     */
    override fun onReadSleepRaw(bytes: ByteArray?) {
        super.onReadSleepRaw(bytes)
    }

    override fun onReadSleepRespiratoryRate(value: Int) {
        super.onReadSleepRespiratoryRate(value)
    }

    override fun onReadSleepRiskLevel(value: Int) {
        super.onReadSleepRiskLevel(value)
    }

    override fun onReadSleepSet(value: Int) {
        super.onReadSleepSet(value)
    }

    override fun onReadSosCallLog(logs: List<BleSosCallLog>?) {
        super.onReadSosCallLog(logs)
    }

    override fun onReadSosContact(contact: BleSosContact?) {
        super.onReadSosContact(contact)
    }

    override fun onReadSportDurationGoal(value: Int) {
        super.onReadSportDurationGoal(value)
    }

    override fun onReadStandbyWatchFaceSet(set: BleStandbyWatchFaceSet?) {
        super.onReadStandbyWatchFaceSet(set)
    }

    override fun onReadStepGoal(value: Int) {
        super.onReadStepGoal(value)
    }

    /**
     * This is the list form of onReadStock; a Boolean overload of the same name sits at the end of
     * the class.
     */
    override fun onReadStock(stocks: List<BleStock?>?) {
        super.onReadStock(stocks)
    }

    /**
     * Temperature history is launched through ReadTemperatureBlock; a single reading pushed
     * through onUpdateTemperature is not.
     */
    override fun onReadTemperature(temperatures: List<BleTemperature>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadTemperatureBlock(temperatures, manager, this)
        )
    }

    /**
     * Temperature detecting settings and the temperature unit delegate; the unit Int is not passed
     * to the temperature block from here.
     */
    override fun onReadTemperatureDetecting(detecting: BleTemperatureDetecting?) {
        super.onReadTemperatureDetecting(detecting)
    }

    override fun onReadTemperatureUnit(value: Int) {
        super.onReadTemperatureUnit(value)
    }

    override fun onReadTrainingStatus(statuses: List<BleTrainingStatus>?) {
        super.onReadTrainingStatus(statuses)
    }

    override fun onReadTuyaKey(key: BleTuyaKey?) {
        super.onReadTuyaKey(key)
    }

    override fun onReadUiPackVersion(value: String?) {
        super.onReadUiPackVersion(value)
    }

    override fun onReadUnit(value: Int) {
        super.onReadUnit(value)
    }

    override fun onReadUserProfile(profile: BleUserProfile?) {
        super.onReadUserProfile(profile)
    }

    override fun onReadVitalityValue(vitalities: List<BleVitality?>?) {
        super.onReadVitalityValue(vitalities)
    }

    override fun onReadVoiceControl(value: Int) {
        super.onReadVoiceControl(value)
    }

    override fun onReadWatchFaceId(id: BleWatchFaceId?) {
        super.onReadWatchFaceId(id)
    }

    override fun onReadWatchFaceIndex(index: BleWatchFaceIndex?) {
        super.onReadWatchFaceIndex(index)
    }

    override fun onReadWatchFaceMaxSize(size: BleWatchFaceMaxSize?) {
        super.onReadWatchFaceMaxSize(size)
    }

    override fun onReadWatchFaceSwitch(value: Int) {
        super.onReadWatchFaceSwitch(value)
    }

    override fun onReadWatchPassword(password: BleSettingWatchPassword?) {
        super.onReadWatchPassword(password)
    }

    override fun onReadWearWayState(value: Int) {
        super.onReadWearWayState(value)
    }

    override fun onReadWeatherRealTime(flag: Boolean) {
        super.onReadWeatherRealTime(flag)
    }

    override fun onReadWechatPaySettings(settings: BleWechatPaySettings?) {
        super.onReadWechatPaySettings(settings)
    }

    /**
     * Workouts in the first format go through ReadWorkoutBlock in manager.scope.
     */
    override fun onReadWorkout(workouts: List<BleWorkout>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadWorkoutBlock(workouts, manager, this)
        )
    }

    /**
     * The second workout format has its own block, ReadWorkout2Block. The formats are never merged
     * here, so each list reaches only the block for its own type.
     */
    override fun onReadWorkout2(workouts: List<BleWorkout2>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadWorkout2Block(workouts, manager, this)
        )
    }

    /**
     * The third workout format is launched through ReadWorkout3Block in the same way.
     */
    override fun onReadWorkout3(workouts: List<BleWorkout3>) {
        CoroutineLauncher.launch(
                manager.scope,
                block = ReadWorkout3Block(workouts, manager, this)
        )
    }

    /**
     * The fourth workout format and its segmentation are not launched; they stay with the default
     * body, so only formats one to three reach the manager through blocks.
     */
    override fun onReadWorkout4(workouts: List<BleWorkout4>?) {
        super.onReadWorkout4(workouts)
    }

    override fun onReadWorkout4Segmentation(segmentation: BleWorkout4Segmentation?) {
        super.onReadWorkout4Segmentation(segmentation)
    }

    override fun onReadWorldClock(clocks: List<BleWorldClock>?) {
        super.onReadWorldClock(clocks)
    }

    /**
     * Realtime measurement, Cm trace bytes with their flag, and received file packets are all
     * forwarded unchanged.
     */
    override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement?) {
        super.onRealTimeMeasurement(measurement)
    }

    override fun onReceiveCmTrace(bytes: ByteArray?, flag: Boolean) {
        super.onReceiveCmTrace(bytes, flag)
    }

    override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
        super.onReceiveFilePacket(packet)
    }

    /**
     * The sensor streams (GSensor motion, raw and SHSY, HRRaw, PpgSHSY) delegate. Two of them are
     * typed as MutableList and the rest as read-only List.
     */
    override fun onReceiveGSensorMotion(motions: List<BleGSensorMotion>?) {
        super.onReceiveGSensorMotion(motions)
    }

    override fun onReceiveGSensorRaw(raws: List<BleGSensorRaw>?) {
        super.onReceiveGSensorRaw(raws)
    }

    override fun onReceiveGSensorSHSY(list: MutableList<BleGSensorSHSY>?) {
        super.onReceiveGSensorSHSY(list)
    }

    override fun onReceiveHRRaw(raws: List<BleHRRaw>?) {
        super.onReceiveHRRaw(raws)
    }

    override fun onReceiveLocationGga(gga: BleLocationGga?) {
        super.onReceiveLocationGga(gga)
    }

    override fun onReceiveLocationGsv(list: List<BleLocationGsv?>?) {
        super.onReceiveLocationGsv(list)
    }

    /**
     * Music commands, realtime logs, record packets and record control updates delegate.
     */
    override fun onReceiveMusicCommand(command: MusicCommand?) {
        super.onReceiveMusicCommand(command)
    }

    override fun onReceivePpgSHSY(list: MutableList<BlePpgSHSY>?) {
        super.onReceivePpgSHSY(list)
    }

    override fun onReceiveRealtimeLog(log: BleRealtimeLog?) {
        super.onReceiveRealtimeLog(log)
    }

    override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
        super.onReceiveRecordPacket(packet)
    }

    override fun onRecordControlUpdate(control: BleRecordControl?) {
        super.onRecordControlUpdate(control)
    }

    /**
     * The Agps prerequisite and location requests from the device delegate; no location is sent
     * back from this class.
     */
    override fun onRequestAgpsPrerequisite() {
        super.onRequestAgpsPrerequisite()
    }

    override fun onRequestLocation(value: Int) {
        super.onRequestLocation(value)
    }

    override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings?) {
        super.onRingVibrationSetUpdate(settings)
    }

    override fun onSDCardInfoUpdate(info: BleSDCardInfo?) {
        super.onSDCardInfoUpdate(info)
    }

    override fun onSGTestUpdate(test: BleSGTest?) {
        super.onSGTestUpdate(test)
    }

    override fun onSGTtsUpdate(tts: BleSGTts?) {
        super.onSGTtsUpdate(tts)
    }

    override fun onSOSSettingsUpdate(settings: BleSOSSettings?) {
        super.onSOSSettingsUpdate(settings)
    }

    override fun onScreenBrightnessSetUpdate(value: Int) {
        super.onScreenBrightnessSetUpdate(value)
    }

    override fun onSeaLevelPressureSet(flag: Boolean) {
        super.onSeaLevelPressureSet(flag)
    }

    /**
     * Session state and sleep-notify changes delegate.
     */
    override fun onSessionStateChange(flag: Boolean) {
        super.onSessionStateChange(flag)
    }

    override fun onSleepNotifyUpdate(notify: BleSleepNotify?) {
        super.onSleepNotifyUpdate(notify)
    }

    override fun onSosContactUpdate(contact: BleSosContact?) {
        super.onSosContactUpdate(contact)
    }

    override fun onSportEndNotifyUpdate(value: Int) {
        super.onSportEndNotifyUpdate(value)
    }

    override fun onSportLiveCodeUpdate(code: BleSportLiveCode?) {
        super.onSportLiveCodeUpdate(code)
    }

    override fun onSportLiveDataUpdate(data: BleSportLiveData?) {
        super.onSportLiveDataUpdate(data)
    }

    override fun onStandbyWatchFaceSetUpdate(set: BleStandbyWatchFaceSet?) {
        super.onStandbyWatchFaceSetUpdate(set)
    }

    override fun onStepGoalUpdate(value: Int) {
        super.onStepGoalUpdate(value)
    }

    override fun onStockDelete(value: Int) {
        super.onStockDelete(value)
    }

    /**
     * Stream progress reports a flag, three Ints and a key; the trailing comma after key is
     * allowed by Kotlin and changes nothing.
     */
    override fun onStreamProgress(
            flag: Boolean,
            value: Int,
            second: Int,
            third: Int,
            key: BleKey?,
    ) {
        // All five arguments are forwarded in declaration order.
        super.onStreamProgress(flag, value, second, third, key)
    }

    /**
     * Sync progress carries an Int and its BleKey. It is not relayed to the manager, so the
     * batched-read blocks get no separate sync signal from this class.
     */
    override fun onSyncData(value: Int, key: BleKey?) {
        super.onSyncData(value, key)
    }

    override fun onTeamSportDataUpdate(data: BleTeamSportData?) {
        super.onTeamSportDataUpdate(data)
    }

    override fun onTeamSportStateUpdate(state: BleTeamSportState?) {
        super.onTeamSportStateUpdate(state)
    }

    /**
     * Time update has no argument and delegates.
     */
    override fun onTimeUpdate() {
        super.onTimeUpdate()
    }

    override fun onUpdateAICoachGenerateBeforeInfoV2(v: BleAICoachBeforePlanV2?) {
        super.onUpdateAICoachGenerateBeforeInfoV2(v)
    }

    override fun onUpdateAICoachLeaveDay(day: BleLeaveDay?) {
        super.onUpdateAICoachLeaveDay(day)
    }

    override fun onUpdateAppSportState(state: BleAppSportState?) {
        super.onUpdateAppSportState(state)
    }

    override fun onUpdateBAC(bac: BleBAC?) {
        super.onUpdateBAC(bac)
    }

    /**
     * Single realtime blood pressure, heart rate and temperature pushes go to the default body,
     * unlike their history reads, which launch blocks.
     */
    override fun onUpdateBloodPressure(pressure: BleBloodPressure?) {
        super.onUpdateBloodPressure(pressure)
    }

    override fun onUpdateHeartRate(rate: BleHeartRate?) {
        super.onUpdateHeartRate(rate)
    }

    override fun onUpdateTemperature(temperature: BleTemperature?) {
        super.onUpdateTemperature(temperature)
    }

    /**
     * Watch-face switch, id and index notices delegate.
     */
    override fun onUpdateWatchFaceSwitch(flag: Boolean) {
        super.onUpdateWatchFaceSwitch(flag)
    }

    override fun onUserProfileUpdate(profile: BleUserProfile?) {
        super.onUserProfileUpdate(profile)
    }

    override fun onVibrationUpdate(value: Int) {
        super.onVibrationUpdate(value)
    }

    override fun onVibrationUpdateV2(value: Int) {
        super.onVibrationUpdateV2(value)
    }

    override fun onWatchFaceIdUpdate(flag: Boolean) {
        super.onWatchFaceIdUpdate(flag)
    }

    override fun onWatchFaceIndexCreate(flag: Boolean) {
        super.onWatchFaceIndexCreate(flag)
    }

    override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex?) {
        super.onWatchFaceIndexUpdate(index)
    }

    override fun onWatchPasswordUpdate(password: BleSettingWatchPassword?) {
        super.onWatchPasswordUpdate(password)
    }

    /**
     * Wear way, world clock delete and XMLY band set updates all delegate.
     */
    override fun onWearWayUpdate(value: Int) {
        super.onWearWayUpdate(value)
    }

    override fun onWorldClockDelete(value: Int) {
        super.onWorldClockDelete(value)
    }

    override fun onXMLYBandSetUpdate(set: BleXMLYBandSet?) {
        super.onXMLYBandSetUpdate(set)
    }

    /**
     * XModem is the only handler here that takes a Byte, and it is forwarded without conversion.
     */
    override fun onXModem(value: Byte) {
        super.onXModem(value)
    }

    /**
     * This is the Boolean overload of onReadStock; Kotlin picks it over the list form by argument
     * type.
     */
    override fun onReadStock(flag: Boolean) {
        super.onReadStock(flag)
    }
}
