/*
 * Tracks whether a recording session on the connected device is active, and pushes speech-to-text
 * results to that device. One BleHandleCallback instance, handleCallback, is added to BleConnector
 * by registerCallback and removed by unregisterCallback. While it is registered, record packets
 * and session changes from the device update a private MutableStateFlow, and callers observe that
 * flow through stateFlow. Nearly every other callback only forwards to the interface's default
 * implementation. On the outbound side, sendSttMessage builds up to two BleVoice objects (source
 * text first, then translation) and hands each to sendVoice, which transmits only when
 * DeviceCapabilities.isAiSupported() returns false.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothDevice

import com.telnevio.smartv3.util.websocket.data.STTMessage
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
import com.valrevia.smable3.entity.BleVoice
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

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds one piece of shared state, the translation BLE state, together with the callback that
 * writes it and the send helpers. Nothing inside the class registers the callback. Until
 * registerCallback is called, stateFlow stays at its initial value no matter what the device
 * sends.
 */
class TranslateBleManager {
    /**
     * Starts as Disconnected, so a collector sees Disconnected until a record packet with status 0
     * arrives. Only onReceiveRecordPacket and onSessionStateChange write it. MutableStateFlow
     * skips a write equal to its current value, so two status 2 packets in a row give collectors
     * only one Disconnected emission.
     */
    private val bleStateFlow = MutableStateFlow<TranslateBleState>(TranslateBleState.Disconnected)

    /**
     * Read-only view of bleStateFlow. Collectors can observe every transition but cannot set a
     * value, so the device callbacks stay the only writers. A new collector gets the current value
     * at once instead of waiting for the next change.
     */
    val stateFlow: StateFlow<TranslateBleState> = bleStateFlow.asStateFlow()

    /**
     * Used as a prefix in BleLogger.debug lines so that this class's log output can be filtered.
     * It is never sent to the device.
     */
    private val tag = "TranslateBleManager"

