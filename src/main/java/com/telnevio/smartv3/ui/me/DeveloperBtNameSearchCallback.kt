/*
 * Receives every device event that BleHandleCallback can deliver and, in nearly every case, passes
 * the arguments unchanged to the interface's own default through super. As a result, the object
 * behaves like a bare BleHandleCallback. Only onDeviceConnected and onCommandReply differ: their
 * bodies are empty and make no super call, so those two events end here with no effect. The class
 * declares no fields and keeps no state between calls, so its own code imposes no order on the
 * callbacks and gives the same result whichever one arrives first. Nullable arguments, including
 * null lists and arrays, reach the defaults exactly as received, with no checks, copies or
 * conversions.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothDevice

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

/**
 * 开发者蓝牙名称搜索页的蓝牙回调
 */
class DeveloperBtNameSearchCallback : BleHandleCallback {
    /**
     * Like nearly every override below, the body only calls super with the same argument, so the
     * interface default still runs. Logic added before or after that call extends the default,
     * while deleting the call stops the default from running for this event.
     */
    override fun onContactUsStateChange(state: Int) {
        super.onContactUsStateChange(state)
    }

    /**
     * Neither state nor key is inspected, so every state value and a null key follow the same
     * single path into the default. Nothing here records sync progress from one call to the next.
     */
    override fun onSyncData(state: Int, key: BleKey?) {
        super.onSyncData(state, key)
    }

    /**
     * The Int state is not range-checked, so zero, negative or unexpected values all reach the
     * default unchanged.
     */
    override fun onAutoPowerOffState(state: Int) {
        super.onAutoPowerOffState(state)
    }

    /**
     * True and false take the same path. The class keeps no flag of its own, so whether a session
     * is active cannot be read back from this object.
     */
    override fun onSessionStateChange(flag: Boolean) {
        super.onSessionStateChange(flag)
    }

    /**
     * Two similar power-save callbacks exist, this one and onPowerSaveModeState below. Each
     * forwards to its own default, so handling added to one is not seen by the other.
     */
    override fun onPowerSaveModeStateChange(state: Int) {
        super.onPowerSaveModeStateChange(state)
    }

    /**
     * Receives a single Int, whereas onReadHanBaoVibration delivers a list of BleHanBaoVibration.
     * With no shared fields, nothing links the two calls here.
     */
    override fun onHanBaoVibrationStateChange(state: Int) {
        super.onHanBaoVibrationStateChange(state)
    }

    override fun onPowerSaveModeState(flag: Int) {
        super.onPowerSaveModeState(flag)
    }

    /**
     * flag is typed Int rather than Boolean, so values other than 0 and 1 can arrive. They are
     * forwarded without being mapped to a Boolean.
     */
    override fun onHighAntiAssistChange(flag: Int) {
        super.onHighAntiAssistChange(flag)
    }

    /**
     * No argument is delivered, so handling added here has no value to inspect. The related Int
     * goes to onReadProbeCommand and the Boolean to onProbeCommandSet.
     */
    override fun onProbeCommandUpdate() {
        super.onProbeCommandUpdate()
    }

    override fun onProbeCommandSet(flag: Boolean) {
        super.onProbeCommandSet(flag)
    }

    /**
     * frequency is forwarded as a raw Int, with no unit conversion or bounds check.
     */
    override fun onReadProbeCommand(frequency: Int) {
        super.onReadProbeCommand(frequency)
    }

    /**
     * This change callback and onReadClassicBluetoothState each carry one Int. Kotlin matches each
     * override by name and signature, so moving logic from one to the other changes which device
     * event triggers it.
     */
    override fun onClassicBluetoothStateChange(state: Int) {
        super.onClassicBluetoothStateChange(state)
    }

    override fun onReadClassicBluetoothState(flag: Int) {
        super.onReadClassicBluetoothState(flag)
    }

    /**
     * The update and read variants for the fall setting both pass their Int straight through. No
     * stored value is compared with the reported one, because nothing is stored.
     */
    override fun onFallSetUpdate(fallSet: Int) {
        super.onFallSetUpdate(fallSet)
    }

    override fun onReadFallSet(fallSet: Int) {
        super.onReadFallSet(fallSet)
    }

    /**
     * The read variant names its Int wearWay, while onWearWayUpdate further down receives a
     * separate Int named wear. Each goes to its own default.
     */
    override fun onReadWearWayState(wearWay: Int) {
        super.onReadWearWayState(wearWay)
    }

    /**
     * A Boolean flag goes straight to the default. Unlike onFollowSystemHour and
     * onFollowSystemDateFormat, this follow-system callback carries a value.
     */
    override fun onFollowSystemLanguage(flag: Boolean) {
        super.onFollowSystemLanguage(flag)
    }

    /**
     * The parameter has the same name as the method. Inside the body that identifier resolves to
     * the parameter, so the received BleCyWeeAlgorithm, possibly null, is what gets forwarded.
     */
    override fun onReadCyWeeAlgorithm(onReadCyWeeAlgorithm: BleCyWeeAlgorithm?) {
        super.onReadCyWeeAlgorithm(onReadCyWeeAlgorithm)
    }

    /**
     * Read and update paths for BleUserProfile are separate overrides: this one answers a read and
     * onUserProfileUpdate handles updates. Both hand the nullable object on as received.
     */
    override fun onReadUserProfile(userProfile: BleUserProfile?) {
        super.onReadUserProfile(userProfile)
    }

    /**
     * Only an index arrives, not the deleted BleWorldClock, so the removed entry's contents are
     * not available here. Whole lists are delivered to onReadWorldClock.
     */
    override fun onWorldClockDelete(index: Int) {
        super.onWorldClockDelete(index)
    }

    /**
     * The parameter name storeSInfo differs from the info name used by onReadIPCStoresInfo. Both
     * receive the same BleIPCStoresInfo type and forward it unchanged.
     */
    override fun onIPCStoresInfoUpdate(storeSInfo: BleIPCStoresInfo?) {
        super.onIPCStoresInfoUpdate(storeSInfo)
    }

    override fun onIPCWifiInfoUpdate(wifiInfo: BleIPCWifiInfo?) {
        super.onIPCWifiInfoUpdate(wifiInfo)
    }

    /**
     * settings may be null and is forwarded without a null check. Any logic added here that reads
     * its fields has to use safe calls or a null test first.
     */
    override fun onFactoryTestUpdate(settings: BleFactoryTest?) {
        super.onFactoryTestUpdate(settings)
    }

