/*
 * Forwards device events from the BleHandleCallback interface to TouchRepairActivity, and acts
 * only on factory-test notifications. When the device reports a factory-test enter or exit,
 * onFactoryTestUpdate starts a coroutine that calls the matching activity method. Every other
 * event is overridden only to call the interface's default body, so it behaves exactly as if it
 * were not overridden. The only state is the activity reference passed in at construction, which
 * the callback holds for as long as it lives. Both launches run in the activity's lifecycle scope,
 * so they end with it.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.lifecycleScope

import com.android.mltcode.paycertificationapi.launch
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
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBWNaviInfo
import com.valrevia.smable3.entity.BleBatteryUsage
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleBodyStatus
import com.valrevia.smable3.entity.BleCPChat
import com.valrevia.smable3.entity.BleCPGiftsInfo
import com.valrevia.smable3.entity.BleCPListener
import com.valrevia.smable3.entity.BleCPMissYou
import com.valrevia.smable3.entity.BleCPTodo
import com.valrevia.smable3.entity.BleCalibrationData
import com.valrevia.smable3.entity.BleCalorieIntake
import com.valrevia.smable3.entity.BleChatApp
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
import com.valrevia.smable3.entity.BleGameControl
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGestureWake2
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
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleMeetingReminder
import com.valrevia.smable3.entity.BleNaviInfo
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BleOfflineAsrSettings
import com.valrevia.smable3.entity.BleOptionalMapAuthInfo
import com.valrevia.smable3.entity.BlePackageStatus
import com.valrevia.smable3.entity.BlePersonalizedReminderClick
import com.valrevia.smable3.entity.BlePhysicalPower
import com.valrevia.smable3.entity.BlePower2
import com.valrevia.smable3.entity.BlePressure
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
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleSleepNotify
import com.valrevia.smable3.entity.BleSleepQuality
import com.valrevia.smable3.entity.BleSosContact
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleTeamSportData
import com.valrevia.smable3.entity.BleTeamSportState
import com.valrevia.smable3.entity.BleTemperature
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
import com.valrevia.smable3.entity.BleXMLYBandSet
import com.valrevia.smable3.entity.FactoryTestType
import com.valrevia.smable3.entity.MusicCommand

/**
 * The activity is a strong reference held for this object's whole life, and the factory-test
 * coroutines reach it through this field. If the callback is registered somewhere that outlives
 * the activity, the activity stays reachable too.
 */
class TouchRepairBleCallback(private val activity: TouchRepairActivity) : BleHandleCallback {

    /**
     * Returns right after starting a coroutine, so this callback never waits for enterFactoryTest
     * or exitFactoryTest to finish. For example, an ENTER event returns at once, and the
     * activity's entry work runs afterwards in its coroutine.
     */
    override fun onFactoryTestUpdate(factoryTest: BleFactoryTest) {
        // Dispatches on mType alone. No other field of factoryTest is read, so extra data carried
        // by the event is ignored on this path.
        when (factoryTest.mType) {
            // Entry is launched in activity.lifecycleScope, as exit is, so the activity's
            // lifecycle cancels the entry work on destroy.
            FactoryTestType.ENTER -> {
                activity.lifecycleScope.launch {
                    // The lambda reaches the activity through this callback's field. That keeps
                    // the callback, and with it the activity, referenced until the coroutine
                    // completes.
                    activity.enterFactoryTest()
                }
            }
            // Exit, like entry, is tied to the activity's own lifecycle scope. An exit that
            // arrives late, after that scope has been cancelled by androidx on destroy, is subject
            // to that cancellation.
            FactoryTestType.EXIT -> {
                // lifecycleScope belongs to the activity's Lifecycle, so this launch depends on
                // that activity still existing as a LifecycleOwner. The callback itself provides
                // that through its constructor argument.
                activity.lifecycleScope.launch {
                    activity.exitFactoryTest()
                }
            }
            else -> {}
        }
    }

    /**
     * Session changes are not passed to the activity. If the screen must react to a lost session
     * during a factory test, that handling would go in this method before or after the super call.
     */
    override fun onSessionStateChange(connected: Boolean) {
        super.onSessionStateChange(connected)
    }

    /**
     * Only the default body runs, so the connecting flag is not recorded anywhere in this class.
     */
    override fun onDeviceConnecting(connecting: Boolean) {
        super.onDeviceConnecting(connecting)
    }

    /**
     * The device parameter is non-null. Kotlin checks non-null parameters of public functions on
     * entry, so a Java caller passing null would throw NullPointerException before super runs.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
    }

    /**
     * The OTA result flag goes straight to the interface default. This class keeps no progress or
     * result state of its own.
     */
    override fun onOTA(success: Boolean) {
        super.onOTA(success)
    }

    /**
     * The single Byte value is forwarded unchanged. Its meaning is not interpreted here.
     */
    override fun onXModem(value: Byte) {
        super.onXModem(value)
    }

    /**
     * Three of the five parameters are Int. A mistaken reorder among payloadLength, packageNum and
     * packageLength in the super call would still compile, but would swap their values.
     */
    override fun onStreamProgress(
        flag: Boolean,
        payloadLength: Int,
        packageNum: Int,
        packageLength: Int,
        command: BleKey,
    ) {
        // Arguments go to super in the same order as the declaration, which keeps each Int in its
        // intended slot.
        super.onStreamProgress(flag, payloadLength, packageNum, packageLength, command)
    }

    override fun onDeleteAICoachPlan() {
        super.onDeleteAICoachPlan()
    }

    /**
     * The state arrives as a raw Int. No mapping to named outcomes happens in this class.
     */
    override fun onMultiFileTransferResponse(state: Int) {
        super.onMultiFileTransferResponse(state)
    }