    /**
     * Public and created once per manager, so registerCallback and unregisterCallback always pass
     * the same object. An anonymous object compares by identity, so a removal can only match this
     * exact instance and not a newly built callback.
     */
    val handleCallback = object : BleHandleCallback {
        // Like most overrides below, this one only calls the default body in BleHandleCallback and
        // leaves bleStateFlow alone. To react to the event, add code after the super call, the
        // same way onReceiveRecordPacket does.
        override fun onAICoachGeneratePlanUpdate(status: Int) {
            super.onAICoachGeneratePlanUpdate(status)
        }

        override fun onAICommandUpdate(command: BleAICommand?) {
            super.onAICommandUpdate(command)
        }

        override fun onActivityRecognitionUpdate(type: Int) {
            super.onActivityRecognitionUpdate(type)
        }

        // The device reports alarm add, delete and update as three separate events, one keyed by a
        // BleAlarm and one by an Int id. None of the three changes the translation state.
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

        // Reports only a success flag for app sport data. It is unrelated to the AUDIO_TEXT writes
        // made by sendVoice and changes no state here.
        override fun onAppSportDataResponse(success: Boolean) {
            super.onAppSportDataResponse(success)
        }

        override fun onAutoPowerOffState(state: Int) {
            super.onAutoPowerOffState(state)
        }

        override fun onBWNaviInfoUpdate(info: BleBWNaviInfo?) {
            super.onBWNaviInfoUpdate(info)
        }

        override fun onBacklightUpdate(value: Int) {
            super.onBacklightUpdate(value)
        }

        override fun onBandKeyUpdate(key: BleBandKey?) {
            super.onBandKeyUpdate(key)
        }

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

        override fun onCPMissYouUpdate(missYou: BleCPMissYou?) {
            super.onCPMissYouUpdate(missYou)
        }

        override fun onCPTodoUpdate(todo: BleCPTodo?) {
            super.onCPTodoUpdate(todo)
        }

        override fun onCaloriesGoalUpdate(goal: Int) {
            super.onCaloriesGoalUpdate(goal)
        }

        // Carries both a success flag and a state code. Both go to super unchanged, and no value
        // is checked or kept.
        override fun onCameraResponse(success: Boolean, state: Int) {
            super.onCameraResponse(success, state)
        }

        override fun onCameraStateChange(state: Int) {
            super.onCameraStateChange(state)
        }

        override fun onChatAppUpdate(app: BleChatApp?) {
            super.onChatAppUpdate(app)
        }

        override fun onChatMessageUpdate(message: BleChatMessage?) {
            super.onChatMessageUpdate(message)
        }

        override fun onChatVoiceUpdate(voice: BleChatVoice?) {
            super.onChatVoiceUpdate(voice)
        }

        override fun onCheckInEveryDayUpdate(checkIn: BleCheckInEveryDay?) {
            super.onCheckInEveryDayUpdate(checkIn)
        }

        // Classic Bluetooth state is reported separately from the BLE session handled by
        // onSessionStateChange. A change here never sets bleStateFlow to Disconnected.
        override fun onClassicBluetoothStateChange(state: Int) {
            super.onClassicBluetoothStateChange(state)
        }

        // Reports the outcome of a command by BleKey and BleKeyFlag. A reply to the
        // AUDIO_TEXT/UPDATE writes from sendVoice would pass through here, but this body only
        // forwards it, so sendVoice and sendSttMessage see no result.
        override fun onCommandReply(bleKey: BleKey?, bleKeyFlag: BleKeyFlag?, success: Boolean) {
            super.onCommandReply(bleKey, bleKeyFlag, success)
        }

        // Reports a command that got no answer in time, keyed the same way as onCommandReply. It
        // is forwarded as is. A timed-out AUDIO_TEXT write is neither retried nor reflected in
        // bleStateFlow.
        override fun onCommandSendTimeout(bleKey: BleKey?, bleKeyFlag: BleKeyFlag?) {
            super.onCommandSendTimeout(bleKey, bleKeyFlag)
        }

        override fun onContactUsStateChange(state: Int) {
            super.onContactUsStateChange(state)
        }

        override fun onDeleteAICoachPlan() {
            super.onDeleteAICoachPlan()
        }

        override fun onDeleteFileResponse(status: Int) {
            super.onDeleteFileResponse(status)
        }

        // A device connecting does not set Connected. In this class Connected means a recording
        // has started, which only a record packet with status 0 reports. A freshly connected
        // device that has not started recording still reads as Disconnected.
        override fun onDeviceConnected(device: BluetoothDevice?) {
            super.onDeviceConnected(device)
        }

        // The connecting flag is forwarded only. Whether it is true or false, bleStateFlow stays
        // as it is, so a failed connection attempt leaves the earlier translation state in place.
        override fun onDeviceConnecting(connecting: Boolean) {
            super.onDeviceConnecting(connecting)
        }

        override fun onDeviceFileUpdate(file: BleDeviceFile?) {
            super.onDeviceFileUpdate(file)
        }

        override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2?) {
            super.onDeviceLanguages2Update(languages)
        }

        // Device operation codes arrive as a raw Int and are not read here. Any value, including
        // zero, only reaches the default handler.
        override fun onDeviceOpUpdate(op: Int) {
            super.onDeviceOpUpdate(op)
        }

        override fun onDeviceRequestAGpsFile(name: String?) {
            super.onDeviceRequestAGpsFile(name)
        }