    override fun onSleepNotifyUpdate(notify: BleSleepNotify?) {
        super.onSleepNotifyUpdate(notify)
    }

    override fun onReadHrvMonitoringSettings(flag: BleHrvMonitoringSettings?) {
        super.onReadHrvMonitoringSettings(flag)
    }

    override fun onIPCStateUpdate(ipcState: BleIPCState?) {
        super.onIPCStateUpdate(ipcState)
    }

    /**
     * The list reference is passed on as is, so the default receives the same MutableList object
     * that reached this override, whether null or empty. No elements are filtered or copied here.
     */
    override fun onReceivePpgSHSY(data: MutableList<BlePpgSHSY>?) {
        super.onReceivePpgSHSY(data)
    }

    override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
        super.onReadHanBaoSettings(settings)
    }

    /**
     * An empty list and a null list are distinct values, and each reaches the default exactly as
     * it arrived.
     */
    override fun onReadHanBaoVibration(vibration: MutableList<BleHanBaoVibration>?) {
        super.onReadHanBaoVibration(vibration)
    }

    /**
     * The update and read variants of BleDoubleScreenSettings differ only in name. Both forward
     * one nullable settings object.
     */
    override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
        super.onDoubleScreenSettingsUpdate(settings)
    }

    override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings?) {
        super.onReadDoubleScreenSettings(settings)
    }

    override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings?) {
        super.onRingVibrationSetUpdate(settings)
    }

    override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
        super.onReadRingVibrationSet(settings)
    }

    override fun onReadSGSet(watchSet: BleSGSet?) {
        super.onReadSGSet(watchSet)
    }

    override fun onReadTemperatureDetecting(temperatureDetecting: BleTemperatureDetecting?) {
        super.onReadTemperatureDetecting(temperatureDetecting)
    }

    override fun onXMLYBandSetUpdate(watchSet: BleXMLYBandSet?) {
        super.onXMLYBandSetUpdate(watchSet)
    }

    override fun onBleGolfScore(score: BleGolfScore?) {
        super.onBleGolfScore(score)
    }

    override fun onBandKeyUpdate(key: BleBandKey?) {
        super.onBandKeyUpdate(key)
    }

    /**
     * The Boolean open and the Int cameraId keep their order in the super call. Because the two
     * types differ, the compiler rejects any swap.
     */
    override fun onCameraResponse(open: Boolean, cameraId: Int) {
        super.onCameraResponse(open, cameraId)
    }

    /**
     * Here open is typed Int, unlike the Boolean open of onCameraResponse, so more than two values
     * may arrive. None are mapped before forwarding.
     */
    override fun onCameraStateChange(open: Int) {
        super.onCameraStateChange(open)
    }

    override fun onBleVideoCallInfo(call: BleVideoCallInfo?) {
        super.onBleVideoCallInfo(call)
    }

    override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData?) {
        super.onBleThirdPartyDataUpdate(data)
    }

    override fun onReadSGCameraSet(cameraSet: BleSGCameraSet?) {
        super.onReadSGCameraSet(cameraSet)
    }

    override fun onReadSGKeySet(keySet: BleSGKeySet?) {
        super.onReadSGKeySet(keySet)
    }

    override fun onReadSGSleepSet(value: Int) {
        super.onReadSGSleepSet(value)
    }

    override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings?) {
        super.onReadOfflineAsrSettings(settings)
    }

    override fun onSGTestUpdate(test: BleSGTest?) {
        super.onSGTestUpdate(test)
    }

    override fun onSGTtsUpdate(tts: BleSGTts?) {
        super.onSGTtsUpdate(tts)
    }

    override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings?) {
        super.onReadEarphoneAncSettings(settings)
    }

    override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings?) {
        super.onEarphoneAncSettingsUpdate(settings)
    }

    override fun onReadWechatPaySettings(settings: BleWechatPaySettings?) {
        super.onReadWechatPaySettings(settings)
    }

    override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
        super.onReadAlipaySettings(settings)
    }

    override fun onCPListenerUpdate(listener: BleCPListener?) {
        super.onCPListenerUpdate(listener)
    }

    override fun onReadCPUserInfo(info: BleCPUserInfo?) {
        super.onReadCPUserInfo(info)
    }

    override fun onReadGoMoreSettings(settings: BleGoMoreSettings?) {
        super.onReadGoMoreSettings(settings)
    }

    override fun onCPGiftsInfoUpdate(giftsInfo: BleCPGiftsInfo?) {
        super.onCPGiftsInfoUpdate(giftsInfo)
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

    override fun onAppOpUpdate(op: BleAppOp?) {
        super.onAppOpUpdate(op)
    }

    /**
     * data is the same ByteArray reference that was received and is forwarded together with the
     * read Boolean. No bytes are copied or parsed, and a null array passes through.
     */
    override fun onReceiveCmTrace(data: ByteArray?, read: Boolean) {
        super.onReceiveCmTrace(data, read)
    }

    /**
     * Add and update each receive a whole BleAlarm, while onAlarmDelete receives only an Int id. A
     * deleted alarm's other fields are therefore not available at delete time.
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

    override fun onStandbyWatchFaceSetUpdate(watchFaceSet: BleStandbyWatchFaceSet?) {
        super.onStandbyWatchFaceSetUpdate(watchFaceSet)
    }

    override fun onReadStandbyWatchFaceSet(watchFaceSet: BleStandbyWatchFaceSet?) {
        super.onReadStandbyWatchFaceSet(watchFaceSet)
    }

    override fun onDeviceSportDataUpdate(sport: BleDeviceSportData?) {
        super.onDeviceSportDataUpdate(sport)
    }

    override fun onReadDeviceInfo2(info: BleDeviceInfo2?) {
        super.onReadDeviceInfo2(info)
    }

    override fun onReadDeviceLanguages2(languages: BleDeviceLanguages2?) {
        super.onReadDeviceLanguages2(languages)
    }

    override fun onGestureWake2Update(wake: BleGestureWake2?) {
        super.onGestureWake2Update(wake)
    }

    override fun onReadGestureWake2(wake: BleGestureWake2?) {
        super.onReadGestureWake2(wake)
    }

    /**
     * A single GGA record arrives here, while a list of GSV records arrives at
     * onReceiveLocationGsv. The two are forwarded separately and never merged.
     */
    override fun onReceiveLocationGga(data: BleLocationGga?) {
        super.onReceiveLocationGga(data)
    }

    override fun onReadCalibrationData(calibration: BleCalibrationData?) {
        super.onReadCalibrationData(calibration)
    }

    override fun onReceiveLocationGsv(gsvList: MutableList<BleLocationGsv>?) {
        super.onReceiveLocationGsv(gsvList)
    }

    /**
     * Each packet is forwarded on its own call. The class holds no buffer, so no packets are
     * reassembled here.
     */
    override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
        super.onReceiveFilePacket(packet)
    }

    override fun onReceiveGSensorSHSY(data: MutableList<BleGSensorSHSY>?) {
        super.onReceiveGSensorSHSY(data)
    }

    /**
     * As with file packets, one BleRecordPacket arrives per call and nothing is buffered across
     * calls.
     */
    override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
        super.onReceiveRecordPacket(packet)
    }

    override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
        super.onEarphoneSoundEffectsSettingsUpdate(settings)
    }

    override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings?) {
        super.onReadEarphoneSoundEffectsSettings(settings)
    }

    override fun onBWNaviInfoUpdate(naviInfo: BleBWNaviInfo?) {
        super.onBWNaviInfoUpdate(naviInfo)
    }

    override fun onGoogleNaviInfoUpdate(naviInfo: BleGoogleNaviInfo?) {
        super.onGoogleNaviInfoUpdate(naviInfo)
    }

    /**
     * The incoming-call ring value is an Int in both the update and the read callbacks. Each is
     * forwarded without interpretation.
     */
    override fun onIncomingCallRingUpdate(value: Int) {
        super.onIncomingCallRingUpdate(value)
    }

    override fun onReadIncomingCallRing(value: Int) {
        super.onReadIncomingCallRing(value)
    }

    override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick?) {
        super.onPersonalizedReminderClick(click)
    }

    override fun onNaviInfoUpdate(naviInfo: BleNaviInfo?) {
        super.onNaviInfoUpdate(naviInfo)
    }

    override fun onReadSDCardInfo(info: BleSDCardInfo?) {
        super.onReadSDCardInfo(info)
    }

    override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
        super.onDeviceSMSQuickReply(reply)
    }

    override fun onReadLanguagePackVersion(version: BleLanguagePackVersion?) {
        super.onReadLanguagePackVersion(version)
    }

    /**
     * The method name mentions a file path, but the argument is a BleAppAudioBookList. That
     * object, possibly null, is what gets forwarded.
     */
    override fun onReadFilePath(data: BleAppAudioBookList?) {
        super.onReadFilePath(data)
    }

    /**
     * The multi-file transfer read likewise receives a BleMapFileList and passes it on unchanged.
     */
    override fun onReadMultiFileTransfer(data: BleMapFileList?) {
        super.onReadMultiFileTransfer(data)
    }

    /**
     * flag holds a MusicCommand object, not a Boolean, and may be null. No command is acted on
     * here.
     */
    override fun onReceiveMusicCommand(flag: MusicCommand?) {
        super.onReceiveMusicCommand(flag)
    }

    override fun onIncomingCallStatus(status: Int) {
        super.onIncomingCallStatus(status)
    }

    override fun onEarphoneCallUpdate(answer: Int) {
        super.onEarphoneCallUpdate(answer)
    }

    override fun onReadDrinkWater(settings: BleDrinkWaterSettings?) {
        super.onReadDrinkWater(settings)
    }

    override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings?) {
        super.onDrinkWaterUpdate(settings)
    }

    override fun onReadVoiceControl(control: Int) {
        super.onReadVoiceControl(control)
    }

    /**
     * deleteFile is the Int response, forwarded without being checked against any success or
     * failure code.
     */
    override fun onDeleteFileResponse(deleteFile: Int) {
        super.onDeleteFileResponse(deleteFile)
    }

    override fun onChatAppUpdate(appUpdate: BleChatApp?) {
        super.onChatAppUpdate(appUpdate)
    }

    override fun onReadChatApp(chatApp: BleChatApp?) {
        super.onReadChatApp(chatApp)
    }

    override fun onChatVoiceUpdate(voice: BleChatVoice?) {
        super.onChatVoiceUpdate(voice)
    }

    /**
     * Each BleRealtimeLog is forwarded as it arrives. Nothing is accumulated, so consecutive log
     * events are independent here.
     */
    override fun onReceiveRealtimeLog(log: BleRealtimeLog?) {
        super.onReceiveRealtimeLog(log)
    }

    override fun onReadRelaxReminder(remind: BleRelaxReminder?) {
        super.onReadRelaxReminder(remind)
    }

    override fun onIPCExceptionUpdate(exception: BleIPCException?) {
        super.onIPCExceptionUpdate(exception)
    }

    override fun onReadQiblaSettings(settings: BleQiblaSettings?) {
        super.onReadQiblaSettings(settings)
    }
    /**
     * No settings object comes with this update. The values themselves arrive through
     * onReadQiblaSettings.
     */
    override fun onQiblaSettingsUpdate() {
        super.onQiblaSettingsUpdate()
    }
    /**
     * Unlike most read callbacks, this one also carries a BleKeyFlag. Both nullable values reach
     * the default together and in the same order.
     */
    override fun onReadBacCalibration(calibration: BleBacCalibration?, flag: BleKeyFlag?) {
        super.onReadBacCalibration(calibration, flag)
    }
    override fun onReadOngoingDialogue(dialogue: Int) {
        super.onReadOngoingDialogue(dialogue)
    }

    override fun onReadUnit(unit: Int) {
        super.onReadUnit(unit)
    }

    override fun onDeviceFileUpdate(file: BleDeviceFile?) {
        super.onDeviceFileUpdate(file)
    }

    override fun onReadWatchFaceIndex(index: BleWatchFaceIndex?) {
        super.onReadWatchFaceIndex(index)
    }

    /**
     * The OTA state arrives as a Boolean, and both states take the same forwarding path.
     */
    override fun onOTA(on: Boolean) {
        super.onOTA(on)
    }

    override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2?) {
        super.onDeviceLanguages2Update(languages)
    }

    /**
     * The single Byte stays a signed Kotlin Byte in the range -128 to 127. Code added here that
     * needs it as unsigned must widen it first; for example, a received 0xC8 reads as -56, and
     * (-56).toInt() and 0xFF gives 200.
     */
    override fun onXModem(receiver: Byte) {
        super.onXModem(receiver)
    }

    /**
     * chip is a nullable String. Null and empty values both pass through without a check.
     */
    override fun onDeviceRequestAGpsFile(chip: String?) {
        super.onDeviceRequestAGpsFile(chip)
    }

    /**
     * The HID key code and the HID state arrive through separate callbacks, each as a raw Int
     * forwarded unchanged.
     */
    override fun onHIDValueChange(keyCode: Int) {
        super.onHIDValueChange(keyCode)
    }

    override fun onHIDState(state: Int) {
        super.onHIDState(state)
    }

    /**
     * No argument arrives, so the default runs with nothing to inspect.
     */
    override fun onRequestAgpsPrerequisite() {
        super.onRequestAgpsPrerequisite()
    }

    override fun onReadLanguage(code: Int) {
        super.onReadLanguage(code)
    }

    /**
     * All four numbers and key pass through untouched, and no percentage is computed here. Any
     * code added here that derives one must guard max equal to zero, because Int division by zero
     * throws ArithmeticException. For example, progress 50 and max 200 give 50 * 100 / 200 = 25.
     */
    override fun onStreamProgress(open: Boolean, max: Int, partialMax: Int, progress: Int, key: BleKey?) {
        super.onStreamProgress(open, max, partialMax, progress, key)
    }

    override fun onReadTrainingStatus(list: MutableList<BleTrainingStatus>?) {
        super.onReadTrainingStatus(list)
    }

    /**
     * flag and deviceInfo travel together. A false flag with a null deviceInfo, or any other
     * combination, is forwarded without validation.
     */
    override fun onIdentityCreate(flag: Boolean, deviceInfo: BleDeviceInfo?) {
        super.onIdentityCreate(flag, deviceInfo)
    }

    /**
     * The delete result arrives as error here, while onIdentityDeleteByDevice receives
     * fromBroadcast. The two deletion paths stay distinct in signature and in handling.
     */
    override fun onIdentityDelete(error: Boolean) {
        super.onIdentityDelete(error)
    }

    override fun onIdentityDeleteByDevice(fromBroadcast: Boolean) {
        super.onIdentityDeleteByDevice(fromBroadcast)
    }

    override fun onSeaLevelPressureSet(battery: Boolean) {
        super.onSeaLevelPressureSet(battery)
    }

    /**
     * Each version callback receives a nullable String and forwards it unparsed. No versions are
     * compared here.
     */
    override fun onReadUiPackVersion(version: String?) {
        super.onReadUiPackVersion(version)
    }

    override fun onReadAppApiVersion(version: String?) {
        super.onReadAppApiVersion(version)
    }

    override fun onReadNetworkFirmwareVersion(version: String?) {
        super.onReadNetworkFirmwareVersion(version)
    }

    override fun onReadFirmwareVersion(version: String?) {
        super.onReadFirmwareVersion(version)
    }

    /**
     * Here success is a Boolean, while the goal and backlight updates below report success as an
     * Int. The two kinds cannot share one handler signature.
     */
    override fun onWatchFaceIdUpdate(success: Boolean) {
        super.onWatchFaceIdUpdate(success)
    }

    override fun onReadWatchFaceId(id: BleWatchFaceId?) {
        super.onReadWatchFaceId(id)
    }

    override fun onReadSportDurationGoal(goal: Int) {
        super.onReadSportDurationGoal(goal)
    }

    /**
     * success is an Int here, as in the calorie, distance and step goal updates and the backlight
     * update. Any code value, zero or negative included, is forwarded without being reduced to a
     * Boolean.
     */
    override fun onFindWatchUpdate(success: Int) {
        super.onFindWatchUpdate(success)
    }

    override fun onBacklightUpdate(success: Int) {
        super.onBacklightUpdate(success)
    }

    override fun onCaloriesGoalUpdate(success: Int) {
        super.onCaloriesGoalUpdate(success)
    }

    override fun onDistanceGoalUpdate(success: Int) {
        super.onDistanceGoalUpdate(success)
    }

    override fun onStepGoalUpdate(success: Int) {
        super.onStepGoalUpdate(success)
    }

    override fun onUpdateAICoachLeaveDay(leaveDay: BleLeaveDay?) {
        super.onUpdateAICoachLeaveDay(leaveDay)
    }

    override fun onReadBatteryUsage(batteryUsage: BleBatteryUsage?) {
        super.onReadBatteryUsage(batteryUsage)
    }

    override fun onReadTemperatureUnit(unit: Int) {
        super.onReadTemperatureUnit(unit)
    }

    /**
     * Brightness read and update both deliver a plain Int, with no range clamping here.
     */
    override fun onReadScreenBrightnessSet(brightness: Int) {
        super.onReadScreenBrightnessSet(brightness)
    }

    override fun onScreenBrightnessSetUpdate(brightness: Int) {
        super.onScreenBrightnessSetUpdate(brightness)
    }

    override fun onReadSleepGoal(time: Int) {
        super.onReadSleepGoal(time)
    }

    override fun onReadSleepSet(sleep: Int) {
        super.onReadSleepSet(sleep)
    }

    override fun onReadNotificationLightScreenSet(duration: Int) {
        super.onReadNotificationLightScreenSet(duration)
    }

    override fun onNotificationLightScreenSetUpdate(duration: Int) {
        super.onNotificationLightScreenSetUpdate(duration)
    }

    /**
     * The parameter named reminderNew holds a BleSedentarinessSettings, which is forwarded as
     * received.
     */
    override fun onReadSedentariness(reminderNew: BleSedentarinessSettings?) {
        super.onReadSedentariness(reminderNew)
    }

    override fun onSportEndNotifyUpdate(flag: Int) {
        super.onSportEndNotifyUpdate(flag)
    }

    override fun onWearWayUpdate(wear: Int) {
        super.onWearWayUpdate(wear)
    }

    override fun onReadWeatherRealTime(real: Boolean) {
        super.onReadWeatherRealTime(real)
    }

    /**
     * Live data and live code are separate entity types delivered by separate callbacks. Neither
     * is cached, so the two are never combined in this class.
     */
    override fun onSportLiveDataUpdate(liveData: BleSportLiveData?) {
        super.onSportLiveDataUpdate(liveData)
    }

    override fun onSportLiveCodeUpdate(liveCode: BleSportLiveCode?) {
        super.onSportLiveCodeUpdate(liveCode)
    }

    override fun onAppSportDataResponse(status: Boolean) {
        super.onAppSportDataResponse(status)
    }

    /**
     * Update and read of BleAppSportState use different parameter names, state and appSportState,
     * but the same nullable type.
     */
    override fun onUpdateAppSportState(state: BleAppSportState?) {
        super.onUpdateAppSportState(state)
    }

    override fun onReadAppSportState(appSportState: BleAppSportState?) {
        super.onReadAppSportState(appSportState)
    }

    override fun onRecordControlUpdate(recordControl: BleRecordControl?) {
        super.onRecordControlUpdate(recordControl)
    }

    override fun onReadRecordControl(recordControl: BleRecordControl?) {
        super.onReadRecordControl(recordControl)
    }

    override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
        super.onReadBloodPressureCalibration(calibration)
    }

    override fun onHRWarningSet(hrWarning: BleHrWarningSettings?) {
        super.onHRWarningSet(hrWarning)
    }

    override fun onReadRestingHeartRate(restingHeartRate: Int) {
        super.onReadRestingHeartRate(restingHeartRate)
    }

    /**
     * The V2 variant below receives a plain Int rather than a BleHrMonitoringSettings object.
     * Supporting both versions means handling two shapes of data in two overrides.
     */
    override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
        super.onReadHrMonitoringSettings(settings)
    }

    override fun onReadHrMonitoringSettingsV2(settings: Int) {
        super.onReadHrMonitoringSettingsV2(settings)
    }

    override fun onReadHourSystem(hour: Int) {
        super.onReadHourSystem(hour)
    }

    override fun onHourSystemUpdate(success: Int) {
        super.onHourSystemUpdate(success)
    }

    /**
     * onFollowSystemHour takes no value, unlike onReadHourSystem and onHourSystemUpdate, which
     * carry Ints.
     */
    override fun onFollowSystemHour() {
        super.onFollowSystemHour()
    }

    override fun onReadCalorieIntake(data: MutableList<BleCalorieIntake>?) {
        super.onReadCalorieIntake(data)
    }

    override fun onReadEnergyRating(data: MutableList<BleEnergyRating>?) {
        super.onReadEnergyRating(data)
    }

    override fun onReadRri(data: MutableList<BleRri>?) {
        super.onReadRri(data)
    }

    override fun onReadHrvBaseLine(data: BleHrvBaseLine?) {
        super.onReadHrvBaseLine(data)
    }

    /**
     * Sleep data arrives here as a raw ByteArray, separate from the BleSleep list of onReadSleep.
     * Both are forwarded, and neither is derived from the other in this class.
     */
    override fun onReadSleepRaw(bleSleepData: ByteArray?) {
        super.onReadSleepRaw(bleSleepData)
    }

    override fun onReadSleep(data: MutableList<BleSleep>?) {
        super.onReadSleep(data)
    }

    override fun onReadMindStatus(data: MutableList<BleMindStatus>?) {
        super.onReadMindStatus(data)
    }

    override fun onReadBloodOxygen(data: MutableList<BleBloodOxygen>?) {
        super.onReadBloodOxygen(data)
    }

    override fun onReadBloodGlucose(data: MutableList<BleBloodGlucose>?) {
        super.onReadBloodGlucose(data)
    }
    override fun onReadEcg(data: MutableList<BleEcg>?) {
        super.onReadEcg(data)
    }

    override fun onReadPressure(data: MutableList<BlePressure>?) {
        super.onReadPressure(data)
    }

    /**
     * onUpdateBAC receives one BleBAC while onReadBAC receives a list. The uppercase parameter
     * name BAC is only a local name and does not clash with the type.
     */
    override fun onUpdateBAC(BAC: BleBAC?) {
        super.onUpdateBAC(BAC)
    }

    override fun onReadBAC(data: MutableList<BleBAC>?) {
        super.onReadBAC(data)
    }

    override fun onReadTemperature(data: MutableList<BleTemperature>?) {
        super.onReadTemperature(data)
    }

    /**
     * Read delivers a list of BleHeartRate, while onUpdateHeartRate delivers one. Nothing here
     * appends the single update to an earlier list.
     */
    override fun onReadHeartRate(data: MutableList<BleHeartRate>?) {
        super.onReadHeartRate(data)
    }

    /**
     * Raw HR and G-sensor samples arrive as lists in separate callbacks. Each list is forwarded
     * whole, with no sampling, trimming or merging.
     */
    override fun onReceiveHRRaw(data: MutableList<BleHRRaw>?) {
        super.onReceiveHRRaw(data)
    }

    override fun onReceiveGSensorRaw(data: MutableList<BleGSensorRaw>?) {
        super.onReceiveGSensorRaw(data)
    }

    /**
     * A single BleECGRealtime arrives per call, in contrast to the BleEcg list of onReadEcg.
     */
    override fun onReadECGRealtime(data: BleECGRealtime?) {
        super.onReadECGRealtime(data)
    }

    override fun onReceiveGSensorMotion(data: MutableList<BleGSensorMotion>?) {
        super.onReceiveGSensorMotion(data)
    }


    override fun onActivityRecognitionUpdate(state: Int) {
        super.onActivityRecognitionUpdate(state)
    }

    override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo?) {
        super.onReadDeviceInfo(deviceInfo)
    }

    override fun onReadAvgHeartRate(data: MutableList<BleAvgHeartRate>?) {
        super.onReadAvgHeartRate(data)
    }

    /**
     * Power arrives as a plain Int here and as a BlePower2 object in onReadPower2. The two are
     * never reconciled in this class.
     */
    override fun onReadPower(value: Int) {
        super.onReadPower(value)
    }

    override fun onReadPower2(power2: BlePower2?) {
        super.onReadPower2(power2)
    }

    override fun onReadBloodPressure(data: MutableList<BleBloodPressure>?) {
        super.onReadBloodPressure(data)
    }

    override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure?) {
        super.onUpdateBloodPressure(bloodPressure)
    }

    override fun onUpdateTemperature(temperature: BleTemperature?) {
        super.onUpdateTemperature(temperature)
    }

    override fun onReadAddressBook(addressBook: BleAddressBook?) {
        super.onReadAddressBook(addressBook)
    }

    override fun onReadAlarm(alarms: MutableList<BleAlarm>?) {
        super.onReadAlarm(alarms)
    }

    /**
     * address is a nullable String, forwarded without format validation.
     */
    override fun onReadBleAddress(address: String?) {
        super.onReadBleAddress(address)
    }

    override fun onReadGpsFirmwareVersion(gpsVersion: String?) {
        super.onReadGpsFirmwareVersion(gpsVersion)
    }

    /**
     * maxCount is a Boolean, and both of its values take the same path.
     */
    override fun onDeviceConnecting(maxCount: Boolean) {
        super.onDeviceConnecting(maxCount)
    }

    /**
     * No time value arrives with this event, so the default has only the fact that it fired.
     */
    override fun onTimeUpdate() {
        super.onTimeUpdate()
    }

    override fun onUpdateHeartRate(heartRate: BleHeartRate?) {
        super.onUpdateHeartRate(heartRate)
    }

    override fun onUserProfileUpdate(userProfile: BleUserProfile?) {
        super.onUserProfileUpdate(userProfile)
    }

    override fun onTeamSportStateUpdate(appSportState: BleTeamSportState?) {
        super.onTeamSportStateUpdate(appSportState)
    }

    override fun onTeamSportDataUpdate(appSportData: BleTeamSportData?) {
        super.onTeamSportDataUpdate(appSportData)
    }

    override fun onDeviceOpUpdate(op: Int) {
        super.onDeviceOpUpdate(op)
    }

    /**
     * Start and stop both go through the same single forwarding path.
     */
    override fun onFindPhone(start: Boolean) {
        super.onFindPhone(start)
    }

    /**
     * Unlike its neighbours, this override makes no super call, so no interface default runs and a
     * connection event stops here. device is declared non-null, so a Java caller passing null
     * fails Kotlin's parameter check before the empty body runs.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
    }

    /**
     * The watch password entity is forwarded without being read, stored or logged, in both the
     * update and the read paths.
     */
    override fun onWatchPasswordUpdate(watchPasswordUpdate: BleSettingWatchPassword?) {
        super.onWatchPasswordUpdate(watchPasswordUpdate)
    }

    override fun onReadWatchPassword(readWatchPassword: BleSettingWatchPassword?) {
        super.onReadWatchPassword(readWatchPassword)
    }

    override fun onReadDeviceLanguages(deviceLanguage: BleDeviceLanguages?) {
        super.onReadDeviceLanguages(deviceLanguage)
    }

    override fun onGestureWakeUpdate(wakeUp: BleGestureWake?) {
        super.onGestureWakeUpdate(wakeUp)
    }

    override fun onReadDateFormat(dateFormat: Int) {
        super.onReadDateFormat(dateFormat)
    }

    override fun onReadNotificationSettings2(notificationSettings2: BleNotificationSettings2?) {
        super.onReadNotificationSettings2(notificationSettings2)
    }

    override fun onNotificationSettings2Update(notificationSettings2: BleNotificationSettings2?) {
        super.onNotificationSettings2Update(notificationSettings2)
    }

    override fun onReadCaloriesGoal(caloriesGoal: Int) {
        super.onReadCaloriesGoal(caloriesGoal)
    }

    /**
     * The watch face switch update carries a Boolean, but onReadWatchFaceSwitch receives an Int,
     * so the two values are not interchangeable.
     */
    override fun onUpdateWatchFaceSwitch(watchFaceSwitch: Boolean) {
        super.onUpdateWatchFaceSwitch(watchFaceSwitch)
    }

    override fun onReadWatchFaceMaxSize(maxSize: BleWatchFaceMaxSize?) {
        super.onReadWatchFaceMaxSize(maxSize)
    }

    override fun onSosContactUpdate(sosContact: BleSosContact?) {
        super.onSosContactUpdate(sosContact)
    }

    override fun onReadSosContact(sosContact: BleSosContact?) {
        super.onReadSosContact(sosContact)
    }

    /**
     * The list parameter is named key but holds BleFoodBalance entries, and it is forwarded
     * unchanged.
     */
    override fun onReadFoodBalance(key: MutableList<BleFoodBalance>?) {
        super.onReadFoodBalance(key)
    }

    override fun onReadWorkout4Segmentation(bleWorkout4Segmentation: BleWorkout4Segmentation?) {
        super.onReadWorkout4Segmentation(bleWorkout4Segmentation)
    }

    override fun onReadBleLogText(strings: MutableList<BleLogText>?) {
        super.onReadBleLogText(strings)
    }

    /**
     * hashCodes holds BleStock entries. This overload and the Boolean onReadStock at the end of
     * the class are chosen by argument type: a call with true reaches the Boolean version, and a
     * list reaches this one.
     */
    override fun onReadStock(hashCodes: MutableList<BleStock>?) {
        super.onReadStock(hashCodes)
    }

    /**
     * Deletion reports an Int code, not a BleStock, so the deleted stock's details are not
     * available here.
     */
    override fun onStockDelete(code: Int) {
        super.onStockDelete(code)
    }

    override fun onReadLocation(location: MutableList<BleLocation>?) {
        super.onReadLocation(location)
    }

    override fun onRequestLocation(status: Int) {
        super.onRequestLocation(status)
    }

    override fun onReadGirlCareSettings(girlCareSettings: BleGirlCareSettings?) {
        super.onReadGirlCareSettings(girlCareSettings)
    }

    override fun onReadGirlCareMonthly(girlCare: BleGirlCareMonthly?) {
        super.onReadGirlCareMonthly(girlCare)
    }

    /**
     * The workout reads with no suffix and with suffixes 2, 3 and 4 each take a list of their own
     * entity type. None converts between types, so handling added for one type covers no other.
     */
    override fun onReadWorkout3(list: MutableList<BleWorkout3>?) {
        super.onReadWorkout3(list)
    }

    override fun onReadWorkout(list: MutableList<BleWorkout>?) {
        super.onReadWorkout(list)
    }

    override fun onReadWorkout2(workout: MutableList<BleWorkout2>?) {
        super.onReadWorkout2(workout)
    }

    override fun onReadWorkout4(workout4: MutableList<BleWorkout4>?) {
        super.onReadWorkout4(workout4)
    }

    /**
     * BleDeviceFile and BleDeviceFile2 arrive through separate read callbacks, and
     * onDeviceFileUpdate also receives BleDeviceFile.
     */
    override fun onReadDeviceFile(deviceFile: BleDeviceFile?) {
        super.onReadDeviceFile(deviceFile)
    }

    override fun onReadDeviceFileV2(deviceFile: BleDeviceFile2?) {
        super.onReadDeviceFileV2(deviceFile)
    }

    override fun onReadWatchFaceSwitch(watchFaceSwitch: Int) {
        super.onReadWatchFaceSwitch(watchFaceSwitch)
    }

    override fun onReadSOSSettings(sosSettings: BleSOSSettings?) {
        super.onReadSOSSettings(sosSettings)
    }

    override fun onSOSSettingsUpdate(sosSettings: BleSOSSettings?) {
        super.onSOSSettingsUpdate(sosSettings)
    }

    override fun onReadSleepMonitoringMode(on: Int) {
        super.onReadSleepMonitoringMode(on)
    }

    override fun onReadGestureWake(gestureWake: BleGestureWake?) {
        super.onReadGestureWake(gestureWake)
    }

    override fun onWatchFaceIndexUpdate(watchFaceIndexUpdate: BleWatchFaceIndex?) {
        super.onWatchFaceIndexUpdate(watchFaceIndexUpdate)
    }

    /**
     * Creation reports only a Boolean, while onWatchFaceIndexUpdate delivers a full
     * BleWatchFaceIndex object.
     */
    override fun onWatchFaceIndexCreate(watchFaceIndexUpdate: Boolean) {
        super.onWatchFaceIndexCreate(watchFaceIndexUpdate)
    }

    override fun onReadActivity(activity: MutableList<BleActivity>?) {
        super.onReadActivity(activity)
    }

    override fun onReadActivityDetail(activityDetail: BleActivityDetail?) {
        super.onReadActivityDetail(activityDetail)
    }

    override fun onReadCoachingIds(coachingIds: BleCoachingIds?) {
        super.onReadCoachingIds(coachingIds)
    }

    override fun onReadMeetingReminder(meetingReminders: MutableList<BleMeetingReminder>?) {
        super.onReadMeetingReminder(meetingReminders)
    }

    override fun onReadTuyaKey(tuyaKey: BleTuyaKey?) {
        super.onReadTuyaKey(tuyaKey)
    }

    /**
     * Meeting reminders follow the add, update and delete pattern: add and update carry a
     * BleMeetingReminder, while delete carries only an Int index.
     */
    override fun onMeetingReminderAdd(interval: BleMeetingReminder?) {
        super.onMeetingReminderAdd(interval)
    }

    override fun onMeetingReminderUpdate(interval: BleMeetingReminder?) {
        super.onMeetingReminderUpdate(interval)
    }

    override fun onMeetingReminderDelete(index: Int) {
        super.onMeetingReminderDelete(index)
    }

    override fun onReadRespiratoryRate(data: MutableList<BleRespiratoryRate>?) {
        super.onReadRespiratoryRate(data)
    }

    override fun onReadLactateThreshold(data: MutableList<BleLactateThreshold>?) {
        super.onReadLactateThreshold(data)
    }

    override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
        super.onLoveTapUserUpdate(user)
    }

    /**
     * A love tap user is removed by Int id, while updates and reads carry BleLoveTapUser objects.
     */
    override fun onLoveTapUserDelete(id: Int) {
        super.onLoveTapUserDelete(id)
    }

    override fun onReadLoveTapUser(users: MutableList<BleLoveTapUser>?) {
        super.onReadLoveTapUser(users)
    }

    override fun onChatMessageUpdate(message: BleChatMessage?) {
        super.onChatMessageUpdate(message)
    }

    /**
     * Medication alarms use the same split: whole objects for add and update, and only an index
     * for delete.
     */
    override fun onMedicationAlarmAdd(interval: BleMedicationAlarm?) {
        super.onMedicationAlarmAdd(interval)
    }

    override fun onMedicationAlarmUpdate(interval: BleMedicationAlarm?) {
        super.onMedicationAlarmUpdate(interval)
    }

    override fun onMedicationAlarmDelete(index: Int) {
        super.onMedicationAlarmDelete(index)
    }

    override fun onReadMedicationAlarm(data: MutableList<BleMedicationAlarm>?) {
        super.onReadMedicationAlarm(data)
    }

    override fun onReadBloodOxyGenSettings(bloodOxyGenSettings: BleBloodOxyGenSettings?) {
        super.onReadBloodOxyGenSettings(bloodOxyGenSettings)
    }

    /**
     * Medication reminders also arrive as a full list on read, a single object on update and an
     * Int index on delete. Nothing here keeps the list in sync.
     */
    override fun onReadMedicationReminder(data: MutableList<BleMedicationReminder>?) {
        super.onReadMedicationReminder(data)
    }

    override fun onMedicationReminderUpdate(interval: BleMedicationReminder?) {
        super.onMedicationReminderUpdate(interval)
    }

    override fun onMeasurementUpdate(measurement: BleMeasurement?) {
        super.onMeasurementUpdate(measurement)
    }

    override fun onMedicationReminderDelete(index: Int) {
        super.onMedicationReminderDelete(index)
    }

    /**
     * The read-file and response callbacks of the multi-file transfer each forward a bare Int
     * status.
     */
    override fun onMultiFileTransferReadFile(status: Int) {
        super.onMultiFileTransferReadFile(status)
    }

    override fun onMultiFileTransferResponse(status: Int) {
        super.onMultiFileTransferResponse(status)
    }

    override fun onReadPackageStatus(packageVersion: BlePackageStatus?) {
        super.onReadPackageStatus(packageVersion)
    }

    override fun onReadAlipayBindInfo(alipayBindInfoList: MutableList<BleAlipayBindInfo>?) {
        super.onReadAlipayBindInfo(alipayBindInfoList)
    }

    override fun onReadMatchRecord(data: MutableList<BleMatchRecord>?) {
        super.onReadMatchRecord(data)
    }

    override fun onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo: BleGolfWatchVersionInfo?) {
        super.onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo)
    }

    override fun onReadBleGolfWatchMapInfo(info: BleGolfWatchMapInfo?) {
        super.onReadBleGolfWatchMapInfo(info)
    }

    override fun onReadGolfWatchScore(bleGolfWatchScore: BleGolfWatchScore?) {
        super.onReadGolfWatchScore(bleGolfWatchScore)
    }

    override fun onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo: BleGolfMapCacheInfo?) {
        super.onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo)
    }

    override fun onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo: BleOptionalMapAuthInfo?) {
        super.onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo)
    }

    override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>?) {
        super.onReadMatchRecord2(list)
    }

    override fun onReadMatchRecord3(list: MutableList<BleMatchRecord3>?) {
        super.onReadMatchRecord3(list)
    }

    override fun onReadPressureTimingMeasurement(bleTimingMeasurement: BlePressureTimingMeasurement?) {
        super.onReadPressureTimingMeasurement(bleTimingMeasurement)
    }

    /**
     * V1 and V2 plan data use different entity types, and each callback forwards only its own
     * type. Supporting both versions means handling both sets of overrides.
     */
    override fun onUpdateAICoachGenerateBeforeInfoV2(bleAICoachGenerateBefore: BleAICoachBeforePlanV2?) {
        super.onUpdateAICoachGenerateBeforeInfoV2(bleAICoachGenerateBefore)
    }

    override fun onReadAICoachGenerateBeforeInfo(generateBefore: BleAICoachBeforePlan?) {
        super.onReadAICoachGenerateBeforeInfo(generateBefore)
    }

    override fun onReadAICoachGenerateBeforeInfoV2(generateBefore: BleAICoachBeforePlanV2?) {
        super.onReadAICoachGenerateBeforeInfoV2(generateBefore)
    }

    override fun onAICoachGeneratePlanUpdate(state: Int) {
        super.onAICoachGeneratePlanUpdate(state)
    }

    override fun onReadAICoachPlan(generatePlan: BleAICoachGeneratePlan?) {
        super.onReadAICoachPlan(generatePlan)
    }

    override fun onReadAICoachPlanV2(generatePlan: BleAICoachGeneratePlanV2?) {
        super.onReadAICoachPlanV2(generatePlan)
    }

    /**
     * No argument arrives, so the deleted plan cannot be identified here.
     */
    override fun onDeleteAICoachPlan() {
        super.onDeleteAICoachPlan()
    }

    /**
     * No super call is made and the body is empty, so every command reply, successful or not, ends
     * here. All three parameters are non-null, so a null from a Java caller fails Kotlin's
     * parameter check on entry.
     */
    override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, status: Boolean) {
    }

    /**
     * Both key and flag may be null. The timeout is forwarded once, and this class does not resend
     * the command.
     */
    override fun onCommandSendTimeout(key: BleKey?, flag: BleKeyFlag?) {
        super.onCommandSendTimeout(key, flag)
    }

    override fun onAICommandUpdate(command: BleAICommand?) {
        super.onAICommandUpdate(command)
    }

    override fun onCheckInEveryDayUpdate(checkIn: BleCheckInEveryDay?) {
        super.onCheckInEveryDayUpdate(checkIn)
    }

    override fun onEarphoneKeyUpdate(key: BleEarphoneKey?) {
        super.onEarphoneKeyUpdate(key)
    }

    override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
        super.onEarphoneStateUpdate(state)
    }

    override fun onFindEarphoneUpdate(findEarphone: BleFindEarphone?) {
        super.onFindEarphoneUpdate(findEarphone)
    }

    /**
     * No date format value arrives, unlike onReadDateFormat, which receives an Int.
     */
    override fun onFollowSystemDateFormat() {
        super.onFollowSystemDateFormat()
    }

    override fun onGameControlUpdate(control: BleGameControl?) {
        super.onGameControlUpdate(control)
    }

    override fun onHydrationUpdate(settings: BleHydrationSettings?) {
        super.onHydrationUpdate(settings)
    }

    override fun onIPCOTAStateUpdate(state: BleIPCOTAState?) {
        super.onIPCOTAStateUpdate(state)
    }

    override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
        super.onLoveTapUpdate(loveTap)
    }

    override fun onNoDisturbUpdate(settings: BleNoDisturbSettings?) {
        super.onNoDisturbUpdate(settings)
    }

    override fun onReadAppInfoList(list: BleAppInfoList?) {
        super.onReadAppInfoList(list)
    }

    override fun onReadBacklight(value: Int) {
        super.onReadBacklight(value)
    }

    override fun onReadBleGolfSportSwitch(sportSwitch: BleGolfSportSwitch?) {
        super.onReadBleGolfSportSwitch(sportSwitch)
    }

    override fun onReadBleHrv(data: MutableList<BleHrv>?) {
        super.onReadBleHrv(data)
    }

    override fun onReadBodyStatus(data: MutableList<BleBodyStatus>?) {
        super.onReadBodyStatus(data)
    }

    override fun onReadCheckInEveryDay(checkIn: BleCheckInEveryDay?) {
        super.onReadCheckInEveryDay(checkIn)
    }

    override fun onReadDailyPower(data: MutableList<BlePhysicalPower>?) {
        super.onReadDailyPower(data)
    }

    override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
        super.onReadDeviceUniqueDataSettings(settings)
    }

    override fun onReadDistanceGoal(goal: Int) {
        super.onReadDistanceGoal(goal)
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

    override fun onReadEarphoneState(state: BleEarphoneState?) {
        super.onReadEarphoneState(state)
    }

    override fun onReadEcgSettings(settings: BleEcgSettings?) {
        super.onReadEcgSettings(settings)
    }

    override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
        super.onReadHeartRateZones(zones)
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

    /**
     * No argument arrives, so the default has nothing to inspect.
     */
    override fun onReadMtkOtaMeta() {
        super.onReadMtkOtaMeta()
    }

    override fun onReadNoDisturb(settings: BleNoDisturbSettings?) {
        super.onReadNoDisturb(settings)
    }

    override fun onReadSGKeywordAwake(awake: BleSGKeywordAwake?) {
        super.onReadSGKeywordAwake(awake)
    }

    override fun onReadSleepQuality(quality: BleSleepQuality?) {
        super.onReadSleepQuality(quality)
    }

    /**
     * The sleep quality score, respiratory rate and risk level each arrive as a single Int through
     * separate callbacks. No ranges are enforced here.
     */
    override fun onReadSleepQualityScore(score: Int) {
        super.onReadSleepQualityScore(score)
    }

    override fun onReadSleepRespiratoryRate(rate: Int) {
        super.onReadSleepRespiratoryRate(rate)
    }

    override fun onReadSleepRiskLevel(level: Int) {
        super.onReadSleepRiskLevel(level)
    }

    override fun onReadSosCallLog(data: MutableList<BleSosCallLog>?) {
        super.onReadSosCallLog(data)
    }

    override fun onReadStepGoal(goal: Int) {
        super.onReadStepGoal(goal)
    }

    override fun onReadVitalityValue(data: MutableList<BleVitality>?) {
        super.onReadVitalityValue(data)
    }

    override fun onReadWorldClock(data: MutableList<BleWorldClock>?) {
        super.onReadWorldClock(data)
    }

    override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement?) {
        super.onRealTimeMeasurement(measurement)
    }

    override fun onSDCardInfoUpdate(info: BleSDCardInfo?) {
        super.onSDCardInfoUpdate(info)
    }

    /**
     * The V1 and V2 vibration updates both carry an Int and stay separate, so logic added to one
     * does not cover the other.
     */
    override fun onVibrationUpdate(value: Int) {
        super.onVibrationUpdate(value)
    }

    override fun onVibrationUpdateV2(value: Int) {
        super.onVibrationUpdateV2(value)
    }

    /**
     * This Boolean overload shares its name with the list-based onReadStock. Kotlin resolves
     * between them by argument type at each call site.
     */
    override fun onReadStock(status: Boolean) {
        super.onReadStock(status)
    }
}