    /**
     * Timeouts are reported per BleKey and BleKeyFlag pair. This override neither retries nor
     * notifies the activity, so a timed-out command during repair goes unnoticed here.
     */
    override fun onCommandSendTimeout(command: BleKey, flag: BleKeyFlag) {
        super.onCommandSendTimeout(command, flag)
    }

    /**
     * Replies are also keyed by command and flag. The success flag is not checked before
     * delegating.
     */
    override fun onCommandReply(key: BleKey, flag: BleKeyFlag, success: Boolean) {
        super.onCommandReply(key, flag, success)
    }

    /**
     * The second parameter, persentage, is typed BleKey. It is passed through as received, with
     * dataType first.
     */
    override fun onSyncData(dataType: Int, persentage: BleKey) {
        super.onSyncData(dataType, persentage)
    }

    /**
     * The version is a non-null String, unlike onReadNetworkFirmwareVersion further down, where
     * null is allowed.
     */
    override fun onReadGpsFirmwareVersion(version: String) {
        super.onReadGpsFirmwareVersion(version)
    }

    /**
     * A single non-null reading arrives here. The batch form, onReadHeartRate, instead takes a
     * nullable list.
     */
    override fun onUpdateHeartRate(rate: BleHeartRate) {
        super.onUpdateHeartRate(rate)
    }

    /**
     * Live measurement values are not shown on the repair screen. Only the default body sees them.
     */
    override fun onRealTimeMeasurement(value: BleRealTimeMeasurement) {
        super.onRealTimeMeasurement(value)
    }

    override fun onReadClassicBluetoothState(state: Int) {
        super.onReadClassicBluetoothState(state)
    }

    override fun onClassicBluetoothStateChange(state: Int) {
        super.onClassicBluetoothStateChange(state)
    }

    /**
     * Takes no arguments, so a device request for AGPS prerequisites carries nothing to forward
     * but the call itself.
     */
    override fun onRequestAgpsPrerequisite() {
        super.onRequestAgpsPrerequisite()
    }

    /**
     * The url is non-null. It is handed over as-is, without any download or check in this class.
     */
    override fun onDeviceRequestAGpsFile(url: String) {
        super.onDeviceRequestAGpsFile(url)
    }

    /**
     * Both a null list and an empty list reach super unchanged. No distinction between them is
     * made here.
     */
    override fun onReadTemperature(value: MutableList<BleTemperature>?) {
        super.onReadTemperature(value)
    }

    /**
     * A no-argument event. Overriding it only to call super leaves the default body as the single
     * behavior.
     */
    override fun onTimeUpdate() {
        super.onTimeUpdate()
    }

    override fun onProbeCommandUpdate() {
        super.onProbeCommandUpdate()
    }

    override fun onProbeCommandSet(success: Boolean) {
        super.onProbeCommandSet(success)
    }

    override fun onReadProbeCommand(command: Int) {
        super.onReadProbeCommand(command)
    }

    /**
     * The found flag is forwarded. This class starts no alert or ringing of its own.
     */
    override fun onFindPhone(found: Boolean) {
        super.onFindPhone(found)
    }

    override fun onUpdateWatchFaceSwitch(autoSwitch: Boolean) {
        super.onUpdateWatchFaceSwitch(autoSwitch)
    }

    override fun onMeasurementUpdate(measurement: BleMeasurement) {
        super.onMeasurementUpdate(measurement)
    }

    override fun onSeaLevelPressureSet(success: Boolean) {
        super.onSeaLevelPressureSet(success)
    }