        override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
            super.onDeviceSMSQuickReply(reply)
        }

        override fun onDeviceSportDataUpdate(data: BleDeviceSportData?) {
            super.onDeviceSportDataUpdate(data)
        }

        override fun onDistanceGoalUpdate(goal: Int) {
            super.onDistanceGoalUpdate(goal)
        }

        override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
            super.onDoubleScreenSettingsUpdate(settings)
        }

        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings?) {
            super.onDrinkWaterUpdate(settings)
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

        override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
            super.onEarphoneSoundEffectsSettingsUpdate(settings)
        }

        override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
            super.onEarphoneStateUpdate(state)
        }

        override fun onFactoryTestUpdate(test: BleFactoryTest?) {
            super.onFactoryTestUpdate(test)
        }

        override fun onFallSetUpdate(value: Int) {
            super.onFallSetUpdate(value)
        }

        override fun onFindEarphoneUpdate(earphone: BleFindEarphone?) {
            super.onFindEarphoneUpdate(earphone)
        }

        // The start flag from the device is passed on unchanged. No phone-side action takes place
        // in this class.
        override fun onFindPhone(start: Boolean) {
            super.onFindPhone(start)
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

        override fun onFollowSystemLanguage(follow: Boolean) {
            super.onFollowSystemLanguage(follow)
        }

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

        override fun onHIDState(state: Int) {
            super.onHIDState(state)
        }

        override fun onHIDValueChange(value: Int) {
            super.onHIDValueChange(value)
        }

        override fun onHRWarningSet(settings: BleHrWarningSettings?) {
            super.onHRWarningSet(settings)
        }

        override fun onHanBaoVibrationStateChange(state: Int) {
            super.onHanBaoVibrationStateChange(state)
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

        override fun onIPCExceptionUpdate(exception: BleIPCException?) {
            super.onIPCExceptionUpdate(exception)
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

        // Carries both a success flag and a nullable BleDeviceInfo. A failed or info-less identity
        // creation does not affect the translation state.
        override fun onIdentityCreate(success: Boolean, deviceInfo: BleDeviceInfo?) {
            super.onIdentityCreate(success, deviceInfo)
        }

        override fun onIdentityDelete(success: Boolean) {
            super.onIdentityDelete(success)
        }

        override fun onIdentityDeleteByDevice(success: Boolean) {
            super.onIdentityDeleteByDevice(success)
        }

        override fun onIncomingCallRingUpdate(value: Int) {
            super.onIncomingCallRingUpdate(value)
        }

        // Incoming call status is forwarded as a raw Int. A call on the device does not stop or
        // mark the translation session here.
        override fun onIncomingCallStatus(status: Int) {
            super.onIncomingCallStatus(status)
        }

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

        // Reports the index of the next file the device wants during a multi-file transfer.
        // Nothing here serves that file, and the index goes only to the default handler.
        override fun onMultiFileTransferReadFile(index: Int) {
            super.onMultiFileTransferReadFile(index)
        }

        override fun onMultiFileTransferResponse(status: Int) {
            super.onMultiFileTransferResponse(status)
        }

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

        // Reports the OTA status only as a Boolean. An update starting or ending is not tied to
        // bleStateFlow, even though it may end the session. A later onSessionStateChange(false) is
        // what sets Disconnected.
        override fun onOTA(status: Boolean) {
            super.onOTA(status)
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

        override fun onProbeCommandSet(success: Boolean) {
            super.onProbeCommandSet(success)
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }

        override fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan?) {
            super.onReadAICoachGenerateBeforeInfo(plan)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2?) {
            super.onReadAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan?) {
            super.onReadAICoachPlan(plan)
        }

        override fun onReadAICoachPlanV2(plan: BleAICoachGeneratePlanV2?) {
            super.onReadAICoachPlanV2(plan)
        }

        // The read callbacks that deliver lists take a nullable MutableList. The list is not
        // inspected here, so null, empty and filled lists all go to super the same way.
        override fun onReadActivity(list: MutableList<BleActivity>?) {
            super.onReadActivity(list)
        }

        override fun onReadActivityDetail(detail: BleActivityDetail?) {
            super.onReadActivityDetail(detail)
        }

        override fun onReadAddressBook(addressBook: BleAddressBook?) {
            super.onReadAddressBook(addressBook)
        }

        // Alarm lists read from the device follow the same pass-through rule. The list is neither
        // copied nor stored, so nothing in this class holds alarms between reads.
        override fun onReadAlarm(list: MutableList<BleAlarm>?) {
            super.onReadAlarm(list)
        }

        override fun onReadAlipayBindInfo(list: MutableList<BleAlipayBindInfo>?) {
            super.onReadAlipayBindInfo(list)
        }

        override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
            super.onReadAlipaySettings(settings)
        }

        override fun onReadAppApiVersion(version: String?) {
            super.onReadAppApiVersion(version)
        }

        override fun onReadAppInfoList(appInfoList: BleAppInfoList?) {
            super.onReadAppInfoList(appInfoList)
        }

        override fun onReadAppSportState(state: BleAppSportState?) {
            super.onReadAppSportState(state)
        }

        override fun onReadAvgHeartRate(list: MutableList<BleAvgHeartRate>?) {
            super.onReadAvgHeartRate(list)
        }

        override fun onReadBAC(list: MutableList<BleBAC>?) {
            super.onReadBAC(list)
        }

        override fun onReadBacCalibration(calibration: BleBacCalibration?, bleKeyFlag: BleKeyFlag?) {
            super.onReadBacCalibration(calibration, bleKeyFlag)
        }

        override fun onReadBacklight(value: Int) {
            super.onReadBacklight(value)
        }

        override fun onReadBatteryUsage(usage: BleBatteryUsage?) {
            super.onReadBatteryUsage(usage)
        }

        // The address string may be null. It is only forwarded, so the manager keeps no record of
        // which device the state belongs to.
        override fun onReadBleAddress(address: String?) {
            super.onReadBleAddress(address)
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

        override fun onReadBleHrv(list: MutableList<BleHrv>?) {
            super.onReadBleHrv(list)
        }

        override fun onReadBleLogText(list: MutableList<BleLogText>?) {
            super.onReadBleLogText(list)
        }

        override fun onReadBloodGlucose(list: MutableList<BleBloodGlucose>?) {
            super.onReadBloodGlucose(list)
        }

        override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings?) {
            super.onReadBloodOxyGenSettings(settings)
        }

        override fun onReadBloodOxygen(list: MutableList<BleBloodOxygen>?) {
            super.onReadBloodOxygen(list)
        }

        override fun onReadBloodPressure(list: MutableList<BleBloodPressure>?) {
            super.onReadBloodPressure(list)
        }

        override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
            super.onReadBloodPressureCalibration(calibration)
        }

        override fun onReadBodyStatus(list: MutableList<BleBodyStatus>?) {
            super.onReadBodyStatus(list)
        }

        override fun onReadCPUserInfo(info: BleCPUserInfo?) {
            super.onReadCPUserInfo(info)
        }

        override fun onReadCalibrationData(data: BleCalibrationData?) {
            super.onReadCalibrationData(data)
        }

        override fun onReadCalorieIntake(list: MutableList<BleCalorieIntake>?) {
            super.onReadCalorieIntake(list)
        }

        override fun onReadCaloriesGoal(goal: Int) {
            super.onReadCaloriesGoal(goal)
        }

        override fun onReadChatApp(app: BleChatApp?) {
            super.onReadChatApp(app)
        }

        override fun onReadCheckInEveryDay(checkIn: BleCheckInEveryDay?) {
            super.onReadCheckInEveryDay(checkIn)
        }

        override fun onReadClassicBluetoothState(state: Int) {
            super.onReadClassicBluetoothState(state)
        }

        override fun onReadCoachingIds(ids: BleCoachingIds?) {
            super.onReadCoachingIds(ids)
        }

        override fun onReadCyWeeAlgorithm(algorithm: BleCyWeeAlgorithm?) {
            super.onReadCyWeeAlgorithm(algorithm)
        }

        override fun onReadDailyPower(list: MutableList<BlePhysicalPower>?) {
            super.onReadDailyPower(list)
        }

        override fun onReadDateFormat(format: Int) {
            super.onReadDateFormat(format)
        }

        override fun onReadDeviceFile(file: BleDeviceFile?) {
            super.onReadDeviceFile(file)
        }

        override fun onReadDeviceFileV2(file: BleDeviceFile2?) {
            super.onReadDeviceFileV2(file)
        }

        // Device info is read but not cached here. isAiSupported, which decides whether sendVoice
        // sends at all, is answered by DeviceCapabilities and not by this callback.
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

        override fun onReadDistanceGoal(goal: Int) {
            super.onReadDistanceGoal(goal)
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

        override fun onReadEarphoneCall(state: Int) {
            super.onReadEarphoneCall(state)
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

        override fun onReadEcg(list: MutableList<BleEcg>?) {
            super.onReadEcg(list)
        }

        override fun onReadEcgSettings(settings: BleEcgSettings?) {
            super.onReadEcgSettings(settings)
        }

        override fun onReadEnergyRating(list: MutableList<BleEnergyRating>?) {
            super.onReadEnergyRating(list)
        }

        override fun onReadFallSet(value: Int) {
            super.onReadFallSet(value)
        }

        override fun onReadFilePath(audioBookList: BleAppAudioBookList?) {
            super.onReadFilePath(audioBookList)
        }

        // The firmware version is a nullable String and is only forwarded. No version check in
        // this class blocks the AUDIO_TEXT writes.
        override fun onReadFirmwareVersion(version: String?) {
            super.onReadFirmwareVersion(version)
        }

        override fun onReadFoodBalance(list: MutableList<BleFoodBalance>?) {
            super.onReadFoodBalance(list)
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

        override fun onReadGpsFirmwareVersion(version: String?) {
            super.onReadGpsFirmwareVersion(version)
        }

        override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
            super.onReadHanBaoSettings(settings)
        }

        override fun onReadHanBaoVibration(list: MutableList<BleHanBaoVibration>?) {
            super.onReadHanBaoVibration(list)
        }

        // Heart rate history arrives as a nullable list. Live single readings come through
        // onUpdateHeartRate instead, and both only call super.
        override fun onReadHeartRate(list: MutableList<BleHeartRate>?) {
            super.onReadHeartRate(list)
        }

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

        override fun onReadHrvBaseLine(baseLine: BleHrvBaseLine?) {
            super.onReadHrvBaseLine(baseLine)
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

        override fun onReadIPCVersion(version: String?) {
            super.onReadIPCVersion(version)
        }

        override fun onReadIncomingCallRing(value: Int) {
            super.onReadIncomingCallRing(value)
        }

        override fun onReadLactateThreshold(list: MutableList<BleLactateThreshold>?) {
            super.onReadLactateThreshold(list)
        }

        override fun onReadLanguage(language: Int) {
            super.onReadLanguage(language)
        }

        override fun onReadLanguagePackVersion(version: BleLanguagePackVersion?) {
            super.onReadLanguagePackVersion(version)
        }

        override fun onReadLocation(list: MutableList<BleLocation>?) {
            super.onReadLocation(list)
        }

        override fun onReadLoveTapUser(list: MutableList<BleLoveTapUser>?) {
            super.onReadLoveTapUser(list)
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

        override fun onReadMindStatus(list: MutableList<BleMindStatus>?) {
            super.onReadMindStatus(list)
        }

        // Takes no arguments and only calls the default handler.
        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onReadMultiFileTransfer(fileList: BleMapFileList?) {
            super.onReadMultiFileTransfer(fileList)
        }

        override fun onReadNetworkFirmwareVersion(version: String?) {
            super.onReadNetworkFirmwareVersion(version)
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

        // The battery level arrives as a plain Int, while onReadPower2 delivers a BlePower2
        // object. Both are forwarded without being read.
        override fun onReadPower(power: Int) {
            super.onReadPower(power)
        }

        override fun onReadPower2(power: BlePower2?) {
            super.onReadPower2(power)
        }

        override fun onReadPressure(list: MutableList<BlePressure>?) {
            super.onReadPressure(list)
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

        override fun onReadRespiratoryRate(list: MutableList<BleRespiratoryRate>?) {
            super.onReadRespiratoryRate(list)
        }

        override fun onReadRestingHeartRate(value: Int) {
            super.onReadRestingHeartRate(value)
        }

        override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
            super.onReadRingVibrationSet(settings)
        }

        override fun onReadRri(list: MutableList<BleRri>?) {
            super.onReadRri(list)
        }

        override fun onReadSDCardInfo(info: BleSDCardInfo?) {
            super.onReadSDCardInfo(info)
        }

        override fun onReadSGCameraSet(settings: BleSGCameraSet?) {
            super.onReadSGCameraSet(settings)
        }

        override fun onReadSGKeySet(settings: BleSGKeySet?) {
            super.onReadSGKeySet(settings)
        }

        override fun onReadSGKeywordAwake(awake: BleSGKeywordAwake?) {
            super.onReadSGKeywordAwake(awake)
        }

        override fun onReadSGSet(settings: BleSGSet?) {
            super.onReadSGSet(settings)
        }

        // The sleep setting arrives as a raw Int and is not interpreted here.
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

        // Sleep history is handed over as a nullable list. The raw bytes come separately through
        // onReadSleepRaw, and neither changes any state in this class.
        override fun onReadSleep(list: MutableList<BleSleep>?) {
            super.onReadSleep(list)
        }

        override fun onReadSleepGoal(goal: Int) {
            super.onReadSleepGoal(goal)
        }

        override fun onReadSleepMonitoringMode(mode: Int) {
            super.onReadSleepMonitoringMode(mode)
        }

        override fun onReadSleepQuality(quality: BleSleepQuality?) {
            super.onReadSleepQuality(quality)
        }

        override fun onReadSleepQualityScore(score: Int) {
            super.onReadSleepQualityScore(score)
        }

        // Raw sleep data arrives as a nullable ByteArray and goes to super without being parsed or
        // copied.
        override fun onReadSleepRaw(data: ByteArray?) {
            super.onReadSleepRaw(data)
        }

        override fun onReadSleepRespiratoryRate(value: Int) {
            super.onReadSleepRespiratoryRate(value)
        }

        override fun onReadSleepRiskLevel(level: Int) {
            super.onReadSleepRiskLevel(level)
        }

        override fun onReadSleepSet(value: Int) {
            super.onReadSleepSet(value)
        }

        override fun onReadSosCallLog(list: MutableList<BleSosCallLog>?) {
            super.onReadSosCallLog(list)
        }

        override fun onReadSosContact(contact: BleSosContact?) {
            super.onReadSosContact(contact)
        }

        override fun onReadSportDurationGoal(goal: Int) {
            super.onReadSportDurationGoal(goal)
        }

        override fun onReadStandbyWatchFaceSet(settings: BleStandbyWatchFaceSet?) {
            super.onReadStandbyWatchFaceSet(settings)
        }

        // The step goal is a plain Int passed on as received. A goal of zero is forwarded like any
        // other value.
        override fun onReadStepGoal(goal: Int) {
            super.onReadStepGoal(goal)
        }

        override fun onReadStock(list: MutableList<BleStock>?) {
            super.onReadStock(list)
        }

        override fun onReadTemperature(list: MutableList<BleTemperature>?) {
            super.onReadTemperature(list)
        }

        override fun onReadTemperatureDetecting(detecting: BleTemperatureDetecting?) {
            super.onReadTemperatureDetecting(detecting)
        }

        override fun onReadTemperatureUnit(unit: Int) {
            super.onReadTemperatureUnit(unit)
        }

        override fun onReadTrainingStatus(list: MutableList<BleTrainingStatus>?) {
            super.onReadTrainingStatus(list)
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

        override fun onReadUserProfile(profile: BleUserProfile?) {
            super.onReadUserProfile(profile)
        }

        override fun onReadVitalityValue(list: MutableList<BleVitality>?) {
            super.onReadVitalityValue(list)
        }

        override fun onReadVoiceControl(value: Int) {
            super.onReadVoiceControl(value)
        }

        // Watch face id, index and max size each arrive as their own object through separate
        // callbacks. All three only call super.
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId?) {
            super.onReadWatchFaceId(watchFaceId)
        }

        override fun onReadWatchFaceIndex(index: BleWatchFaceIndex?) {
            super.onReadWatchFaceIndex(index)
        }

        override fun onReadWatchFaceMaxSize(maxSize: BleWatchFaceMaxSize?) {
            super.onReadWatchFaceMaxSize(maxSize)
        }

        override fun onReadWatchFaceSwitch(value: Int) {
            super.onReadWatchFaceSwitch(value)
        }

        override fun onReadWatchPassword(password: BleSettingWatchPassword?) {
            super.onReadWatchPassword(password)
        }

        override fun onReadWearWayState(state: Int) {
            super.onReadWearWayState(state)
        }

        override fun onReadWeatherRealTime(enabled: Boolean) {
            super.onReadWeatherRealTime(enabled)
        }

        override fun onReadWechatPaySettings(settings: BleWechatPaySettings?) {
            super.onReadWechatPaySettings(settings)
        }

        // Four workout list formats (BleWorkout to BleWorkout4) arrive through separate callbacks.
        // All of them forward without merging or converting, so whichever format the device sends
        // is the only one delivered.
        override fun onReadWorkout(list: MutableList<BleWorkout>?) {
            super.onReadWorkout(list)
        }

        override fun onReadWorkout2(list: MutableList<BleWorkout2>?) {
            super.onReadWorkout2(list)
        }

        override fun onReadWorkout3(list: MutableList<BleWorkout3>?) {
            super.onReadWorkout3(list)
        }

        override fun onReadWorkout4(list: MutableList<BleWorkout4>?) {
            super.onReadWorkout4(list)
        }

        override fun onReadWorkout4Segmentation(segmentation: BleWorkout4Segmentation?) {
            super.onReadWorkout4Segmentation(segmentation)
        }

        override fun onReadWorldClock(list: MutableList<BleWorldClock>?) {
            super.onReadWorldClock(list)
        }

        // Live measurement readings are forwarded one by one and not buffered here.
        override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement?) {
            super.onRealTimeMeasurement(measurement)
        }

        // Trace data can come in several pieces. The finished flag marks the last one, and each
        // piece goes to super as it arrives, with nothing gathered in this class.
        override fun onReceiveCmTrace(data: ByteArray?, finished: Boolean) {
            super.onReceiveCmTrace(data, finished)
        }

        // File packets are forwarded one at a time. Nothing here reassembles them or tracks their
        // order.
        override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
            super.onReceiveFilePacket(packet)
        }

        override fun onReceiveGSensorMotion(list: MutableList<BleGSensorMotion>?) {
            super.onReceiveGSensorMotion(list)
        }

        override fun onReceiveGSensorRaw(list: MutableList<BleGSensorRaw>?) {
            super.onReceiveGSensorRaw(list)
        }

        override fun onReceiveGSensorSHSY(list: MutableList<BleGSensorSHSY>?) {
            super.onReceiveGSensorSHSY(list)
        }

        // Raw heart rate samples come as a nullable list and are forwarded unread, like the
        // G-sensor and PPG raw callbacks around it.
        override fun onReceiveHRRaw(list: MutableList<BleHRRaw>?) {
            super.onReceiveHRRaw(list)
        }

        override fun onReceiveLocationGga(gga: BleLocationGga?) {
            super.onReceiveLocationGga(gga)
        }

        override fun onReceiveLocationGsv(list: MutableList<BleLocationGsv>?) {
            super.onReceiveLocationGsv(list)
        }

        // Music commands from the device only reach the default handler, so nothing here controls
        // playback.
        override fun onReceiveMusicCommand(command: MusicCommand?) {
            super.onReceiveMusicCommand(command)
        }

        override fun onReceivePpgSHSY(list: MutableList<BlePpgSHSY>?) {
            super.onReceivePpgSHSY(list)
        }

        override fun onReceiveRealtimeLog(log: BleRealtimeLog?) {
            super.onReceiveRealtimeLog(log)
        }

        // The only callback here that takes a non-null parameter, so recordPacket.mStatus can be
        // read without a null check. super runs first, then the status picks the new state. Status
        // 0 sets Connected and status 2 sets Disconnected. Any other status, such as 1, matches
        // neither branch and leaves the state unchanged.
        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {
            super.onReceiveRecordPacket(recordPacket)
            // 0: recording started, 2: recording stopped
            when (recordPacket.mStatus) {
                // Setting Connected when it is already Connected emits nothing new. A repeated
                // start packet does not re-trigger collectors.
                0 -> {
                    bleStateFlow.value = TranslateBleState.Connected
                }
                // Shares the Disconnected value with session loss, so a collector cannot tell
                // whether recording stopped or the link dropped.
                2 -> {
                    bleStateFlow.value = TranslateBleState.Disconnected
                }
            }
            // Logs the value after the when block. For an unmatched status the line shows the
            // earlier state, which tells you the packet had no effect.
            BleLogger.debug("$tag onReceiveRecordPacket BleStateFlow :${bleStateFlow.value}")
        }

        // Record control updates share a name with record packets but never write bleStateFlow.
        // Only onReceiveRecordPacket and onSessionStateChange do.
        override fun onRecordControlUpdate(control: BleRecordControl?) {
            super.onRecordControlUpdate(control)
        }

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

        override fun onSeaLevelPressureSet(success: Boolean) {
            super.onSeaLevelPressureSet(success)
        }

        // Only a lost session changes state. A restored session (connected == true) is logged but
        // does not set Connected, so the state stays Disconnected until the device sends a record
        // packet with status 0.
        override fun onSessionStateChange(connected: Boolean) {
            super.onSessionStateChange(connected)
            // Logged before the state check, so both true and false show up in the log, even
            // though only false acts.
            BleLogger.debug("$tag  onSessionStateChange :$connected")
            if (connected.not()) {
                // Ends any recording state when the link drops. No status 2 packet can arrive
                // after that, so without this line the state would stay Connected.
                bleStateFlow.value = TranslateBleState.Disconnected
            }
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

        override fun onStandbyWatchFaceSetUpdate(settings: BleStandbyWatchFaceSet?) {
            super.onStandbyWatchFaceSetUpdate(settings)
        }

        override fun onStepGoalUpdate(goal: Int) {
            super.onStepGoalUpdate(goal)
        }

        override fun onStockDelete(id: Int) {
            super.onStockDelete(id)
        }

        // Stream progress reports total and completed counts along with an error code and BleKey.
        // None are checked here, so a failed transfer (success false) gets the same pass-through
        // as a finished one.
        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey?) {
            super.onStreamProgress(success, errorCode, total, completed, bleKey)
        }

        // Sync state and BleKey are forwarded as a pair. No sync phase changes the translation
        // state.
        override fun onSyncData(syncState: Int, bleKey: BleKey?) {
            super.onSyncData(syncState, bleKey)
        }

        override fun onTeamSportDataUpdate(data: BleTeamSportData?) {
            super.onTeamSportDataUpdate(data)
        }

        override fun onTeamSportStateUpdate(state: BleTeamSportState?) {
            super.onTeamSportStateUpdate(state)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2?) {
            super.onUpdateAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onUpdateAICoachLeaveDay(leaveDay: BleLeaveDay?) {
            super.onUpdateAICoachLeaveDay(leaveDay)
        }

        override fun onUpdateAppSportState(state: BleAppSportState?) {
            super.onUpdateAppSportState(state)
        }

        // A single live reading, unlike the list delivered by onReadBAC. Both only call super.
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

        override fun onUpdateWatchFaceSwitch(success: Boolean) {
            super.onUpdateWatchFaceSwitch(success)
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

        // Confirms a watch face id write with a success flag only. The result is not kept.
        override fun onWatchFaceIdUpdate(success: Boolean) {
            super.onWatchFaceIdUpdate(success)
        }

        override fun onWatchFaceIndexCreate(success: Boolean) {
            super.onWatchFaceIndexCreate(success)
        }

        override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex?) {
            super.onWatchFaceIndexUpdate(index)
        }

        override fun onWatchPasswordUpdate(password: BleSettingWatchPassword?) {
            super.onWatchPasswordUpdate(password)
        }

        override fun onWearWayUpdate(value: Int) {
            super.onWearWayUpdate(value)
        }

        override fun onWorldClockDelete(id: Int) {
            super.onWorldClockDelete(id)
        }

        override fun onXMLYBandSetUpdate(settings: BleXMLYBandSet?) {
            super.onXMLYBandSetUpdate(settings)
        }

        // The XModem status comes as a Byte and is not interpreted before being forwarded.
        override fun onXModem(status: Byte) {
            super.onXModem(status)
        }

        // Overloads onReadStock. The list version above and this Boolean version are told apart by
        // parameter type, and each calls its own default in BleHandleCallback.
        override fun onReadStock(state: Boolean) {
            super.onReadStock(state)
        }
    }

    /**
     * Must be called before any record packet or session change can reach bleStateFlow. It passes
     * the single handleCallback instance, and unregisterCallback removes that same instance.
     */
    fun registerCallback() {
        BleConnector.addHandleCallback(handleCallback)
    }

     /**
      * Removes the same handleCallback that registerCallback added. After this call bleStateFlow
      * keeps its last value, since nothing resets it on removal.
      */
     fun unregisterCallback() {
        BleConnector.removeHandleCallback(handleCallback)
    }

    /**
     * Sends over BleKey.AUDIO_TEXT with BleKeyFlag.UPDATE only when
     * DeviceCapabilities.isAiSupported() returns false. When it returns true the voice is dropped
     * without notice, and the caller gets no return value either way.
     */
    fun sendVoice(voice: BleVoice) {
        // The check runs on every call, so a change in the reported capability takes effect on the
        // next send without rebuilding the manager.
        if (!DeviceCapabilities.isAiSupported()) {
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
        }
    }

    /**
     * Sends the recognized text first, with 0 as the first BleVoice argument. If the translation
     * is present, it follows with 1 as the first argument. For text "hello" with translation
     * "hola", two voices go out in that order. With translation null or "", only the "hello" voice
     * is sent. Both sends pass the capability check in sendVoice, so when that check blocks,
     * neither is sent.
     */
    fun sendSttMessage(stt: STTMessage) {
        // 发送原文
        sendVoice(
            BleVoice(
                0,
                0,
                0,
                null,
                System.currentTimeMillis(),
                stt.text
            )
        )
        // 发送翻译后的文本
        if (!stt.translation.isNullOrEmpty()) {
            // Each voice calls System.currentTimeMillis() on its own, so the translation's
            // timestamp is never earlier than the source text's and may be a few milliseconds
            // later.
            sendVoice(
                BleVoice(
                    1,
                    0,
                    0,
                    null,
                    System.currentTimeMillis(),
                    stt.translation
                )
            )
        }
    }
}
