/*
 * Turns one callback-style device read into a value a suspended coroutine can wait for. The class
 * wraps a PendingContinuation typed to BleDeviceLanguages2 and implements the connector's
 * handle-callback interface. When the device's language list arrives through
 * onReadDeviceLanguages2, the callback removes itself from BleConnector and then resumes the
 * continuation with that list. Every other event the interface defines is overridden only to call
 * the inherited method with the same arguments, so none of them reads the continuation or changes
 * the registration. The continuation is the only state the class holds, and exactly one method
 * completes it.
 */
package com.telnevio.smartv3.ui.device.model

import android.bluetooth.BluetoothDevice
import com.android.mltcode.paycertificationapi.PendingContinuation
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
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
import kotlin.coroutines.resume

/**
 * An instance serves a single wait. The continuation is a val that nothing replaces or resets, and
 * the instance removes itself after the first language reply, so a new read needs a new instance
 * built around its own continuation. removeHandleCallback is called only from
 * onReadDeviceLanguages2. An instance whose read is never answered therefore stays registered and
 * keeps receiving every other event through the pass-through overrides below.
 */
class DeviceLanguages2Callback(private val continuation: PendingContinuation<BleDeviceLanguages2>) : BleHandleCallback {

    // One-shot: unregisters itself and hands the languages to the waiting coroutine
    override fun onReadDeviceLanguages2(deviceLanguages: BleDeviceLanguages2) {
        // Removal runs before the resume, so this instance leaves BleConnector before the waiting
        // coroutine can continue. With the two calls swapped, code resumed by the continuation
        // could run while this callback is still registered. The parameter is non-null, so Kotlin
        // checks it on entry: a null passed from a Java caller would throw before either statement
        // runs, leaving both the registration and the continuation as they were.
        BleConnector.removeHandleCallback(this)
        // The parameter type matches the continuation's type argument, so the list is passed
        // straight through with no conversion. This is the only completion in the class, and it
        // always completes with a value, never with an exception.
        continuation.resume(deviceLanguages)
    }

    /**
     * From here on, each override only forwards its arguments, unchanged and in the same order, to
     * the inherited method of the same name. None of them touches the continuation or calls
     * removeHandleCallback, so each event leaves the pending read waiting and this callback
     * registered. Deleting one of these overrides would keep the inherited behaviour, because the
     * body adds nothing to the super call.
     */
    override fun onAICoachGeneratePlanUpdate(generateState: Int) {
        super.onAICoachGeneratePlanUpdate(generateState)
    }

    /**
     * Nullable payloads such as this command are handed on exactly as received, null included. No
     * override in the class dereferences them, so a null payload cannot fail inside this class.
     */
    override fun onAICommandUpdate(command: BleAICommand?) {
        super.onAICommandUpdate(command)
    }

    /**
     * Int state values like this one are forwarded without any range check. Whatever meaning they
     * have is left to the inherited handler, and no value changes the language wait.
     */
    override fun onActivityRecognitionUpdate(recognitionState: Int) {
        super.onActivityRecognitionUpdate(recognitionState)
    }

    /**
     * Add, delete and update for alarms arrive as three separate events, and delete carries only
     * an Int id. All three are forwarded unchanged and have no link to the language read.
     */
    override fun onAlarmAdd(alarm: BleAlarm?) {
        super.onAlarmAdd(alarm)
    }

    override fun onAlarmDelete(id: Int) {
        super.onAlarmDelete(id)
    }

    override fun onAlarmUpdate(alarm: BleAlarm?) {
        super.onAlarmUpdate(alarm)
    }

    override fun onAppOpUpdate(op: BleAppOp?) {
        super.onAppOpUpdate(op)
    }

    /**
     * The success flag is not inspected here. A true or a false result leaves the continuation
     * exactly as it was.
     */
    override fun onAppSportDataResponse(success: Boolean) {
        super.onAppSportDataResponse(success)
    }

    override fun onAutoPowerOffState(state: Int) {
        super.onAutoPowerOffState(state)
    }

    /**
     * The navigation payload is forwarded under the parameter name it carries. The class keeps no
     * copy, so the object exists here only for the length of the super call.
     */
    override fun onBWNaviInfoUpdate(naciInfo: BleBWNaviInfo?) {
        super.onBWNaviInfoUpdate(naciInfo)
    }

    override fun onBacklightUpdate(backlightBrightness: Int) {
        super.onBacklightUpdate(backlightBrightness)
    }

    /**
     * Key events, like the earphone and band key events further down, are passed on by reference
     * with no filtering.
     */
    override fun onBandKeyUpdate(key: BleBandKey?) {
        super.onBandKeyUpdate(key)
    }

    override fun onBleGolfScore(bleGolfScore: BleGolfScore?) {
        super.onBleGolfScore(bleGolfScore)
    }