    override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2) {
        super.onDeviceLanguages2Update(languages)
    }

    override fun onSleepNotifyUpdate(notify: BleSleepNotify) {
        super.onSleepNotifyUpdate(notify)
    }

    override fun onActivityRecognitionUpdate(type: Int) {
        super.onActivityRecognitionUpdate(type)
    }

    override fun onDeviceOpUpdate(op: Int) {
        super.onDeviceOpUpdate(op)
    }

    /**
     * A null op set is allowed by the parameter type and is forwarded as null.
     */
    override fun onAppOpUpdate(values: BleAppOp?) {
        super.onAppOpUpdate(values)
    }

    override fun onAICommandUpdate(command: BleAICommand?) {
        super.onAICommandUpdate(command)
    }

    override fun onDeviceFileUpdate(file: BleDeviceFile?) {
        super.onDeviceFileUpdate(file)
    }

    override fun onCPListenerUpdate(listener: BleCPListener?) {
        super.onCPListenerUpdate(listener)
    }

    override fun onCPChatUpdate(chat: BleCPChat?) {
        super.onCPChatUpdate(chat)
    }

    override fun onCPTodoUpdate(todo: BleCPTodo?) {
        super.onCPTodoUpdate(todo)
    }

    override fun onCPMissYouUpdate(missYou: BleCPMissYou?) {
        super.onCPMissYouUpdate(missYou)
    }

    override fun onCPGiftsInfoUpdate(giftsInfo: BleCPGiftsInfo?) {
        super.onCPGiftsInfoUpdate(giftsInfo)
    }

    /**
     * The click object is non-null. The runtime parameter check therefore applies before
     * delegation.
     */
    override fun onPersonalizedReminderClick(personalizedReminderClick: BlePersonalizedReminderClick) {
        super.onPersonalizedReminderClick(personalizedReminderClick)
    }

    override fun onIncomingCallStatus(status: Int) {
        super.onIncomingCallStatus(status)
    }

    override fun onSportEndNotifyUpdate(sportType: Int) {
        super.onSportEndNotifyUpdate(sportType)
    }

    override fun onPowerSaveModeStateChange(state: Int) {
        super.onPowerSaveModeStateChange(state)
    }

    override fun onReadDistanceGoal(value: Int) {
        super.onReadDistanceGoal(value)
    }

    override fun onReadSportDurationGoal(value: Int) {
        super.onReadSportDurationGoal(value)
    }

    override fun onReadCaloriesGoal(value: Int) {
        super.onReadCaloriesGoal(value)
    }

    override fun onReadPressure(value: MutableList<BlePressure>?) {
        super.onReadPressure(value)
    }

    override fun onReadSleepMonitoringMode(sms: Int) {
        super.onReadSleepMonitoringMode(sms)
    }

    override fun onVibrationUpdate(state: Int) {
        super.onVibrationUpdate(state)
    }

    /**
     * Despite its parameter name, the list holds BleSleep entries, and it may be null.
     */
    override fun onReadSleep(byteList: MutableList<BleSleep>?) {
        super.onReadSleep(byteList)
    }

    /**
     * Raw sleep bytes may be null. They are forwarded as the same array reference, with no parsing
     * here.
     */
    override fun onReadSleepRaw(raw: ByteArray?) {
        super.onReadSleepRaw(raw)
    }

    /**
     * This is the batch counterpart of onUpdateHeartRate, and a null list passes through.
     */
    override fun onReadHeartRate(value: MutableList<BleHeartRate>?) {
        super.onReadHeartRate(value)
    }

    override fun onReadBloodPressure(value: MutableList<BleBloodPressure>?) {
        super.onReadBloodPressure(value)
    }

    override fun onReadBloodOxygen(value: MutableList<BleBloodOxygen>?) {
        super.onReadBloodOxygen(value)
    }

    /**
     * As with onReadSleep, the parameter named byteList carries typed BleActivity entries.
     */
    override fun onReadActivity(byteList: MutableList<BleActivity>?) {
        super.onReadActivity(byteList)
    }

    override fun onReadActivityDetail(detail: BleActivityDetail?) {
        super.onReadActivityDetail(detail)
    }

    /**
     * Accepts a nullable list, while onReadMatchRecord2 takes a non-null one. Keep that difference
     * in mind when sharing handling between them.
     */
    override fun onReadMatchRecord(value: MutableList<BleMatchRecord>?) {
        super.onReadMatchRecord(value)
    }

    override fun onReadAddressBook(book: BleAddressBook?) {
        super.onReadAddressBook(book)
    }

    /**
     * The alarm list read back from the device is passed on in full. Nothing here compares it with
     * any local alarm set.
     */
    override fun onReadAlarm(value: MutableList<BleAlarm>?) {
        super.onReadAlarm(value)
    }

    /**
     * Added and updated alarms arrive as nullable objects, while a deletion at onAlarmDelete
     * arrives only as an Int id.
     */
    override fun onAlarmAdd(alarm: BleAlarm?) {
        super.onAlarmAdd(alarm)
    }

    override fun onAlarmUpdate(alarm: BleAlarm?) {
        super.onAlarmUpdate(alarm)
    }

    /**
     * Only the id is available on delete. Any handler added here would have to resolve that id
     * against data held elsewhere.
     */
    override fun onAlarmDelete(id: Int) {
        super.onAlarmDelete(id)
    }

    override fun onCaloriesGoalUpdate(value: Int) {
        super.onCaloriesGoalUpdate(value)
    }

    override fun onDistanceGoalUpdate(value: Int) {
        super.onDistanceGoalUpdate(value)
    }

    /**
     * Nullable ECG settings are forwarded without a default being substituted.
     */
    override fun onReadEcgSettings(ecgSettings: BleEcgSettings?) {
        super.onReadEcgSettings(ecgSettings)
    }

    override fun onReadWeatherRealTime(success: Boolean) {
        super.onReadWeatherRealTime(success)
    }

    override fun onReadFallSet(state: Int) {
        super.onReadFallSet(state)
    }

    override fun onFollowSystemLanguage(state: Boolean) {
        super.onFollowSystemLanguage(state)
    }

    override fun onReadUiPackVersion(version: String) {
        super.onReadUiPackVersion(version)
    }

    override fun onReadWechatPaySettings(wechatPaySettings: BleWechatPaySettings?) {
        super.onReadWechatPaySettings(wechatPaySettings)
    }

    override fun onReadScreenBrightnessSet(state: Int) {
        super.onReadScreenBrightnessSet(state)
    }

    override fun onReadDeviceLanguages2(languages: BleDeviceLanguages2?) {
        super.onReadDeviceLanguages2(languages)
    }

    override fun onReadBleGolfSportSwitch(bleGolfSportSwitch: BleGolfSportSwitch?) {
        super.onReadBleGolfSportSwitch(bleGolfSportSwitch)
    }

    override fun onReadWearWayState(state: Int) {
        super.onReadWearWayState(state)
    }

    override fun onReadChatApp(chatApp: BleChatApp?) {
        super.onReadChatApp(chatApp)
    }

    override fun onAppSportDataResponse(success: Boolean) {
        super.onAppSportDataResponse(success)
    }

    override fun onEarphoneCallUpdate(state: Int) {
        super.onEarphoneCallUpdate(state)
    }

    override fun onReadEarphoneCall(state: Int) {
        super.onReadEarphoneCall(state)
    }

    override fun onCameraResponse(success: Boolean, state: Int) {
        super.onCameraResponse(success, state)
    }

    override fun onCameraStateChange(state: Int) {
        super.onCameraStateChange(state)
    }

    override fun onReadGoMoreSettings(goMoreSettings: BleGoMoreSettings?) {
        super.onReadGoMoreSettings(goMoreSettings)
    }

    /**
     * Both success and info are forwarded together. Nothing here checks success before info, and
     * info may be null by its type.
     */
    override fun onIdentityCreate(success: Boolean, info: BleDeviceInfo?) {
        super.onIdentityCreate(success, info)
    }

    override fun onFindEarphoneUpdate(findEar: BleFindEarphone?) {
        super.onFindEarphoneUpdate(findEar)
    }

    override fun onUpdateTemperature(temperature: BleTemperature?) {
        super.onUpdateTemperature(temperature)
    }

    override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
        super.onEarphoneStateUpdate(state)
    }

    override fun onEarphoneKeyUpdate(key: BleEarphoneKey?) {
        super.onEarphoneKeyUpdate(key)
    }

    override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId?) {
        super.onReadWatchFaceId(watchFaceId)
    }

    override fun onReadWatchFaceIndex(watchFaceIndex: BleWatchFaceIndex?) {
        super.onReadWatchFaceIndex(watchFaceIndex)
    }

    /**
     * Identity deletion started from the app and deletion started by the device, at
     * onIdentityDeleteByDevice, are separate callbacks with the same Boolean shape.
     */
    override fun onIdentityDelete(success: Boolean) {
        super.onIdentityDelete(success)
    }

    override fun onWatchFaceIdUpdate(success: Boolean) {
        super.onWatchFaceIdUpdate(success)
    }

    override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
        super.onEarphoneSoundEffectsSettingsUpdate(settings)
    }

    override fun onIdentityDeleteByDevice(success: Boolean) {
        super.onIdentityDeleteByDevice(success)
    }

    override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings?) {
        super.onReadEarphoneSoundEffectsSettings(settings)
    }

    override fun onWatchFaceIndexUpdate(watchFaceIndex: BleWatchFaceIndex?) {
        super.onWatchFaceIndexUpdate(watchFaceIndex)
    }

    override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings?) {
        super.onEarphoneAncSettingsUpdate(settings)
    }

    override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings?) {
        super.onReadEarphoneAncSettings(settings)
    }

    override fun onWatchFaceIndexCreate(success: Boolean) {
        super.onWatchFaceIndexCreate(success)
    }

    override fun onSDCardInfoUpdate(info: BleSDCardInfo?) {
        super.onSDCardInfoUpdate(info)
    }

    override fun onReadSDCardInfo(info: BleSDCardInfo?) {
        super.onReadSDCardInfo(info)
    }

    override fun onGestureWakeUpdate(raiseHand: BleGestureWake?) {
        super.onGestureWakeUpdate(raiseHand)
    }

    override fun onReadGestureWake(raiseHand: BleGestureWake?) {
        super.onReadGestureWake(raiseHand)
    }

    override fun onReadDoubleScreenSettings(doubleScreenSettings: BleDoubleScreenSettings?) {
        super.onReadDoubleScreenSettings(doubleScreenSettings)
    }

    override fun onDoubleScreenSettingsUpdate(doubleScreenSettings: BleDoubleScreenSettings?) {
        super.onDoubleScreenSettingsUpdate(doubleScreenSettings)
    }

    /**
     * The world clock removal is reported by Int id only.
     */
    override fun onWorldClockDelete(id: Int) {
        super.onWorldClockDelete(id)
    }

    /**
     * The backlight change and the backlight read, at onReadBacklight, both carry a bare Int state
     * and share no handling here.
     */
    override fun onBacklightUpdate(state: Int) {
        super.onBacklightUpdate(state)
    }

    override fun onReadBacklight(state: Int) {
        super.onReadBacklight(state)
    }

    override fun onReadCyWeeAlgorithm(cyWeeAlgorithm: BleCyWeeAlgorithm?) {
        super.onReadCyWeeAlgorithm(cyWeeAlgorithm)
    }

    override fun onUpdateAppSportState(info: BleAppSportState?) {
        super.onUpdateAppSportState(info)
    }

    override fun onReadAppSportState(info: BleAppSportState?) {
        super.onReadAppSportState(info)
    }

    override fun onUpdateBAC(info: BleBAC?) {
        super.onUpdateBAC(info)
    }

    override fun onReadBAC(info: MutableList<BleBAC>?) {
        super.onReadBAC(info)
    }

    override fun onIncomingCallRingUpdate(state: Int) {
        super.onIncomingCallRingUpdate(state)
    }

    override fun onReadIncomingCallRing(state: Int) {
        super.onReadIncomingCallRing(state)
    }

    override fun onRecordControlUpdate(info: BleRecordControl?) {
        super.onRecordControlUpdate(info)
    }

    override fun onReadRecordControl(info: BleRecordControl?) {
        super.onReadRecordControl(info)
    }

    override fun onReadWatchFaceMaxSize(size: BleWatchFaceMaxSize?) {
        super.onReadWatchFaceMaxSize(size)
    }

    override fun onReadVoiceControl(state: Int) {
        super.onReadVoiceControl(state)
    }

    override fun onHourSystemUpdate(state: Int) {
        super.onHourSystemUpdate(state)
    }

    /**
     * Takes no parameter, so following the system hour format is signalled by the call alone.
     */
    override fun onFollowSystemHour() {
        super.onFollowSystemHour()
    }

    override fun onReadHourSystem(state: Int) {
        super.onReadHourSystem(state)
    }

    override fun onFollowSystemDateFormat() {
        super.onFollowSystemDateFormat()
    }

    override fun onReadDateFormat(state: Int) {
        super.onReadDateFormat(state)
    }

    override fun onReadWatchFaceSwitch(state: Int) {
        super.onReadWatchFaceSwitch(state)
    }

    override fun onTeamSportDataUpdate(info: BleTeamSportData?) {
        super.onTeamSportDataUpdate(info)
    }

    override fun onTeamSportStateUpdate(info: BleTeamSportState?) {
        super.onTeamSportStateUpdate(info)
    }

    /**
     * The no-argument read request goes only to the interface default, so this class supplies no
     * metadata in response.
     */
    override fun onReadMtkOtaMeta() {
        super.onReadMtkOtaMeta()
    }

    override fun onReadCoachingIds(info: BleCoachingIds?) {
        super.onReadCoachingIds(info)
    }

    override fun onReadMultiFileTransfer(info: BleMapFileList?) {
        super.onReadMultiFileTransfer(info)
    }

    /**
     * fileIndex is forwarded as received. No bounds check against a file list happens here.
     */
    override fun onMultiFileTransferReadFile(fileIndex: Int) {
        super.onMultiFileTransferReadFile(fileIndex)
    }

    override fun onReadFilePath(info: BleAppAudioBookList?) {
        super.onReadFilePath(info)
    }

    override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
        super.onLoveTapUserUpdate(user)
    }

    override fun onLoveTapUserDelete(id: Int) {
        super.onLoveTapUserDelete(id)
    }

    override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
        super.onLoveTapUpdate(loveTap)
    }

    override fun onGestureWake2Update(gestureWake2: BleGestureWake2?) {
        super.onGestureWake2Update(gestureWake2)
    }

    override fun onUserProfileUpdate(info: BleUserProfile?) {
        super.onUserProfileUpdate(info)
    }

    override fun onFindWatchUpdate(state: Int) {
        super.onFindWatchUpdate(state)
    }

    override fun onMedicationReminderUpdate(info: BleMedicationReminder?) {
        super.onMedicationReminderUpdate(info)
    }

    override fun onMedicationReminderDelete(id: Int) {
        super.onMedicationReminderDelete(id)
    }

    /**
     * The API version arrives as a non-null String.
     */
    override fun onReadAppApiVersion(version: String) {
        super.onReadAppApiVersion(version)
    }

    override fun onReadVitalityValue(value: MutableList<BleVitality>?) {
        super.onReadVitalityValue(value)
    }

    override fun onReadUserProfile(info: BleUserProfile?) {
        super.onReadUserProfile(info)
    }

    override fun onReadDeviceInfo(info: BleDeviceInfo?) {
        super.onReadDeviceInfo(info)
    }

    override fun onReadDeviceInfo2(info: BleDeviceInfo2?) {
        super.onReadDeviceInfo2(info)
    }

    override fun onReadLanguagePackVersion(version: BleLanguagePackVersion?) {
        super.onReadLanguagePackVersion(version)
    }

    override fun onReadBloodOxyGenSettings(bloodOxyGenSettings: BleBloodOxyGenSettings?) {
        super.onReadBloodOxyGenSettings(bloodOxyGenSettings)
    }

    override fun onReadStandbyWatchFaceSet(info: BleStandbyWatchFaceSet?) {
        super.onReadStandbyWatchFaceSet(info)
    }

    override fun onReadBatteryUsage(usage: BleBatteryUsage?) {
        super.onReadBatteryUsage(usage)
    }

    /**
     * Password settings read from the device may be null, and they are not stored or shown here.
     */
    override fun onReadWatchPassword(info: BleSettingWatchPassword?) {
        super.onReadWatchPassword(info)
    }

    override fun onReadNoDisturb(info: BleNoDisturbSettings?) {
        super.onReadNoDisturb(info)
    }

    override fun onReadTemperatureUnit(unit: Int) {
        super.onReadTemperatureUnit(unit)
    }

    override fun onReadRespiratoryRate(value: MutableList<BleRespiratoryRate>?) {
        super.onReadRespiratoryRate(value)
    }

    override fun onReadCalorieIntake(value: MutableList<BleCalorieIntake>?) {
        super.onReadCalorieIntake(value)
    }

    override fun onReadFoodBalance(value: MutableList<BleFoodBalance>?) {
        super.onReadFoodBalance(value)
    }

    override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings?) {
        super.onReadHrvMonitoringSettings(settings)
    }

    /**
     * The parameter is named date but is typed BleCalibrationData, and it may be null.
     */
    override fun onReadCalibrationData(date: BleCalibrationData?) {
        super.onReadCalibrationData(date)
    }

    override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
        super.onReadHeartRateZones(zones)
    }

    override fun onReadLocation(value: MutableList<BleLocation>?) {
        super.onReadLocation(value)
    }

    override fun onSOSSettingsUpdate(sosSettings: BleSOSSettings?) {
        super.onSOSSettingsUpdate(sosSettings)
    }

    override fun onReadSOSSettings(sosSettings: BleSOSSettings?) {
        super.onReadSOSSettings(sosSettings)
    }

    /**
     * The address is a non-null String. It is not checked or stored by this class.
     */
    override fun onReadBleAddress(address: String) {
        super.onReadBleAddress(address)
    }

    override fun onReadBleGolfMapCacheInfo(mapCacheInfo: BleGolfMapCacheInfo?) {
        super.onReadBleGolfMapCacheInfo(mapCacheInfo)
    }

    override fun onReadTrainingStatus(value: MutableList<BleTrainingStatus>?) {
        super.onReadTrainingStatus(value)
    }

    override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
        super.onReadDeviceUniqueDataSettings(settings)
    }

    override fun onWearWayUpdate(state: Int) {
        super.onWearWayUpdate(state)
    }

    override fun onReadSedentariness(sedentariness: BleSedentarinessSettings?) {
        super.onReadSedentariness(sedentariness)
    }

    override fun onWatchPasswordUpdate(info: BleSettingWatchPassword?) {
        super.onWatchPasswordUpdate(info)
    }

    /**
     * onReadPower delivers a plain Int, while onReadPower2 delivers a nullable BlePower2 object.
     * Each has its own override.
     */
    override fun onReadPower(power: Int) {
        super.onReadPower(power)
    }

    override fun onReadPower2(power2: BlePower2?) {
        super.onReadPower2(power2)
    }

    override fun onReadDeviceLanguages(languages: BleDeviceLanguages?) {
        super.onReadDeviceLanguages(languages)
    }

    override fun onReadFirmwareVersion(version: String) {
        super.onReadFirmwareVersion(version)
    }

    /**
     * Here the list is non-null. A Java caller passing null would fail at the parameter check
     * instead of reaching super.
     */
    override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>) {
        super.onReadMatchRecord2(list)
    }

    override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
        super.onReadRingVibrationSet(settings)
    }

    override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings?) {
        super.onRingVibrationSetUpdate(settings)
    }

    override fun onReadHydrationSettings(hydration: BleHydrationSettings?) {
        super.onReadHydrationSettings(hydration)
    }

    override fun onHydrationUpdate(hydration: BleHydrationSettings?) {
        super.onHydrationUpdate(hydration)
    }

    override fun onNotificationSettings2Update(settings: BleNotificationSettings2?) {
        super.onNotificationSettings2Update(settings)
    }

    override fun onReadNotificationSettings2(settings: BleNotificationSettings2?) {
        super.onReadNotificationSettings2(settings)
    }

    override fun onHRWarningSet(warning: BleHrWarningSettings?) {
        super.onHRWarningSet(warning)
    }

    override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
        super.onReadHrMonitoringSettings(settings)
    }

    override fun onStandbyWatchFaceSetUpdate(set: BleStandbyWatchFaceSet?) {
        super.onStandbyWatchFaceSetUpdate(set)
    }

    override fun onAutoPowerOffState(state: Int) {
        super.onAutoPowerOffState(state)
    }

    /**
     * The stock entry is identified only by its Int code.
     */
    override fun onStockDelete(code: Int) {
        super.onStockDelete(code)
    }

    override fun onContactUsStateChange(state: Int) {
        super.onContactUsStateChange(state)
    }

    override fun onHIDState(state: Int) {
        super.onHIDState(state)
    }

    override fun onHIDValueChange(state: Int) {
        super.onHIDValueChange(state)
    }

    override fun onSGTestUpdate(test: BleSGTest?) {
        super.onSGTestUpdate(test)
    }

    override fun onSGTtsUpdate(ttsTest: BleSGTts?) {
        super.onSGTtsUpdate(ttsTest)
    }

    override fun onMedicationAlarmUpdate(info: BleMedicationAlarm?) {
        super.onMedicationAlarmUpdate(info)
    }

    override fun onMedicationAlarmDelete(id: Int) {
        super.onMedicationAlarmDelete(id)
    }

    override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
        super.onReceiveRecordPacket(packet)
    }

    /**
     * The realtime log object is non-null and is handed over without filtering or buffering.
     */
    override fun onReceiveRealtimeLog(log: BleRealtimeLog) {
        super.onReceiveRealtimeLog(log)
    }

    override fun onReadTuyaKey(tuyaKey: BleTuyaKey?) {
        super.onReadTuyaKey(tuyaKey)
    }

    override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure?) {
        super.onUpdateBloodPressure(bloodPressure)
    }

    override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {
        super.onBleThirdPartyDataUpdate(thirdPartyData)
    }

    override fun onReadBleGolfWatchVersionInfo(versionInfo: BleGolfWatchVersionInfo) {
        super.onReadBleGolfWatchVersionInfo(versionInfo)
    }

    override fun onReadBleGolfWatchMapInfo(mapInfo: BleGolfWatchMapInfo) {
        super.onReadBleGolfWatchMapInfo(mapInfo)
    }

    /**
     * The only version read here that allows null, so a missing network firmware version can reach
     * super as null.
     */
    override fun onReadNetworkFirmwareVersion(version: String?) {
        super.onReadNetworkFirmwareVersion(version)
    }

    override fun onBleGolfScore(golfScore: BleGolfScore?) {
        super.onBleGolfScore(golfScore)
    }

    override fun onReadBleHrv(list: MutableList<BleHrv>?) {
        super.onReadBleHrv(list)
    }

    /**
     * Read Qibla settings must be non-null. The matching update, onQiblaSettingsUpdate, carries no
     * payload at all.
     */
    override fun onReadQiblaSettings(settings: BleQiblaSettings) {
        super.onReadQiblaSettings(settings)
    }

    override fun onQiblaSettingsUpdate() {
        super.onQiblaSettingsUpdate()
    }

    override fun onReadRri(value: MutableList<BleRri>?) {
        super.onReadRri(value)
    }

    override fun onReadSleepQuality(sleepQuality: BleSleepQuality?) {
        super.onReadSleepQuality(sleepQuality)
    }

    override fun onReadBloodGlucose(value: MutableList<BleBloodGlucose>?) {
        super.onReadBloodGlucose(value)
    }

    override fun onReadRelaxReminder(reminder: BleRelaxReminder?) {
        super.onReadRelaxReminder(reminder)
    }

    /**
     * The HanBao settings object is non-null, while the vibration read at onReadHanBaoVibration
     * allows a null list.
     */
    override fun onReadHanBaoSettings(settings: BleHanBaoSettings) {
        super.onReadHanBaoSettings(settings)
    }

    /**
     * The first-version AI coach before-plan read allows null. The V2 read and update below
     * require non-null objects.
     */
    override fun onReadAICoachGenerateBeforeInfo(generateBeforeInfo: BleAICoachBeforePlan?) {
        super.onReadAICoachGenerateBeforeInfo(generateBeforeInfo)
    }

    override fun onReadAICoachPlan(generatePlan: BleAICoachGeneratePlan?) {
        super.onReadAICoachPlan(generatePlan)
    }

    override fun onUpdateAICoachLeaveDay(leave: BleLeaveDay?) {
        super.onUpdateAICoachLeaveDay(leave)
    }

    override fun onNoDisturbUpdate(info: BleNoDisturbSettings?) {
        super.onNoDisturbUpdate(info)
    }

    override fun onReadHanBaoVibration(value: MutableList<BleHanBaoVibration>?) {
        super.onReadHanBaoVibration(value)
    }

    /**
     * The V2 update and V2 read share the parameter type BleAICoachBeforePlanV2 but are separate
     * events, and neither is acted on here.
     */
    override fun onUpdateAICoachGenerateBeforeInfoV2(beforeInfos: BleAICoachBeforePlanV2) {
        super.onUpdateAICoachGenerateBeforeInfoV2(beforeInfos)
    }

    override fun onReadAICoachGenerateBeforeInfoV2(beforeInfos: BleAICoachBeforePlanV2) {
        super.onReadAICoachGenerateBeforeInfoV2(beforeInfos)
    }

    override fun onReadAICoachPlanV2(generatePlan: BleAICoachGeneratePlanV2) {
        super.onReadAICoachPlanV2(generatePlan)
    }

    override fun onReadMeetingReminder(value: MutableList<BleMeetingReminder>?) {
        super.onReadMeetingReminder(value)
    }

    override fun onMeetingReminderAdd(reminder: BleMeetingReminder?) {
        super.onMeetingReminderAdd(reminder)
    }

    override fun onMeetingReminderUpdate(reminder: BleMeetingReminder?) {
        super.onMeetingReminderUpdate(reminder)
    }

    /**
     * Meeting reminders follow the same pattern as alarms: full objects for add and update, and
     * only an Int id for delete.
     */
    override fun onMeetingReminderDelete(id: Int) {
        super.onMeetingReminderDelete(id)
    }

    /**
     * The score is a bare Int, with no range applied before delegation.
     */
    override fun onReadSleepQualityScore(score: Int) {
        super.onReadSleepQualityScore(score)
    }

    override fun onReadPackageStatus(status: BlePackageStatus?) {
        super.onReadPackageStatus(status)
    }

    override fun onDeviceSportDataUpdate(data: BleDeviceSportData) {
        super.onDeviceSportDataUpdate(data)
    }

    override fun onReadDailyPower(value: MutableList<BlePhysicalPower>?) {
        super.onReadDailyPower(value)
    }

    override fun onReadHrvBaseLine(hrvBaseLine: BleHrvBaseLine?) {
        super.onReadHrvBaseLine(hrvBaseLine)
    }

    override fun onRequestLocation(state: Int) {
        super.onRequestLocation(state)
    }

    override fun onReadLanguage(language: Int) {
        super.onReadLanguage(language)
    }

    override fun onReadUnit(unit: Int) {
        super.onReadUnit(unit)
    }

    override fun onReadECGRealtime(ecgRealtime: BleECGRealtime?) {
        super.onReadECGRealtime(ecgRealtime)
    }

    override fun onReadSleepGoal(goal: Int) {
        super.onReadSleepGoal(goal)
    }

    override fun onReadDeviceFileV2(file: BleDeviceFile2?) {
        super.onReadDeviceFileV2(file)
    }

    /**
     * The delete-file result is a raw Int response code and is not interpreted in this class.
     */
    override fun onDeleteFileResponse(response: Int) {
        super.onDeleteFileResponse(response)
    }

    override fun onReadOngoingDialogue(state: Int) {
        super.onReadOngoingDialogue(state)
    }

    /**
     * Drink-water settings are non-null both when read and when updated at onDrinkWaterUpdate.
     */
    override fun onReadDrinkWater(drinkWater: BleDrinkWaterSettings) {
        super.onReadDrinkWater(drinkWater)
    }

    override fun onStepGoalUpdate(goal: Int) {
        super.onStepGoalUpdate(goal)
    }

    override fun onDrinkWaterUpdate(drinkWater: BleDrinkWaterSettings) {
        super.onDrinkWaterUpdate(drinkWater)
    }

    override fun onReadBleLogText(value: MutableList<BleLogText>?) {
        super.onReadBleLogText(value)
    }

    override fun onNaviInfoUpdate(naviInfo: BleNaviInfo) {
        super.onNaviInfoUpdate(naviInfo)
    }

    /**
     * Raw heart-rate, G-sensor and motion batches all arrive as nullable lists. They are forwarded
     * without being copied into local state.
     */
    override fun onReceiveHRRaw(value: MutableList<BleHRRaw>?) {
        super.onReceiveHRRaw(value)
    }

    override fun onReceiveGSensorRaw(value: MutableList<BleGSensorRaw>?) {
        super.onReceiveGSensorRaw(value)
    }

    override fun onReceiveGSensorMotion(value: MutableList<BleGSensorMotion>?) {
        super.onReceiveGSensorMotion(value)
    }

    override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
        super.onReceiveFilePacket(packet)
    }

    override fun onReadEarphonePower(earphonePower: BleEarphonePower?) {
        super.onReadEarphonePower(earphonePower)
    }

    /**
     * Music commands are non-null. No media action is triggered from this class.
     */
    override fun onReceiveMusicCommand(commands: MusicCommand) {
        super.onReceiveMusicCommand(commands)
    }

    /**
     * GSV data comes as a nullable list, while GGA data at onReceiveLocationGga comes as one
     * nullable object.
     */
    override fun onReceiveLocationGsv(info: MutableList<BleLocationGsv>?) {
        super.onReceiveLocationGsv(info)
    }

    override fun onReceiveLocationGga(info: BleLocationGga?) {
        super.onReceiveLocationGga(info)
    }

    /**
     * This is a separate override from onPowerSaveModeStateChange. Both exist and both only run
     * their defaults.
     */
    override fun onPowerSaveModeState(state: Int) {
        super.onPowerSaveModeState(state)
    }

    override fun onSportLiveCodeUpdate(sportLiveCode: BleSportLiveCode) {
        super.onSportLiveCodeUpdate(sportLiveCode)
    }

    override fun onSportLiveDataUpdate(sportLiveData: BleSportLiveData) {
        super.onSportLiveDataUpdate(sportLiveData)
    }

    override fun onBWNaviInfoUpdate(naviInfo: BleBWNaviInfo) {
        super.onBWNaviInfoUpdate(naviInfo)
    }

    override fun onReadSleepRiskLevel(level: Int) {
        super.onReadSleepRiskLevel(level)
    }

    override fun onGameControlUpdate(gameControl: BleGameControl?) {
        super.onGameControlUpdate(gameControl)
    }

    override fun onIPCStateUpdate(ipcState: BleIPCState?) {
        super.onIPCStateUpdate(ipcState)
    }

    override fun onReadIPCInfo(ipcInfo: BleIPCInfo?) {
        super.onReadIPCInfo(ipcInfo)
    }

    /**
     * The navigation info object is non-null, as in onNaviInfoUpdate and onBWNaviInfoUpdate.
     */
    override fun onGoogleNaviInfoUpdate(googleNaviInfo: BleGoogleNaviInfo) {
        super.onGoogleNaviInfoUpdate(googleNaviInfo)
    }

    override fun onIPCOTAStateUpdate(ipcOTAState: BleIPCOTAState?) {
        super.onIPCOTAStateUpdate(ipcOTAState)
    }

    override fun onReadSGKeywordAwake(sgKeywordAwake: BleSGKeywordAwake?) {
        super.onReadSGKeywordAwake(sgKeywordAwake)
    }

    override fun onReadOptionalMapAuthInfo(optionalMapAuthInfo: BleOptionalMapAuthInfo?) {
        super.onReadOptionalMapAuthInfo(optionalMapAuthInfo)
    }

    override fun onReadSleepRespiratoryRate(rate: Int) {
        super.onReadSleepRespiratoryRate(rate)
    }

    override fun onBleVideoCallInfo(bleVideoCallInfo: BleVideoCallInfo) {
        super.onBleVideoCallInfo(bleVideoCallInfo)
    }

    override fun onIPCExceptionUpdate(ipcException: BleIPCException?) {
        super.onIPCExceptionUpdate(ipcException)
    }

    override fun onReadSGCameraSet(sgCameraSet: BleSGCameraSet?) {
        super.onReadSGCameraSet(sgCameraSet)
    }

    override fun onReadSGKeySet(sgKeySet: BleSGKeySet?) {
        super.onReadSGKeySet(sgKeySet)
    }

    override fun onReadSGSleepSet(state: Int) {
        super.onReadSGSleepSet(state)
    }

    override fun onHighAntiAssistChange(state: Int) {
        super.onHighAntiAssistChange(state)
    }

    override fun onReadIPCStoresInfo(ipcStoresInfo: BleIPCStoresInfo?) {
        super.onReadIPCStoresInfo(ipcStoresInfo)
    }

    override fun onSosContactUpdate(sosContact: BleSosContact?) {
        super.onSosContactUpdate(sosContact)
    }

    override fun onReadSosContact(sosContact: BleSosContact?) {
        super.onReadSosContact(sosContact)
    }

    override fun onReadSleepSet(state: Int) {
        super.onReadSleepSet(state)
    }

    /**
     * The bind-info list is non-null. The Alipay settings read right after it may be null.
     */
    override fun onReadAlipayBindInfo(list: MutableList<BleAlipayBindInfo>) {
        super.onReadAlipayBindInfo(list)
    }

    override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
        super.onReadAlipaySettings(settings)
    }

    override fun onReadGolfWatchScore(watchGolfScore: BleGolfWatchScore?) {
        super.onReadGolfWatchScore(watchGolfScore)
    }

    override fun onReadEcg(value: MutableList<BleEcg>?) {
        super.onReadEcg(value)
    }

    override fun onReadSGSet(sgSet: BleSGSet?) {
        super.onReadSGSet(sgSet)
    }

    override fun onReadBodyStatus(value: MutableList<BleBodyStatus>?) {
        super.onReadBodyStatus(value)
    }

    override fun onXMLYBandSetUpdate(xmlyBandSet: BleXMLYBandSet) {
        super.onXMLYBandSetUpdate(xmlyBandSet)
    }

    override fun onReadEnergyRating(value: MutableList<BleEnergyRating>?) {
        super.onReadEnergyRating(value)
    }

    override fun onReadWorkout4Segmentation(value: BleWorkout4Segmentation?) {
        super.onReadWorkout4Segmentation(value)
    }

    /**
     * Each workout format from 1 to 4 has its own override, and all accept nullable lists.
     * Handling one format does not cover the others.
     */
    override fun onReadWorkout4(value: MutableList<BleWorkout4>?) {
        super.onReadWorkout4(value)
    }

    override fun onReadWorkout3(value: MutableList<BleWorkout3>?) {
        super.onReadWorkout3(value)
    }

    override fun onReadWorkout2(value: MutableList<BleWorkout2>?) {
        super.onReadWorkout2(value)
    }

    override fun onReadWorkout(value: MutableList<BleWorkout>?) {
        super.onReadWorkout(value)
    }

    /**
     * The last override also only delegates. Like every method after onFactoryTestUpdate, it
     * leaves the activity untouched.
     */
    override fun onReadOfflineAsrSettings(offlineAsrSettings: BleOfflineAsrSettings?) {
        super.onReadOfflineAsrSettings(offlineAsrSettings)
    }

}