    override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData?) {
        super.onBleThirdPartyDataUpdate(thirdPartyData)
    }

    override fun onBleVideoCallInfo(bleVideoCallInfo: BleVideoCallInfo?) {
        super.onBleVideoCallInfo(bleVideoCallInfo)
    }

    override fun onCPChatUpdate(chat: BleCPChat?) {
        super.onCPChatUpdate(chat)
    }

    override fun onCPGiftsInfoUpdate(giftsInfo: BleCPGiftsInfo?) {
        super.onCPGiftsInfoUpdate(giftsInfo)
    }

    override fun onCPListenerUpdate(listener: BleCPListener?) {
        super.onCPListenerUpdate(listener)
    }

    override fun onCPMissYouUpdate(missYou: BleCPMissYou?) {
        super.onCPMissYouUpdate(missYou)
    }

    override fun onCPTodoUpdate(todo: BleCPTodo?) {
        super.onCPTodoUpdate(todo)
    }

    override fun onCaloriesGoalUpdate(goal: Int) {
        super.onCaloriesGoalUpdate(goal)
    }

    /**
     * Two values, a Boolean and an Int, go to the super call in declaration order. Because they
     * have different types, swapping them here would not compile.
     */
    override fun onCameraResponse(opCode: Boolean, value: Int) {
        super.onCameraResponse(opCode, value)
    }

    override fun onCameraStateChange(state: Int) {
        super.onCameraStateChange(state)
    }

    override fun onChatAppUpdate(chat: BleChatApp?) {
        super.onChatAppUpdate(chat)
    }

    override fun onChatMessageUpdate(message: BleChatMessage?) {
        super.onChatMessageUpdate(message)
    }

    override fun onChatVoiceUpdate(chat: BleChatVoice?) {
        super.onChatVoiceUpdate(chat)
    }

    override fun onCheckInEveryDayUpdate(checkInEveryDay: BleCheckInEveryDay?) {
        super.onCheckInEveryDayUpdate(checkInEveryDay)
    }

    override fun onClassicBluetoothStateChange(state: Int) {
        super.onClassicBluetoothStateChange(state)
    }

    /**
     * Replies for every command reach this event, including the reply to the language request
     * itself. The key and flag are not compared with anything and the success flag is ignored. As
     * a result, neither a failed nor a successful reply completes the wait; only the dedicated
     * read event does.
     */
    override fun onCommandReply(key: BleKey?, flag: BleKeyFlag?, success: Boolean) {
        super.onCommandReply(key, flag, success)
    }

    /**
     * A send timeout is forwarded like any other event. The key is not checked against the
     * language request, and the continuation and registration stay unchanged, because only
     * onReadDeviceLanguages2 changes either.
     */
    override fun onCommandSendTimeout(key: BleKey?, flag: BleKeyFlag?) {
        super.onCommandSendTimeout(key, flag)
    }

    override fun onContactUsStateChange(state: Int) {
        super.onContactUsStateChange(state)
    }

    /**
     * Parameterless events like this one become bare super calls. There is no payload that could
     * be handed to the continuation.
     */
    override fun onDeleteAICoachPlan() {
        super.onDeleteAICoachPlan()
    }

    override fun onDeleteFileResponse(value: Int) {
        super.onDeleteFileResponse(value)
    }

    /**
     * Connection events are forwarded only. The class keeps no connection state of its own, so a
     * newly connected device neither completes nor drops a read that is already pending.
     */
    override fun onDeviceConnected(device: BluetoothDevice?) {
        super.onDeviceConnected(device)
    }

    /**
     * The connecting flag is passed through untouched. A reconnect cycle does not re-register or
     * unregister this callback.
     */
    override fun onDeviceConnecting(connecting: Boolean) {
        super.onDeviceConnecting(connecting)
    }

    /**
     * File updates from the device are forwarded by reference. Like the file-read events below,
     * they share no state with the language wait.
     */
    override fun onDeviceFileUpdate(file: BleDeviceFile?) {
        super.onDeviceFileUpdate(file)
    }

    /**
     * This event carries the same BleDeviceLanguages2 type as the read event, yet it is only
     * forwarded, so a pushed update does not end the wait. Its parameter is nullable, while the
     * continuation's type argument is not.
     */
    override fun onDeviceLanguages2Update(deviceLanguages: BleDeviceLanguages2?) {
        super.onDeviceLanguages2Update(deviceLanguages)
    }

    override fun onDeviceOpUpdate(op: Int) {
        super.onDeviceOpUpdate(op)
    }

    /**
     * The path string may be null and is passed on unchanged. Nothing in the class reads or checks
     * it.
     */
    override fun onDeviceRequestAGpsFile(path: String?) {
        super.onDeviceRequestAGpsFile(path)
    }

    override fun onDeviceSMSQuickReply(sms: BleSMSQuickReply?) {
        super.onDeviceSMSQuickReply(sms)
    }

    /**
     * Sport data updates are forwarded and have no effect on the pending language read.
     */
    override fun onDeviceSportDataUpdate(data: BleDeviceSportData?) {
        super.onDeviceSportDataUpdate(data)
    }

    override fun onDistanceGoalUpdate(goal: Int) {
        super.onDistanceGoalUpdate(goal)
    }

    override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
        super.onDoubleScreenSettingsUpdate(settings)
    }

    override fun onDrinkWaterUpdate(drinkWaterSetting: BleDrinkWaterSettings?) {
        super.onDrinkWaterUpdate(drinkWaterSetting)
    }

    override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings?) {
        super.onEarphoneAncSettingsUpdate(settings)
    }

    override fun onEarphoneCallUpdate(state: Int) {
        super.onEarphoneCallUpdate(state)
    }

    override fun onEarphoneKeyUpdate(key: BleEarphoneKey?) {
        super.onEarphoneKeyUpdate(key)
    }

    /**
     * Earphone settings, key, state and power events each forward their own payload type. None of
     * them is related to the language list the continuation expects.
     */
    override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
        super.onEarphoneSoundEffectsSettingsUpdate(settings)
    }

    override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
        super.onEarphoneStateUpdate(state)
    }

    override fun onFactoryTestUpdate(factoryTest: BleFactoryTest?) {
        super.onFactoryTestUpdate(factoryTest)
    }

    override fun onFallSetUpdate(type: Int) {
        super.onFallSetUpdate(type)
    }

    override fun onFindEarphoneUpdate(earphone: BleFindEarphone?) {
        super.onFindEarphoneUpdate(earphone)
    }

    override fun onFindPhone(find: Boolean) {
        super.onFindPhone(find)
    }

    override fun onFindWatchUpdate(state: Int) {
        super.onFindWatchUpdate(state)
    }

    override fun onFollowSystemDateFormat() {
        super.onFollowSystemDateFormat()
    }

    override fun onFollowSystemHour() {
        super.onFollowSystemHour()
    }

    /**
     * The Boolean is forwarded under its own name. Even though this event concerns language
     * following, it does not resume the language wait.
     */
    override fun onFollowSystemLanguage(foo: Boolean) {
        super.onFollowSystemLanguage(foo)
    }

    override fun onGameControlUpdate(gameControl: BleGameControl?) {
        super.onGameControlUpdate(gameControl)
    }

    override fun onGestureWake2Update(gesture: BleGestureWake2?) {
        super.onGestureWake2Update(gesture)
    }

    override fun onGestureWakeUpdate(gesture: BleGestureWake?) {
        super.onGestureWakeUpdate(gesture)
    }

    override fun onGoogleNaviInfoUpdate(naciInfo: BleGoogleNaviInfo?) {
        super.onGoogleNaviInfoUpdate(naciInfo)
    }

    /**
     * The HID state and value events pass their Int straight through, and each arrives separately.
     */
    override fun onHIDState(state: Int) {
        super.onHIDState(state)
    }

    override fun onHIDValueChange(value: Int) {
        super.onHIDValueChange(value)
    }

    override fun onHRWarningSet(hr: BleHrWarningSettings?) {
        super.onHRWarningSet(hr)
    }

    override fun onHanBaoVibrationStateChange(state: Int) {
        super.onHanBaoVibrationStateChange(state)
    }

    override fun onHighAntiAssistChange(flag: Int) {
        super.onHighAntiAssistChange(flag)
    }

    override fun onHourSystemUpdate(hour: Int) {
        super.onHourSystemUpdate(hour)
    }

    override fun onHydrationUpdate(settings: BleHydrationSettings?) {
        super.onHydrationUpdate(settings)
    }

    override fun onIPCExceptionUpdate(ipcException: BleIPCException?) {
        super.onIPCExceptionUpdate(ipcException)
    }

    override fun onIPCOTAStateUpdate(ipcState: BleIPCOTAState?) {
        super.onIPCOTAStateUpdate(ipcState)
    }

    override fun onIPCStateUpdate(ipcState: BleIPCState?) {
        super.onIPCStateUpdate(ipcState)
    }

    override fun onIPCStoresInfoUpdate(ipcStoresInfo: BleIPCStoresInfo?) {
        super.onIPCStoresInfoUpdate(ipcStoresInfo)
    }

    override fun onIPCWifiInfoUpdate(ipcWifiInfo: BleIPCWifiInfo?) {
        super.onIPCWifiInfoUpdate(ipcWifiInfo)
    }

    /**
     * A success flag and a nullable device info are forwarded together in declaration order.
     * Neither of them decides anything about the read.
     */
    override fun onIdentityCreate(success: Boolean, deviceInfo: BleDeviceInfo?) {
        super.onIdentityCreate(success, deviceInfo)
    }

    override fun onIdentityDelete(success: Boolean) {
        super.onIdentityDelete(success)
    }

    override fun onIdentityDeleteByDevice(success: Boolean) {
        super.onIdentityDeleteByDevice(success)
    }

    override fun onIncomingCallRingUpdate(type: Int) {
        super.onIncomingCallRingUpdate(type)
    }

    override fun onIncomingCallStatus(status: Int) {
        super.onIncomingCallStatus(status)
    }

    /**
     * Love-tap events come in three forms (update, user delete by Int id, user update), and all
     * are forwarded as received.
     */
    override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
        super.onLoveTapUpdate(loveTap)
    }

    override fun onLoveTapUserDelete(id: Int) {
        super.onLoveTapUserDelete(id)
    }

    override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
        super.onLoveTapUserUpdate(user)
    }

    override fun onMeasurementUpdate(measurement: BleMeasurement?) {
        super.onMeasurementUpdate(measurement)
    }

    /**
     * Medication alarms and medication reminders are separate event pairs. Each is forwarded
     * unchanged, and none of them resumes the continuation.
     */
    override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm?) {
        super.onMedicationAlarmAdd(alarm)
    }

    override fun onMedicationAlarmDelete(id: Int) {
        super.onMedicationAlarmDelete(id)
    }

    override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm?) {
        super.onMedicationAlarmUpdate(alarm)
    }

    override fun onMedicationReminderDelete(id: Int) {
        super.onMedicationReminderDelete(id)
    }

    override fun onMedicationReminderUpdate(reminder: BleMedicationReminder?) {
        super.onMedicationReminderUpdate(reminder)
    }

    override fun onMeetingReminderAdd(reminder: BleMeetingReminder?) {
        super.onMeetingReminderAdd(reminder)
    }

    override fun onMeetingReminderDelete(id: Int) {
        super.onMeetingReminderDelete(id)
    }

    override fun onMeetingReminderUpdate(reminder: BleMeetingReminder?) {
        super.onMeetingReminderUpdate(reminder)
    }

    /**
     * The file count is forwarded as received, without validation. A zero or a negative value
     * reaches the inherited handler unchanged.
     */
    override fun onMultiFileTransferReadFile(fileCount: Int) {
        super.onMultiFileTransferReadFile(fileCount)
    }

    override fun onMultiFileTransferResponse(value: Int) {
        super.onMultiFileTransferResponse(value)
    }

    override fun onNaviInfoUpdate(naviInfo: BleNaviInfo?) {
        super.onNaviInfoUpdate(naviInfo)
    }

    override fun onNoDisturbUpdate(settings: BleNoDisturbSettings?) {
        super.onNoDisturbUpdate(settings)
    }

    override fun onNotificationLightScreenSetUpdate(enable: Int) {
        super.onNotificationLightScreenSetUpdate(enable)
    }

    override fun onNotificationSettings2Update(notificationSettings: BleNotificationSettings2?) {
        super.onNotificationSettings2Update(notificationSettings)
    }

    /**
     * The OTA result flag is not inspected. A firmware update finishing, whether it succeeds or
     * fails, leaves the pending language read and the registration as they were.
     */
    override fun onOTA(success: Boolean) {
        super.onOTA(success)
    }

    override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick?) {
        super.onPersonalizedReminderClick(click)
    }

    override fun onPowerSaveModeState(state: Int) {
        super.onPowerSaveModeState(state)
    }

    override fun onPowerSaveModeStateChange(state: Int) {
        super.onPowerSaveModeStateChange(state)
    }

    /**
     * Probe set and probe update are forwarded separately, and the read of the probe value further
     * down is also only forwarded.
     */
    override fun onProbeCommandSet(result: Boolean) {
        super.onProbeCommandSet(result)
    }

    override fun onProbeCommandUpdate() {
        super.onProbeCommandUpdate()
    }

    override fun onQiblaSettingsUpdate() {
        super.onQiblaSettingsUpdate()
    }

    /**
     * AI coach data appears in original and V2 forms that are separate events with separate entity
     * types. Each is forwarded to its own inherited method.
     */
    override fun onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan: BleAICoachBeforePlan?) {
        super.onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan)
    }

    override fun onReadAICoachGenerateBeforeInfoV2(v2: BleAICoachBeforePlanV2?) {
        super.onReadAICoachGenerateBeforeInfoV2(v2)
    }

    override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan?) {
        super.onReadAICoachPlan(plan)
    }

    override fun onReadAICoachPlanV2(planV2: BleAICoachGeneratePlanV2?) {
        super.onReadAICoachPlanV2(planV2)
    }

    /**
     * List payloads are passed on as the same MutableList reference, with no copy. A null list and
     * an empty list are both forwarded as they are, and this class never iterates or modifies any
     * of them.
     */
    override fun onReadActivity(activity: MutableList<BleActivity>?) {
        super.onReadActivity(activity)
    }

    override fun onReadActivityDetail(detail: BleActivityDetail?) {
        super.onReadActivityDetail(detail)
    }

    override fun onReadAddressBook(addressBook: BleAddressBook?) {
        super.onReadAddressBook(addressBook)
    }

    /**
     * The alarm list read is distinct from the single-alarm add and update events above. Both
     * paths are pass-through.
     */
    override fun onReadAlarm(list: MutableList<BleAlarm>?) {
        super.onReadAlarm(list)
    }

    override fun onReadAlipayBindInfo(info: MutableList<BleAlipayBindInfo>?) {
        super.onReadAlipayBindInfo(info)
    }

    override fun onReadAlipaySettings(alipaySettings: BleAlipaySettings?) {
        super.onReadAlipaySettings(alipaySettings)
    }

    override fun onReadAppApiVersion(version: String?) {
        super.onReadAppApiVersion(version)
    }

    override fun onReadAppInfoList(list: BleAppInfoList?) {
        super.onReadAppInfoList(list)
    }

    override fun onReadAppSportState(function: BleAppSportState?) {
        super.onReadAppSportState(function)
    }

    /**
     * Measurement lists such as this one go to the inherited handler by reference and are not
     * inspected here.
     */
    override fun onReadAvgHeartRate(heartRate: MutableList<BleAvgHeartRate>?) {
        super.onReadAvgHeartRate(heartRate)
    }

    override fun onReadBAC(bac: MutableList<BleBAC>?) {
        super.onReadBAC(bac)
    }

    /**
     * The calibration object and the BleKeyFlag are forwarded in declaration order. Both may be
     * null.
     */
    override fun onReadBacCalibration(bac: BleBacCalibration?, paylod: BleKeyFlag?) {
        super.onReadBacCalibration(bac, paylod)
    }

    override fun onReadBacklight(level: Int) {
        super.onReadBacklight(level)
    }

    override fun onReadBatteryUsage(batteryUsage: BleBatteryUsage?) {
        super.onReadBatteryUsage(batteryUsage)
    }

    /**
     * The address string, which may be null, is forwarded as received without parsing.
     */
    override fun onReadBleAddress(value: String?) {
        super.onReadBleAddress(value)
    }

    override fun onReadBleGolfMapCacheInfo(bgmi: BleGolfMapCacheInfo?) {
        super.onReadBleGolfMapCacheInfo(bgmi)
    }

    override fun onReadBleGolfSportSwitch(bgss: BleGolfSportSwitch?) {
        super.onReadBleGolfSportSwitch(bgss)
    }

    override fun onReadBleGolfWatchMapInfo(bgwmi: BleGolfWatchMapInfo?) {
        super.onReadBleGolfWatchMapInfo(bgwmi)
    }

    override fun onReadBleGolfWatchVersionInfo(bggwvi: BleGolfWatchVersionInfo?) {
        super.onReadBleGolfWatchVersionInfo(bggwvi)
    }

    override fun onReadBleHrv(hrv: MutableList<BleHrv>?) {
        super.onReadBleHrv(hrv)
    }

    /**
     * Log text lists are forwarded only. This class writes nothing to any log of its own.
     */
    override fun onReadBleLogText(logTextList: MutableList<BleLogText>?) {
        super.onReadBleLogText(logTextList)
    }

    override fun onReadBloodGlucose(bloodGlucose: MutableList<BleBloodGlucose>?) {
        super.onReadBloodGlucose(bloodGlucose)
    }

    override fun onReadBloodOxyGenSettings(bloodOxyGenSettings: BleBloodOxyGenSettings?) {
        super.onReadBloodOxyGenSettings(bloodOxyGenSettings)
    }

    override fun onReadBloodOxygen(bloodOxygen: MutableList<BleBloodOxygen>?) {
        super.onReadBloodOxygen(bloodOxygen)
    }

    override fun onReadBloodPressure(bloodPressure: MutableList<BleBloodPressure>?) {
        super.onReadBloodPressure(bloodPressure)
    }

    override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
        super.onReadBloodPressureCalibration(calibration)
    }

    override fun onReadBodyStatus(bodyStatus: MutableList<BleBodyStatus>?) {
        super.onReadBodyStatus(bodyStatus)
    }

    override fun onReadCPUserInfo(cpUserInfo: BleCPUserInfo?) {
        super.onReadCPUserInfo(cpUserInfo)
    }

    override fun onReadCalibrationData(value: BleCalibrationData?) {
        super.onReadCalibrationData(value)
    }

    override fun onReadCalorieIntake(calorieIntake: MutableList<BleCalorieIntake>?) {
        super.onReadCalorieIntake(calorieIntake)
    }

    override fun onReadCaloriesGoal(type: Int) {
        super.onReadCaloriesGoal(type)
    }

    override fun onReadChatApp(chatApp: BleChatApp?) {
        super.onReadChatApp(chatApp)
    }

    override fun onReadCheckInEveryDay(checkInEveryDay: BleCheckInEveryDay?) {
        super.onReadCheckInEveryDay(checkInEveryDay)
    }

    override fun onReadClassicBluetoothState(state: Int) {
        super.onReadClassicBluetoothState(state)
    }

    override fun onReadCoachingIds(settings: BleCoachingIds?) {
        super.onReadCoachingIds(settings)
    }

    override fun onReadCyWeeAlgorithm(cyWeeAlgorithm: BleCyWeeAlgorithm?) {
        super.onReadCyWeeAlgorithm(cyWeeAlgorithm)
    }

    /**
     * Read events for stored health records pass their lists through untouched.
     */
    override fun onReadDailyPower(power: MutableList<BlePhysicalPower>?) {
        super.onReadDailyPower(power)
    }

    override fun onReadDateFormat(index: Int) {
        super.onReadDateFormat(index)
    }

    override fun onReadDeviceFile(deviceFile: BleDeviceFile?) {
        super.onReadDeviceFile(deviceFile)
    }

    override fun onReadDeviceFileV2(deviceFile: BleDeviceFile2?) {
        super.onReadDeviceFileV2(deviceFile)
    }

    /**
     * A device info reply is a separate read from the language reply. Receiving this one, even
     * first, does not complete the wait.
     */
    override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo?) {
        super.onReadDeviceInfo(deviceInfo)
    }

    override fun onReadDeviceInfo2(deviceInfo2: BleDeviceInfo2?) {
        super.onReadDeviceInfo2(deviceInfo2)
    }

    /**
     * The older BleDeviceLanguages type is a different class from the one the continuation
     * expects, and its event is only forwarded. A device that answers in this form therefore
     * leaves the wait pending.
     */
    override fun onReadDeviceLanguages(deviceLanguages: BleDeviceLanguages?) {
        super.onReadDeviceLanguages(deviceLanguages)
    }

    override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
        super.onReadDeviceUniqueDataSettings(settings)
    }

    override fun onReadDistanceGoal(goal: Int) {
        super.onReadDistanceGoal(goal)
    }

    override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings?) {
        super.onReadDoubleScreenSettings(settings)
    }

    override fun onReadDrinkWater(drinkWaterSetting: BleDrinkWaterSettings?) {
        super.onReadDrinkWater(drinkWaterSetting)
    }

    override fun onReadECGRealtime(ecgRealtime: BleECGRealtime?) {
        super.onReadECGRealtime(ecgRealtime)
    }

    override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings?) {
        super.onReadEarphoneAncSettings(settings)
    }

    override fun onReadEarphoneCall(state: Int) {
        super.onReadEarphoneCall(state)
    }

    override fun onReadEarphoneInfo(earphoneInfo: BleEarphoneInfo?) {
        super.onReadEarphoneInfo(earphoneInfo)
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
     * ECG records and ECG settings are separate events, each forwarded on its own.
     */
    override fun onReadEcg(ecg: MutableList<BleEcg>?) {
        super.onReadEcg(ecg)
    }

    override fun onReadEcgSettings(ecgSettings: BleEcgSettings?) {
        super.onReadEcgSettings(ecgSettings)
    }

    override fun onReadEnergyRating(energyRating: MutableList<BleEnergyRating>?) {
        super.onReadEnergyRating(energyRating)
    }

    override fun onReadFallSet(type: Int) {
        super.onReadFallSet(type)
    }

    override fun onReadFilePath(bleAppAudioBookList: BleAppAudioBookList?) {
        super.onReadFilePath(bleAppAudioBookList)
    }

    /**
     * Version strings, here and in the GPS, network, IPC and UI pack variants below, are forwarded
     * as nullable strings and never compared.
     */
    override fun onReadFirmwareVersion(version: String?) {
        super.onReadFirmwareVersion(version)
    }

    override fun onReadFoodBalance(foodBalance: MutableList<BleFoodBalance>?) {
        super.onReadFoodBalance(foodBalance)
    }

    override fun onReadGestureWake(gesture: BleGestureWake?) {
        super.onReadGestureWake(gesture)
    }

    override fun onReadGestureWake2(gesture: BleGestureWake2?) {
        super.onReadGestureWake2(gesture)
    }

    override fun onReadGirlCareMonthly(girlCareMonthly: BleGirlCareMonthly?) {
        super.onReadGirlCareMonthly(girlCareMonthly)
    }

    override fun onReadGirlCareSettings(settings: BleGirlCareSettings?) {
        super.onReadGirlCareSettings(settings)
    }

    override fun onReadGoMoreSettings(gm: BleGoMoreSettings?) {
        super.onReadGoMoreSettings(gm)
    }

    override fun onReadGolfWatchScore(score: BleGolfWatchScore?) {
        super.onReadGolfWatchScore(score)
    }

    override fun onReadGpsFirmwareVersion(version: String?) {
        super.onReadGpsFirmwareVersion(version)
    }

    override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
        super.onReadHanBaoSettings(settings)
    }

    override fun onReadHanBaoVibration(vibrations: MutableList<BleHanBaoVibration>?) {
        super.onReadHanBaoVibration(vibrations)
    }

    /**
     * The heart rate list read differs from the single heart rate update further down. Both are
     * forwarded and neither affects the wait.
     */
    override fun onReadHeartRate(heartRate: MutableList<BleHeartRate>?) {
        super.onReadHeartRate(heartRate)
    }

    override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
        super.onReadHeartRateZones(zones)
    }

    override fun onReadHourSystem(hourSystem: Int) {
        super.onReadHourSystem(hourSystem)
    }

    override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
        super.onReadHrMonitoringSettings(settings)
    }

    override fun onReadHrMonitoringSettingsV2(value: Int) {
        super.onReadHrMonitoringSettingsV2(value)
    }

    override fun onReadHrvBaseLine(baseLine: BleHrvBaseLine?) {
        super.onReadHrvBaseLine(baseLine)
    }

    override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings?) {
        super.onReadHrvMonitoringSettings(settings)
    }

    override fun onReadHydrationSettings(hydration: BleHydrationSettings?) {
        super.onReadHydrationSettings(hydration)
    }

    /**
     * The IPC info, state and stores reads each forward their own entity. The class keeps none of
     * them.
     */
    override fun onReadIPCInfo(ipcInfo: BleIPCInfo?) {
        super.onReadIPCInfo(ipcInfo)
    }

    override fun onReadIPCState(ipcState: BleIPCState?) {
        super.onReadIPCState(ipcState)
    }

    override fun onReadIPCStoresInfo(ipcStoresInfo: BleIPCStoresInfo?) {
        super.onReadIPCStoresInfo(ipcStoresInfo)
    }

    override fun onReadIPCVersion(value: String?) {
        super.onReadIPCVersion(value)
    }

    override fun onReadIncomingCallRing(type: Int) {
        super.onReadIncomingCallRing(type)
    }

    override fun onReadLactateThreshold(lactateThreshold: MutableList<BleLactateThreshold>?) {
        super.onReadLactateThreshold(lactateThreshold)
    }

    /**
     * A single Int language value is forwarded only. The continuation expects the full
     * BleDeviceLanguages2 object, so this event cannot stand in for the read event.
     */
    override fun onReadLanguage(language: Int) {
        super.onReadLanguage(language)
    }

    /**
     * The language pack version is a separate read. Forwarding it leaves the language wait
     * untouched.
     */
    override fun onReadLanguagePackVersion(version: BleLanguagePackVersion?) {
        super.onReadLanguagePackVersion(version)
    }

    override fun onReadLocation(location: MutableList<BleLocation>?) {
        super.onReadLocation(location)
    }

    override fun onReadLoveTapUser(loveTap: MutableList<BleLoveTapUser>?) {
        super.onReadLoveTapUser(loveTap)
    }

    override fun onReadMatchRecord(list: MutableList<BleMatchRecord>?) {
        super.onReadMatchRecord(list)
    }

    override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>?) {
        super.onReadMatchRecord2(list)
    }

    override fun onReadMatchRecord3(list: MutableList<BleMatchRecord3>?) {
        super.onReadMatchRecord3(list)
    }

    override fun onReadMedicationAlarm(list: MutableList<BleMedicationAlarm>?) {
        super.onReadMedicationAlarm(list)
    }

    override fun onReadMedicationReminder(list: MutableList<BleMedicationReminder>?) {
        super.onReadMedicationReminder(list)
    }

    override fun onReadMeetingReminder(list: MutableList<BleMeetingReminder>?) {
        super.onReadMeetingReminder(list)
    }

    override fun onReadMindStatus(mindStatus: MutableList<BleMindStatus>?) {
        super.onReadMindStatus(mindStatus)
    }

    /**
     * This read carries no payload and becomes a bare super call.
     */
    override fun onReadMtkOtaMeta() {
        super.onReadMtkOtaMeta()
    }

    /**
     * The BleMapFileList is forwarded under its given parameter name, unchanged.
     */
    override fun onReadMultiFileTransfer(offset: BleMapFileList?) {
        super.onReadMultiFileTransfer(offset)
    }

    override fun onReadNetworkFirmwareVersion(version: String?) {
        super.onReadNetworkFirmwareVersion(version)
    }

    override fun onReadNoDisturb(settings: BleNoDisturbSettings?) {
        super.onReadNoDisturb(settings)
    }

    override fun onReadNotificationLightScreenSet(enable: Int) {
        super.onReadNotificationLightScreenSet(enable)
    }

    override fun onReadNotificationSettings2(notificationSettings2: BleNotificationSettings2?) {
        super.onReadNotificationSettings2(notificationSettings2)
    }

    override fun onReadOfflineAsrSettings(offlineAsrSettings: BleOfflineAsrSettings?) {
        super.onReadOfflineAsrSettings(offlineAsrSettings)
    }

    override fun onReadOngoingDialogue(state: Int) {
        super.onReadOngoingDialogue(state)
    }

    override fun onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo: BleOptionalMapAuthInfo?) {
        super.onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo)
    }

    override fun onReadPackageStatus(packageStatus: BlePackageStatus?) {
        super.onReadPackageStatus(packageStatus)
    }

    /**
     * Power arrives both as a plain Int and, in the next event, as a BlePower2 object. These are
     * two independent events, each forwarded separately.
     */
    override fun onReadPower(power: Int) {
        super.onReadPower(power)
    }

    override fun onReadPower2(power: BlePower2?) {
        super.onReadPower2(power)
    }

    override fun onReadPressure(pressure: MutableList<BlePressure>?) {
        super.onReadPressure(pressure)
    }

    override fun onReadPressureTimingMeasurement(pressureTimingMeasurement: BlePressureTimingMeasurement?) {
        super.onReadPressureTimingMeasurement(pressureTimingMeasurement)
    }

    override fun onReadProbeCommand(value: Int) {
        super.onReadProbeCommand(value)
    }

    override fun onReadQiblaSettings(qiblaSettings: BleQiblaSettings?) {
        super.onReadQiblaSettings(qiblaSettings)
    }

    override fun onReadRecordControl(recordControl: BleRecordControl?) {
        super.onReadRecordControl(recordControl)
    }

    override fun onReadRelaxReminder(relaxReminder: BleRelaxReminder?) {
        super.onReadRelaxReminder(relaxReminder)
    }

    override fun onReadRespiratoryRate(respiratoryRate: MutableList<BleRespiratoryRate>?) {
        super.onReadRespiratoryRate(respiratoryRate)
    }

    /**
     * The single resting heart rate Int is forwarded with no unit or range handling.
     */
    override fun onReadRestingHeartRate(heartRate: Int) {
        super.onReadRestingHeartRate(heartRate)
    }

    override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
        super.onReadRingVibrationSet(settings)
    }

    override fun onReadRri(rri: MutableList<BleRri>?) {
        super.onReadRri(rri)
    }

    override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo?) {
        super.onReadSDCardInfo(sdCardInfo)
    }

    /**
     * The SG-prefixed settings reads each forward their own entity, and none of them affects the
     * continuation.
     */
    override fun onReadSGCameraSet(sgCameraSet: BleSGCameraSet?) {
        super.onReadSGCameraSet(sgCameraSet)
    }

    override fun onReadSGKeySet(keySet: BleSGKeySet?) {
        super.onReadSGKeySet(keySet)
    }

    override fun onReadSGKeywordAwake(keywordAwake: BleSGKeywordAwake?) {
        super.onReadSGKeywordAwake(keywordAwake)
    }

    override fun onReadSGSet(sgSet: BleSGSet?) {
        super.onReadSGSet(sgSet)
    }

    override fun onReadSGSleepSet(enable: Int) {
        super.onReadSGSleepSet(enable)
    }

    override fun onReadSOSSettings(settings: BleSOSSettings?) {
        super.onReadSOSSettings(settings)
    }

    override fun onReadScreenBrightnessSet(brightness: Int) {
        super.onReadScreenBrightnessSet(brightness)
    }

    override fun onReadSedentariness(sedentariness: BleSedentarinessSettings?) {
        super.onReadSedentariness(sedentariness)
    }

    override fun onReadSleep(sleep: MutableList<BleSleep>?) {
        super.onReadSleep(sleep)
    }

    override fun onReadSleepGoal(goal: Int) {
        super.onReadSleepGoal(goal)
    }

    override fun onReadSleepMonitoringMode(value: Int) {
        super.onReadSleepMonitoringMode(value)
    }

    override fun onReadSleepQuality(sleepQuality: BleSleepQuality?) {
        super.onReadSleepQuality(sleepQuality)
    }

    override fun onReadSleepQualityScore(score: Int) {
        super.onReadSleepQualityScore(score)
    }

    /**
     * The raw byte array is forwarded by reference. This class neither reads nor copies its
     * contents, and it may be null.
     */
    override fun onReadSleepRaw(bytes: ByteArray?) {
        super.onReadSleepRaw(bytes)
    }

    override fun onReadSleepRespiratoryRate(enable: Int) {
        super.onReadSleepRespiratoryRate(enable)
    }

    override fun onReadSleepRiskLevel(level: Int) {
        super.onReadSleepRiskLevel(level)
    }

    override fun onReadSleepSet(enable: Int) {
        super.onReadSleepSet(enable)
    }

    override fun onReadSosCallLog(sosCallLog: MutableList<BleSosCallLog>?) {
        super.onReadSosCallLog(sosCallLog)
    }

    override fun onReadSosContact(contact: BleSosContact?) {
        super.onReadSosContact(contact)
    }

    override fun onReadSportDurationGoal(goal: Int) {
        super.onReadSportDurationGoal(goal)
    }

    override fun onReadStandbyWatchFaceSet(set: BleStandbyWatchFaceSet?) {
        super.onReadStandbyWatchFaceSet(set)
    }

    override fun onReadStepGoal(step: Int) {
        super.onReadStepGoal(step)
    }

    /**
     * The list of BleStock is forwarded here. The overload that follows shares this name but takes
     * a Boolean instead.
     */
    override fun onReadStock(bleStock: MutableList<BleStock>?) {
        super.onReadStock(bleStock)
    }

    /**
     * Kotlin chooses the super call by parameter type, so this Boolean overload reaches the
     * inherited method with the matching signature. The method is not affected by the list version
     * above.
     */
    override fun onReadStock(success: Boolean) {
        super.onReadStock(success)
    }

    override fun onReadTemperature(temperature: MutableList<BleTemperature>?) {
        super.onReadTemperature(temperature)
    }

    override fun onReadTemperatureDetecting(temperatureDetecting: BleTemperatureDetecting?) {
        super.onReadTemperatureDetecting(temperatureDetecting)
    }

    override fun onReadTemperatureUnit(unit: Int) {
        super.onReadTemperatureUnit(unit)
    }

    override fun onReadTrainingStatus(trainingStatus: MutableList<BleTrainingStatus>?) {
        super.onReadTrainingStatus(trainingStatus)
    }

    override fun onReadTuyaKey(key: BleTuyaKey?) {
        super.onReadTuyaKey(key)
    }

    override fun onReadUiPackVersion(version: String?) {
        super.onReadUiPackVersion(version)
    }

    override fun onReadUnit(unit: Int) {
        super.onReadUnit(unit)
    }

    override fun onReadUserProfile(userProfile: BleUserProfile?) {
        super.onReadUserProfile(userProfile)
    }

    override fun onReadVitalityValue(vitalityValue: MutableList<BleVitality>?) {
        super.onReadVitalityValue(vitalityValue)
    }

    override fun onReadVoiceControl(state: Int) {
        super.onReadVoiceControl(state)
    }

    override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId?) {
        super.onReadWatchFaceId(watchFaceId)
    }

    override fun onReadWatchFaceIndex(index: BleWatchFaceIndex?) {
        super.onReadWatchFaceIndex(index)
    }

    override fun onReadWatchFaceMaxSize(size: BleWatchFaceMaxSize?) {
        super.onReadWatchFaceMaxSize(size)
    }

    override fun onReadWatchFaceSwitch(state: Int) {
        super.onReadWatchFaceSwitch(state)
    }

    override fun onReadWatchPassword(watchPassword: BleSettingWatchPassword?) {
        super.onReadWatchPassword(watchPassword)
    }

    override fun onReadWearWayState(state: Int) {
        super.onReadWearWayState(state)
    }

    /**
     * The success flag for the real-time weather read is forwarded without being checked.
     */
    override fun onReadWeatherRealTime(success: Boolean) {
        super.onReadWeatherRealTime(success)
    }

    override fun onReadWechatPaySettings(wps: BleWechatPaySettings?) {
        super.onReadWechatPaySettings(wps)
    }

    /**
     * The four workout generations and the segmentation read are separate events with separate
     * entity types, all of them pass-through.
     */
    override fun onReadWorkout(workout: MutableList<BleWorkout>?) {
        super.onReadWorkout(workout)
    }

    override fun onReadWorkout2(workout: MutableList<BleWorkout2>?) {
        super.onReadWorkout2(workout)
    }

    override fun onReadWorkout3(workout: MutableList<BleWorkout3>?) {
        super.onReadWorkout3(workout)
    }

    override fun onReadWorkout4(list: MutableList<BleWorkout4>?) {
        super.onReadWorkout4(list)
    }

    override fun onReadWorkout4Segmentation(workout4Segmentation: BleWorkout4Segmentation?) {
        super.onReadWorkout4Segmentation(workout4Segmentation)
    }

    override fun onReadWorldClock(worldClock: MutableList<BleWorldClock>?) {
        super.onReadWorldClock(worldClock)
    }

    /**
     * Real-time measurement results are forwarded as they arrive and do not end the wait.
     */
    override fun onRealTimeMeasurement(realTimeMeasurement: BleRealTimeMeasurement?) {
        super.onRealTimeMeasurement(realTimeMeasurement)
    }

    /**
     * The byte array and the auto-fill flag go to the super call in declaration order, and the
     * array is not read here.
     */
    override fun onReceiveCmTrace(data: ByteArray?, needAutoFilled: Boolean) {
        super.onReceiveCmTrace(data, needAutoFilled)
    }

    /**
     * The file packet is forwarded by reference, like the record packet below, without any
     * buffering in this class.
     */
    override fun onReceiveFilePacket(bytes: BleReceiveFilePacket?) {
        super.onReceiveFilePacket(bytes)
    }

    /**
     * Sensor streams (G-sensor, HR raw, PPG) deliver lists that are passed on untouched, whether
     * null or empty.
     */
    override fun onReceiveGSensorMotion(gSensor: MutableList<BleGSensorMotion>?) {
        super.onReceiveGSensorMotion(gSensor)
    }

    override fun onReceiveGSensorRaw(gSensor: MutableList<BleGSensorRaw>?) {
        super.onReceiveGSensorRaw(gSensor)
    }

    override fun onReceiveGSensorSHSY(gSensor: MutableList<BleGSensorSHSY>?) {
        super.onReceiveGSensorSHSY(gSensor)
    }

    override fun onReceiveHRRaw(raw: MutableList<BleHRRaw>?) {
        super.onReceiveHRRaw(raw)
    }

    /**
     * Location data arrives as a single GGA object or as a list of GSV entries. Each form is
     * forwarded in its own event.
     */
    override fun onReceiveLocationGga(gga: BleLocationGga?) {
        super.onReceiveLocationGga(gga)
    }

    override fun onReceiveLocationGsv(gsv: MutableList<BleLocationGsv>?) {
        super.onReceiveLocationGsv(gsv)
    }

    /**
     * Music commands from the device are forwarded and do not touch the continuation.
     */
    override fun onReceiveMusicCommand(command: MusicCommand?) {
        super.onReceiveMusicCommand(command)
    }

    override fun onReceivePpgSHSY(ppg: MutableList<BlePpgSHSY>?) {
        super.onReceivePpgSHSY(ppg)
    }

    override fun onReceiveRealtimeLog(log: BleRealtimeLog?) {
        super.onReceiveRealtimeLog(log)
    }

    override fun onReceiveRecordPacket(bytes: BleRecordPacket?) {
        super.onReceiveRecordPacket(bytes)
    }

    override fun onRecordControlUpdate(recordControl: BleRecordControl?) {
        super.onRecordControlUpdate(recordControl)
    }

    /**
     * This request carries no payload and leads to a bare super call only. The class sends nothing
     * back to the device.
     */
    override fun onRequestAgpsPrerequisite() {
        super.onRequestAgpsPrerequisite()
    }

    /**
     * The query Int is forwarded as received. Answering the request is left entirely to the
     * inherited handler.
     */
    override fun onRequestLocation(query: Int) {
        super.onRequestLocation(query)
    }

    override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings?) {
        super.onRingVibrationSetUpdate(settings)
    }

    override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo?) {
        super.onSDCardInfoUpdate(sdCardInfo)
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

    override fun onScreenBrightnessSetUpdate(enable: Int) {
        super.onScreenBrightnessSetUpdate(enable)
    }

    override fun onSeaLevelPressureSet(result: Boolean) {
        super.onSeaLevelPressureSet(result)
    }

    /**
     * Session state changes are forwarded only. A session ending does not cancel or complete the
     * pending read.
     */
    override fun onSessionStateChange(enable: Boolean) {
        super.onSessionStateChange(enable)
    }

    override fun onSleepNotifyUpdate(sleepNotify: BleSleepNotify?) {
        super.onSleepNotifyUpdate(sleepNotify)
    }

    override fun onSosContactUpdate(contact: BleSosContact?) {
        super.onSosContactUpdate(contact)
    }

    override fun onSportEndNotifyUpdate(state: Int) {
        super.onSportEndNotifyUpdate(state)
    }

    override fun onSportLiveCodeUpdate(bleSportLiveCode: BleSportLiveCode?) {
        super.onSportLiveCodeUpdate(bleSportLiveCode)
    }

    override fun onSportLiveDataUpdate(bleSportLiveData: BleSportLiveData?) {
        super.onSportLiveDataUpdate(bleSportLiveData)
    }

    override fun onStandbyWatchFaceSetUpdate(set: BleStandbyWatchFaceSet?) {
        super.onStandbyWatchFaceSetUpdate(set)
    }

    override fun onStepGoalUpdate(step: Int) {
        super.onStepGoalUpdate(step)
    }

    override fun onStockDelete(code: Int) {
        super.onStockDelete(code)
    }

    /**
     * Of these parameters only key is non-nullable. timeout, current and total are all Int, so
     * swapping two of them in the super call would still compile but would change what the
     * inherited handler receives.
     */
    override fun onStreamProgress(
        sending: Boolean,
        timeout: Int,
        current: Int,
        total: Int,
        key: BleKey
    ) {
        super.onStreamProgress(sending, timeout, current, total, key)
    }

    /**
     * The state Int and the BleKey are passed on unchanged, and a sync of any key leaves the
     * continuation pending.
     */
    override fun onSyncData(state: Int, isUpdate: BleKey?) {
        super.onSyncData(state, isUpdate)
    }

    override fun onTeamSportDataUpdate(data: BleTeamSportData?) {
        super.onTeamSportDataUpdate(data)
    }

    override fun onTeamSportStateUpdate(data: BleTeamSportState?) {
        super.onTeamSportStateUpdate(data)
    }

    /**
     * The time update has no payload and is forwarded as a bare call.
     */
    override fun onTimeUpdate() {
        super.onTimeUpdate()
    }

    override fun onUpdateAICoachGenerateBeforeInfoV2(v2: BleAICoachBeforePlanV2?) {
        super.onUpdateAICoachGenerateBeforeInfoV2(v2)
    }

    override fun onUpdateAICoachLeaveDay(leaveDay: BleLeaveDay?) {
        super.onUpdateAICoachLeaveDay(leaveDay)
    }

    override fun onUpdateAppSportState(function: BleAppSportState?) {
        super.onUpdateAppSportState(function)
    }

    /**
     * The single-record update events (BAC, blood pressure, heart rate, temperature) differ from
     * the list reads above, yet they are also pass-through.
     */
    override fun onUpdateBAC(bac: BleBAC?) {
        super.onUpdateBAC(bac)
    }

    override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure?) {
        super.onUpdateBloodPressure(bloodPressure)
    }

    override fun onUpdateHeartRate(heartRate: BleHeartRate?) {
        super.onUpdateHeartRate(heartRate)
    }

    override fun onUpdateTemperature(temperature: BleTemperature?) {
        super.onUpdateTemperature(temperature)
    }

    override fun onUpdateWatchFaceSwitch(enable: Boolean) {
        super.onUpdateWatchFaceSwitch(enable)
    }

    override fun onUserProfileUpdate(userProfile: BleUserProfile?) {
        super.onUserProfileUpdate(userProfile)
    }

    /**
     * Vibration updates come in two versions, each an Int forwarded to its own inherited method.
     */
    override fun onVibrationUpdate(type: Int) {
        super.onVibrationUpdate(type)
    }

    override fun onVibrationUpdateV2(type: Int) {
        super.onVibrationUpdateV2(type)
    }

    /**
     * Watch face id, index creation and index update are forwarded separately. The two success
     * flags are not inspected.
     */
    override fun onWatchFaceIdUpdate(success: Boolean) {
        super.onWatchFaceIdUpdate(success)
    }

    override fun onWatchFaceIndexCreate(success: Boolean) {
        super.onWatchFaceIndexCreate(success)
    }

    override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex?) {
        super.onWatchFaceIndexUpdate(index)
    }

    override fun onWatchPasswordUpdate(watchPassword: BleSettingWatchPassword?) {
        super.onWatchPasswordUpdate(watchPassword)
    }

    override fun onWearWayUpdate(way: Int) {
        super.onWearWayUpdate(way)
    }

    /**
     * The deleted world clock is identified only by an Int id, which is passed on unchanged.
     */
    override fun onWorldClockDelete(id: Int) {
        super.onWorldClockDelete(id)
    }

    override fun onXMLYBandSetUpdate(xmlySet: BleXMLYBandSet?) {
        super.onXMLYBandSetUpdate(xmlySet)
    }

    /**
     * The last event, a single Byte, is forwarded unchanged. Like every pass-through override it
     * leaves the continuation untouched, so onReadDeviceLanguages2 remains the only path that ends
     * the wait and unregisters the callback.
     */
    override fun onXModem(value: Byte) {
        super.onXModem(value)
    }
}
