/*
 * Shows one list row for the device's vibration setting and keeps it up to date while it is on
 * screen. initView decides whether the row is visible from four capability and feature checks. It
 * sets the left label from DeviceCapabilities and the right text from the cached VIBRATION
 * integer, passed through VibrationFormatter, but only when a device is bound. One
 * BleHandleCallback object lives in a field: onAttach registers it with BleConnector and onDetach
 * removes it, so updates reach the row only while it is attached. Of the callback's methods, only
 * onVibrationUpdate does anything of its own; it re-runs initView so the row re-reads the cache.
 */
package com.telnevio.smartv3.ui.device.item

import android.bluetooth.BluetoothDevice
import android.widget.TextView

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.VibrationFormatter
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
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
 * A list row shown through DslViewHolder. The only state it holds besides what BaseDeviceItem
 * provides is the callback reference. Visibility and both texts are recomputed from global sources
 * on every initView call, so nothing displayed is remembered between calls.
 */
class ShockItem: BaseDeviceItem() {

    /**
     * A constant override: every ShockItem reports true here, whatever the device, the bind state
     * or the capability checks below.
     */
    override val initEvent: Boolean = true

    /**
     * Rebuilds the whole row from the current global state: capability checks from
     * DeviceCapabilities and AppFeatureGate, bind state from BleConnector, and the cached value
     * from BleCache. It takes no arguments and writes no fields, so calling it again simply
     * overwrites visibility and both texts. onVibrationUpdate relies on exactly that. The result
     * depends only on what those sources return at the moment of the call.
     */
    override fun initView() {
        // All four checks must agree for the row to show. isShockSupported must be true, while
        // isFeatureRestricted, isJl04OrJlB10Firmware and isShockUnsupportedDevice must all be
        // false. The && chain short-circuits, so once one check fails the later ones are not
        // called. For example, supported true and restricted true gives false without calling the
        // two firmware and device checks.
        val showShock = DeviceCapabilities.isShockSupported() && !AppFeatureGate.isFeatureRestricted()
                && !DeviceCapabilities.isJl04OrJlB10Firmware()
                && !DeviceCapabilities.isShockUnsupportedDevice()
        // Negated because setItemHidden takes "hidden", not "visible": showShock false becomes
        // setItemHidden(true). The texts below are still written when the row is hidden, so they
        // are current if a later initView call shows it.
        setItemHidden(!showShock)
        // Bind state, not the visibility result, picks the right-hand text, so a hidden row still
        // gets its value filled in when a device is bound.
        if (BleConnector.isBound()) {
            // The cached integer is read fresh on every call. For example, bound with a cached
            // value of 2 gives tvRight.text = VibrationFormatter.format(2). The safe call skips
            // the assignment when tvRight is null, so calling this before the views exist does
            // nothing to that text instead of throwing.
            tvRight?.text = VibrationFormatter.format(BleCache.getInt(BleKey.VIBRATION))
        } else {
            // Cleared explicitly rather than left alone, because the same TextView may still show
            // a formatted value from an earlier call made while a device was bound.
            tvRight?.text = ""
        }
        // The label is set on every call from DeviceCapabilities.shockStringRes as read at that
        // moment, after visibility and the value. Like tvRight, it is skipped when tvLeft is null.
        tvLeft?.setText(DeviceCapabilities.shockStringRes)
    }

    /**
     * The layout resource this row uses; it does not change with device or state.
     */
    override fun layoutId(): Int {
        return R.layout.device_item_shock
    }

    /**
     * The single callback object for this item's lifetime. The same reference is passed to
     * addHandleCallback in onAttach and to removeHandleCallback in onDetach. It is a var, but it
     * must not be reassigned between those two calls, or the object that was registered would no
     * longer be the one removed and would stay registered.
     */
    private var mBleHandleCallback = object : BleHandleCallback {
        // Like this one, every override in the object except onVibrationUpdate calls only the
        // BleHandleCallback implementation with the same arguments. For all those events the item
        // behaves as if it had not overridden them and leaves the row untouched.
        override fun onEarphoneCallUpdate(value: Int) {
            super.onEarphoneCallUpdate(value)
        }

        override fun onActivityRecognitionUpdate(value: Int) {
            super.onActivityRecognitionUpdate(value)
        }

        // The only handler that changes the row. It ignores value and calls initView, which
        // re-reads BleCache.getInt(BleKey.VIBRATION), so the new setting appears only if the cache
        // already holds it when this fires. It also re-runs the four visibility checks, so a
        // capability change since the last call can show or hide the row here. super is not
        // called, so any default handling in BleHandleCallback is skipped for this event.
        override fun onVibrationUpdate(value: Int) {
            initView()
        }

        override fun onReadLoveTapUser(loveTapUserList: MutableList<BleLoveTapUser>?) {
            super.onReadLoveTapUser(loveTapUserList)
        }

        override fun onLoveTapUserUpdate(loveTapUser: BleLoveTapUser?) {
            super.onLoveTapUserUpdate(loveTapUser)
        }

        override fun onLoveTapUserDelete(id: Int) {
            super.onLoveTapUserDelete(id)
        }

        override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
            super.onLoveTapUpdate(loveTap)
        }

        override fun onProbeCommandSet(success: Boolean) {
            super.onProbeCommandSet(success)
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onReadProbeCommand(value: Int) {
            super.onReadProbeCommand(value)
        }

        override fun onReadCyWeeAlgorithm(cyWeeAlgorithm: BleCyWeeAlgorithm?) {
            super.onReadCyWeeAlgorithm(cyWeeAlgorithm)
        }

        override fun onReadCalibrationData(calibrationData: BleCalibrationData?) {
            super.onReadCalibrationData(calibrationData)
        }

        override fun onReceiveRealtimeLog(bleRealtimeLog: BleRealtimeLog?) {
            super.onReceiveRealtimeLog(bleRealtimeLog)
        }

        override fun onBandKeyUpdate(bandKey: BleBandKey?) {
            super.onBandKeyUpdate(bandKey)
        }

        override fun onReadWorkout4Segmentation(workout4Segmentation: BleWorkout4Segmentation?) {
            super.onReadWorkout4Segmentation(workout4Segmentation)
        }

        override fun onReadSleepRiskLevel(level: Int) {
            super.onReadSleepRiskLevel(level)
        }

        override fun onReadSleepRespiratoryRate(value: Int) {
            super.onReadSleepRespiratoryRate(value)
        }

        override fun onReadSleepQualityScore(score: Int) {
            super.onReadSleepQualityScore(score)
        }

        override fun onUpdateWatchFaceSwitch(open: Boolean) {
            super.onUpdateWatchFaceSwitch(open)
        }

        override fun onStandbyWatchFaceSetUpdate(set: BleStandbyWatchFaceSet?) {
            super.onStandbyWatchFaceSetUpdate(set)
        }

        override fun onReadStandbyWatchFaceSet(set: BleStandbyWatchFaceSet?) {
            super.onReadStandbyWatchFaceSet(set)
        }

        override fun onReadIPCStoresInfo(info: BleIPCStoresInfo?) {
            super.onReadIPCStoresInfo(info)
        }

        override fun onReadIPCVersion(version: String?) {
            super.onReadIPCVersion(version)
        }

        override fun onReadIPCState(state: BleIPCState?) {
            super.onReadIPCState(state)
        }

        override fun onReadIPCInfo(ipcInfo: BleIPCInfo?) {
            super.onReadIPCInfo(ipcInfo)
        }

        override fun onIPCExceptionUpdate(exception: BleIPCException?) {
            super.onIPCExceptionUpdate(exception)
        }

        override fun onIPCWifiInfoUpdate(wifiInfo: BleIPCWifiInfo?) {
            super.onIPCWifiInfoUpdate(wifiInfo)
        }

        override fun onIPCStoresInfoUpdate(storesInfo: BleIPCStoresInfo?) {
            super.onIPCStoresInfoUpdate(storesInfo)
        }

        override fun onIPCOTAStateUpdate(otaState: BleIPCOTAState?) {
            super.onIPCOTAStateUpdate(otaState)
        }

        override fun onIPCStateUpdate(ipcState: BleIPCState?) {
            super.onIPCStateUpdate(ipcState)
        }

        override fun onFindWatchUpdate(state: Int) {
            super.onFindWatchUpdate(state)
        }

        // Events like finding the phone or the watch pass straight to super; none of them writes
        // tvLeft, tvRight or the hidden state.
        override fun onFindPhone(stopOrStart: Boolean) {
            super.onFindPhone(stopOrStart)
        }

        override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
            super.onEarphoneSoundEffectsSettingsUpdate(settings)
        }

        override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings?) {
            super.onReadEarphoneSoundEffectsSettings(settings)
        }

        override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings?) {
            super.onEarphoneAncSettingsUpdate(settings)
        }

        override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings?) {
            super.onReadEarphoneAncSettings(settings)
        }

        override fun onReadWatchPassword(watchPassword: BleSettingWatchPassword?) {
            super.onReadWatchPassword(watchPassword)
        }

        override fun onWatchPasswordUpdate(watchPassword: BleSettingWatchPassword?) {
            super.onWatchPasswordUpdate(watchPassword)
        }

        override fun onIncomingCallRingUpdate(ring: Int) {
            super.onIncomingCallRingUpdate(ring)
        }

        override fun onReadIncomingCallRing(ring: Int) {
            super.onReadIncomingCallRing(ring)
        }

        override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings?) {
            super.onReadOfflineAsrSettings(settings)
        }

        override fun onReadRestingHeartRate(heartRate: Int) {
            super.onReadRestingHeartRate(heartRate)
        }

        override fun onContactUsStateChange(state: Int) {
            super.onContactUsStateChange(state)
        }

        override fun onReadQiblaSettings(qiblaSettings: BleQiblaSettings?) {
            super.onReadQiblaSettings(qiblaSettings)
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }

        override fun onHourSystemUpdate(hourSystem: Int) {
            super.onHourSystemUpdate(hourSystem)
        }

        override fun onReadTuyaKey(tuyaKey: BleTuyaKey?) {
            super.onReadTuyaKey(tuyaKey)
        }

        override fun onXModem(value: Byte) {
            super.onXModem(value)
        }

        override fun onReadGirlCareSettings(girlCareSettings: BleGirlCareSettings?) {
            super.onReadGirlCareSettings(girlCareSettings)
        }

        override fun onReadGirlCareMonthly(girlCareMonthly: BleGirlCareMonthly?) {
            super.onReadGirlCareMonthly(girlCareMonthly)
        }

        override fun onReadNoDisturb(settings: BleNoDisturbSettings?) {
            super.onReadNoDisturb(settings)
        }

        override fun onNoDisturbUpdate(settings: BleNoDisturbSettings?) {
            super.onNoDisturbUpdate(settings)
        }

        override fun onReadSedentariness(settings: BleSedentarinessSettings?) {
            super.onReadSedentariness(settings)
        }

        override fun onReadPressureTimingMeasurement(measurement: BlePressureTimingMeasurement?) {
            super.onReadPressureTimingMeasurement(measurement)
        }

        override fun onReadTemperatureDetecting(detecting: BleTemperatureDetecting?) {
            super.onReadTemperatureDetecting(detecting)
        }

        override fun onEarphoneKeyUpdate(key: BleEarphoneKey?) {
            super.onEarphoneKeyUpdate(key)
        }

        override fun onReadEarphoneKey(key: BleEarphoneKey?) {
            super.onReadEarphoneKey(key)
        }

        // Settings read from or pushed by the device, such as languages, sleep notify and GoMore
        // settings, are forwarded unchanged; the row never reads them.
        override fun onDeviceLanguages2Update(deviceLanguages2: BleDeviceLanguages2?) {
            super.onDeviceLanguages2Update(deviceLanguages2)
        }

        override fun onSleepNotifyUpdate(notify: BleSleepNotify?) {
            super.onSleepNotifyUpdate(notify)
        }

        override fun onReadGoMoreSettings(goMoreSettings: BleGoMoreSettings?) {
            super.onReadGoMoreSettings(goMoreSettings)
        }

        override fun onReadHrvBaseLine(hrvBaseLine: BleHrvBaseLine?) {
            super.onReadHrvBaseLine(hrvBaseLine)
        }

        override fun onReadHrMonitoringSettingsV2(interval: Int) {
            super.onReadHrMonitoringSettingsV2(interval)
        }

        override fun onGameControlUpdate(controlValue: BleGameControl?) {
            super.onGameControlUpdate(controlValue)
        }

        override fun onCheckInEveryDayUpdate(checkInEveryDay: BleCheckInEveryDay?) {
            super.onCheckInEveryDayUpdate(checkInEveryDay)
        }

        override fun onReadCheckInEveryDay(checkInEveryDay: BleCheckInEveryDay?) {
            super.onReadCheckInEveryDay(checkInEveryDay)
        }

        override fun onSessionStateChange(state: Boolean) {
            super.onSessionStateChange(state)
        }

        override fun onReadOptionalMapAuthInfo(optionalMapAuthInfo: BleOptionalMapAuthInfo?) {
            super.onReadOptionalMapAuthInfo(optionalMapAuthInfo)
        }

        override fun onReadMindStatus(values: MutableList<BleMindStatus>?) {
            super.onReadMindStatus(values)
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(v2: BleAICoachBeforePlanV2?) {
            super.onUpdateAICoachGenerateBeforeInfoV2(v2)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(v2: BleAICoachBeforePlanV2?) {
            super.onReadAICoachGenerateBeforeInfoV2(v2)
        }

        override fun onReadAICoachPlanV2(coachingPlan: BleAICoachGeneratePlanV2?) {
            super.onReadAICoachPlanV2(coachingPlan)
        }

        override fun onAICoachGeneratePlanUpdate(index: Int) {
            super.onAICoachGeneratePlanUpdate(index)
        }

        override fun onDeleteAICoachPlan() {
            super.onDeleteAICoachPlan()
        }

        override fun onUpdateAICoachLeaveDay(leaveDay: BleLeaveDay?) {
            super.onUpdateAICoachLeaveDay(leaveDay)
        }

        override fun onReadCoachingIds(info: BleCoachingIds?) {
            super.onReadCoachingIds(info)
        }

        // Both V1 coaching callbacks behave like their V2 counterparts above: forwarded to super
        // with the argument unchanged.
        override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan?) { // V1
            super.onReadAICoachPlan(plan)
        }

        override fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan?) { // V1
            super.onReadAICoachGenerateBeforeInfo(plan)
        }

        override fun onHRWarningSet(settings: BleHrWarningSettings?) {
            super.onHRWarningSet(settings)
        }

        override fun onChatVoiceUpdate(chatVoice: BleChatVoice?) {
            super.onChatVoiceUpdate(chatVoice)
        }

        override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
            super.onReadBloodPressureCalibration(calibration)
        }

        override fun onCPGiftsInfoUpdate(giftsInfo: BleCPGiftsInfo?) {
            super.onCPGiftsInfoUpdate(giftsInfo)
        }

        override fun onReadSOSSettings(settings: BleSOSSettings?) {
            super.onReadSOSSettings(settings)
        }

        override fun onSOSSettingsUpdate(settings: BleSOSSettings?) {
            super.onSOSSettingsUpdate(settings)
        }

        override fun onCPChatUpdate(chat: BleCPChat?) {
            super.onCPChatUpdate(chat)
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

        override fun onReadCPUserInfo(userInfo: BleCPUserInfo?) {
            super.onReadCPUserInfo(userInfo)
        }

        override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
            super.onReadHeartRateZones(zones)
        }

        override fun onReadGestureWake2(gestureWake: BleGestureWake2?) {
            super.onReadGestureWake2(gestureWake)
        }

        override fun onGestureWake2Update(gestureWake: BleGestureWake2?) {
            super.onGestureWake2Update(gestureWake)
        }

        override fun onReadEarphonePower(power: BleEarphonePower?) {
            super.onReadEarphonePower(power)
        }

        override fun onReadEarphoneInfo(info: BleEarphoneInfo?) {
            super.onReadEarphoneInfo(info)
        }

        override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
            super.onEarphoneStateUpdate(state)
        }

        override fun onReadEarphoneState(state: BleEarphoneState?) {
            super.onReadEarphoneState(state)
        }

        // A language change does not re-run initView, so the label set from shockStringRes stays
        // as it was until the next initView call.
        override fun onReadLanguage(language: Int) {
            super.onReadLanguage(language)
        }

        override fun onReadScreenBrightnessSet(brightness: Int) {
            super.onReadScreenBrightnessSet(brightness)
        }

        override fun onScreenBrightnessSetUpdate(brightness: Int) {
            super.onScreenBrightnessSetUpdate(brightness)
        }

        override fun onReadNotificationSettings2(settings: BleNotificationSettings2?) {
            super.onReadNotificationSettings2(settings)
        }

        override fun onNotificationSettings2Update(settings: BleNotificationSettings2?) {
            super.onNotificationSettings2Update(settings)
        }

        override fun onUpdateBAC(bac: BleBAC?) {
            super.onUpdateBAC(bac)
        }

        override fun onReadTemperature(temperatures: MutableList<BleTemperature>?) {
            super.onReadTemperature(temperatures)
        }

        override fun onReadBAC(bacs: MutableList<BleBAC>?) {
            super.onReadBAC(bacs)
        }

        override fun onUpdateTemperature(temperature: BleTemperature?) {
            super.onUpdateTemperature(temperature)
        }

        override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick?) {
            super.onPersonalizedReminderClick(click)
        }

        override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
            super.onReceiveFilePacket(packet)
        }

        override fun onReadFilePath(audioBookList: BleAppAudioBookList?) {
            super.onReadFilePath(audioBookList)
        }

        override fun onChatAppUpdate(chatApp: BleChatApp?) {
            super.onChatAppUpdate(chatApp)
        }

        override fun onReadChatApp(chatApp: BleChatApp?) {
            super.onReadChatApp(chatApp)
        }

        override fun onBleVideoCallInfo(info: BleVideoCallInfo?) {
            super.onBleVideoCallInfo(info)
        }

        override fun onReadWatchFaceSwitch(value: Int) {
            super.onReadWatchFaceSwitch(value)
        }

        override fun onReadGpsFirmwareVersion(version: String?) {
            super.onReadGpsFirmwareVersion(version)
        }

        override fun onReadNetworkFirmwareVersion(version: String?) {
            super.onReadNetworkFirmwareVersion(version)
        }

        override fun onReadSDCardInfo(info: BleSDCardInfo?) {
            super.onReadSDCardInfo(info)
        }

        override fun onReadPressure(pressures: MutableList<BlePressure>?) {
            super.onReadPressure(pressures)
        }

        override fun onReceiveHRRaw(hrRaws: MutableList<BleHRRaw>?) {
            super.onReceiveHRRaw(hrRaws)
        }

        override fun onReceivePpgSHSY(ppgs: MutableList<BlePpgSHSY>?) {
            super.onReceivePpgSHSY(ppgs)
        }

        override fun onReceiveGSensorSHSY(gSensors: MutableList<BleGSensorSHSY>?) {
            super.onReceiveGSensorSHSY(gSensors)
        }

        override fun onSDCardInfoUpdate(info: BleSDCardInfo?) {
            super.onSDCardInfoUpdate(info)
        }

        override fun onReceiveGSensorMotion(motions: MutableList<BleGSensorMotion>?) {
            super.onReceiveGSensorMotion(motions)
        }

        override fun onReadTrainingStatus(statuses: MutableList<BleTrainingStatus>?) {
            super.onReadTrainingStatus(statuses)
        }

        override fun onUpdateAppSportState(state: BleAppSportState?) {
            super.onUpdateAppSportState(state)
        }

        override fun onCameraStateChange(state: Int) {
            super.onCameraStateChange(state)
        }

        override fun onSportEndNotifyUpdate(value: Int) {
            super.onSportEndNotifyUpdate(value)
        }

        override fun onPowerSaveModeStateChange(state: Int) {
            super.onPowerSaveModeStateChange(state)
        }

        override fun onWearWayUpdate(wearWay: Int) {
            super.onWearWayUpdate(wearWay)
        }

        override fun onMultiFileTransferResponse(status: Int) {
            super.onMultiFileTransferResponse(status)
        }

        override fun onMultiFileTransferReadFile(index: Int) {
            super.onMultiFileTransferReadFile(index)
        }

        override fun onDeviceRequestAGpsFile(value: String?) {
            super.onDeviceRequestAGpsFile(value)
        }

        override fun onGoogleNaviInfoUpdate(info: BleGoogleNaviInfo?) {
            super.onGoogleNaviInfoUpdate(info)
        }

        override fun onNotificationLightScreenSetUpdate(value: Int) {
            super.onNotificationLightScreenSetUpdate(value)
        }

        override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
            super.onDoubleScreenSettingsUpdate(settings)
        }

        override fun onReadNotificationLightScreenSet(value: Int) {
            super.onReadNotificationLightScreenSet(value)
        }

        override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings?) {
            super.onReadDoubleScreenSettings(settings)
        }

        override fun onXMLYBandSetUpdate(bandSet: BleXMLYBandSet?) {
            super.onXMLYBandSetUpdate(bandSet)
        }

        override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings?) {
            super.onReadBloodOxyGenSettings(settings)
        }

        override fun onReadEnergyRating(ratings: MutableList<BleEnergyRating>?) {
            super.onReadEnergyRating(ratings)
        }

        override fun onReadHydrationSettings(settings: BleHydrationSettings?) {
            super.onReadHydrationSettings(settings)
        }

        override fun onRequestLocation(value: Int) {
            super.onRequestLocation(value)
        }

        override fun onNaviInfoUpdate(info: BleNaviInfo?) {
            super.onNaviInfoUpdate(info)
        }

        override fun onBWNaviInfoUpdate(info: BleBWNaviInfo?) {
            super.onBWNaviInfoUpdate(info)
        }

        override fun onMedicationReminderDelete(id: Int) {
            super.onMedicationReminderDelete(id)
        }

        override fun onReadMedicationReminder(reminderList: MutableList<BleMedicationReminder>?) {
            super.onReadMedicationReminder(reminderList)
        }

        override fun onReadLanguagePackVersion(packVersion: BleLanguagePackVersion?) {
            super.onReadLanguagePackVersion(packVersion)
        }

        // Unlike onVibrationUpdate, this forwards to super and does not call initView. The
        // right-hand text changes only when onVibrationUpdate fires or initView runs for another
        // reason.
        override fun onVibrationUpdateV2(value: Int) {
            super.onVibrationUpdateV2(value)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onRecordControlUpdate(control: BleRecordControl?) {
            super.onRecordControlUpdate(control)
        }

        override fun onReadRecordControl(control: BleRecordControl?) {
            super.onReadRecordControl(control)
        }

        override fun onGestureWakeUpdate(gestureWake: BleGestureWake?) {
            super.onGestureWakeUpdate(gestureWake)
        }

        override fun onReadGestureWake(gestureWake: BleGestureWake?) {
            super.onReadGestureWake(gestureWake)
        }

        override fun onReadPackageStatus(status: BlePackageStatus?) {
            super.onReadPackageStatus(status)
        }

        override fun onFindEarphoneUpdate(findEarphone: BleFindEarphone?) {
            super.onFindEarphoneUpdate(findEarphone)
        }

        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings?) {
            super.onDrinkWaterUpdate(settings)
        }

        override fun onReadEarphoneCall(value: Int) {
            super.onReadEarphoneCall(value)
        }

        override fun onPowerSaveModeState(state: Int) {
            super.onPowerSaveModeState(state)
        }

        override fun onHIDState(value: Int) {
            super.onHIDState(value)
        }
        override fun onHIDValueChange(value: Int) {
            super.onHIDValueChange(value)
        }

        override fun onUpdateHeartRate(heartRate: BleHeartRate?) {
            // High-rate data such as live heart rate passes to super without touching the UI, so
            // these events add no work for this row.
            super.onUpdateHeartRate(heartRate)
        }

        override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex?) {
            super.onWatchFaceIndexUpdate(index)
        }

        // Sync progress is forwarded only. The row does not refresh when a sync finishes; the
        // vibration text changes through onVibrationUpdate alone.
        override fun onSyncData(syncState: Int, bleKey: BleKey?) {
            super.onSyncData(syncState, bleKey)
        }

        // Binding changes reported here and in the two delete callbacks below do not re-run
        // initView. The isBound() check that picks the right-hand text is evaluated only when
        // initView runs, so the text reflects the bind state at that moment.
        override fun onIdentityCreate(status: Boolean, deviceInfo: BleDeviceInfo?) {
            super.onIdentityCreate(status, deviceInfo)
        }

        override fun onIdentityDelete(status: Boolean) {
            super.onIdentityDelete(status)
        }

        override fun onIdentityDeleteByDevice(status: Boolean) {
            super.onIdentityDeleteByDevice(status)
        }

        // Reading device info does not re-run the capability checks in initView, so visibility
        // stays as computed on the last call.
        override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo?) {
            super.onReadDeviceInfo(deviceInfo)
        }

        override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
            super.onDeviceSMSQuickReply(reply)
        }

        override fun onReadDeviceFile(deviceFile: BleDeviceFile?) {
            super.onReadDeviceFile(deviceFile)
        }

        override fun onDeleteFileResponse(status: Int) {
            super.onDeleteFileResponse(status)
        }

        override fun onDeviceFileUpdate(deviceFile: BleDeviceFile?) {
            super.onDeviceFileUpdate(deviceFile)
        }

        override fun onFactoryTestUpdate(factoryTest: BleFactoryTest?) {
            super.onFactoryTestUpdate(factoryTest)
        }

        override fun onReadDeviceLanguages(languages: BleDeviceLanguages?) {
            super.onReadDeviceLanguages(languages)
        }

        override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
            super.onReceiveRecordPacket(packet)
        }

        override fun onAICommandUpdate(command: BleAICommand?) {
            super.onAICommandUpdate(command)
        }

        override fun onBleGolfScore(score: BleGolfScore?) {
            super.onBleGolfScore(score)
        }

        override fun onReadAppInfoList(appInfoList: BleAppInfoList?) {
            super.onReadAppInfoList(appInfoList)
        }

        override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure?) {
            super.onUpdateBloodPressure(bloodPressure)
        }

        override fun onDeviceOpUpdate(op: Int) {
            super.onDeviceOpUpdate(op)
        }

        override fun onReadDeviceInfo2(deviceInfo: BleDeviceInfo2?) {
            super.onReadDeviceInfo2(deviceInfo)
        }

        override fun onCaloriesGoalUpdate(goal: Int) {
            super.onCaloriesGoalUpdate(goal)
        }

        override fun onReadCaloriesGoal(goal: Int) {
            super.onReadCaloriesGoal(goal)
        }

        override fun onDeviceConnecting(status: Boolean) {
            super.onDeviceConnecting(status)
        }

        override fun onFallSetUpdate(value: Int) {
            super.onFallSetUpdate(value)
        }

        override fun onStepGoalUpdate(goal: Int) {
            super.onStepGoalUpdate(goal)
        }

        override fun onReadStepGoal(goal: Int) {
            super.onReadStepGoal(goal)
        }

        // OTA status is forwarded only. Because visibility depends on isJl04OrJlB10Firmware, a
        // firmware change affects the row only on the next initView call.
        override fun onOTA(status: Boolean) {
            super.onOTA(status)
        }

        override fun onDistanceGoalUpdate(goal: Int) {
            super.onDistanceGoalUpdate(goal)
        }

        override fun onReadDistanceGoal(goal: Int) {
            super.onReadDistanceGoal(goal)
        }

        override fun onReadSportDurationGoal(goal: Int) {
            super.onReadSportDurationGoal(goal)
        }

        // A reply to any command, including a write of the vibration value, does not refresh the
        // row; the displayed value follows onVibrationUpdate only.
        override fun onCommandReply(key: BleKey?, keyFlag: BleKeyFlag?, success: Boolean) {
            super.onCommandReply(key, keyFlag, success)
        }

        // A timed-out command is forwarded too, so the row keeps whatever text it showed before
        // the command was sent.
        override fun onCommandSendTimeout(key: BleKey?, keyFlag: BleKeyFlag?) {
            super.onCommandSendTimeout(key, keyFlag)
        }

        override fun onHanBaoVibrationStateChange(state: Int) {
            super.onHanBaoVibrationStateChange(state)
        }

        override fun onClassicBluetoothStateChange(state: Int) {
            super.onClassicBluetoothStateChange(state)
        }

        override fun onReadCalorieIntake(intakes: MutableList<BleCalorieIntake>?) {
            super.onReadCalorieIntake(intakes)
        }

        override fun onTeamSportDataUpdate(data: BleTeamSportData?) {
            super.onTeamSportDataUpdate(data)
        }

        override fun onTeamSportStateUpdate(state: BleTeamSportState?) {
            super.onTeamSportStateUpdate(state)
        }

        override fun onWorldClockDelete(id: Int) {
            super.onWorldClockDelete(id)
        }

        override fun onReadUiPackVersion(version: String?) {
            super.onReadUiPackVersion(version)
        }

        override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
            super.onReadRingVibrationSet(settings)
        }

        override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings?) {
            super.onRingVibrationSetUpdate(settings)
        }

        override fun onStockDelete(id: Int) {
            super.onStockDelete(id)
        }

        // One of two onReadStock overloads. Kotlin picks this one for a Boolean argument; the
        // other takes a list of BleStock.
        override fun onReadStock(status: Boolean) {
            super.onReadStock(status)
        }

        override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm?) {
            super.onMedicationAlarmAdd(alarm)
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm?) {
            super.onMedicationAlarmUpdate(alarm)
        }

        override fun onMedicationAlarmDelete(id: Int) {
            super.onMedicationAlarmDelete(id)
        }

        override fun onAlarmAdd(alarm: BleAlarm?) {
            super.onAlarmAdd(alarm)
        }

        override fun onAlarmUpdate(alarm: BleAlarm?) {
            super.onAlarmUpdate(alarm)
        }

        override fun onAlarmDelete(id: Int) {
            super.onAlarmDelete(id)
        }

        // Transfer progress for streams is forwarded with all five arguments unchanged; the row
        // shows no progress of its own.
        override fun onStreamProgress(reading: Boolean, reduce: Int, totalSize: Int, currentSize: Int, bleKey: BleKey?) {
            super.onStreamProgress(reading, reduce, totalSize, currentSize, bleKey)
        }

        override fun onBacklightUpdate(value: Int) {
            super.onBacklightUpdate(value)
        }

        override fun onReadBacklight(value: Int) {
            super.onReadBacklight(value)
        }

        // Reads of stored records, from workouts down through this block, are forwarded to super
        // unchanged and never reach the row's views.
        override fun onReadWorkout(workouts: MutableList<BleWorkout>?) {
            super.onReadWorkout(workouts)
        }

        override fun onReadActivity(activities: MutableList<BleActivity>?) {
            super.onReadActivity(activities)
        }

        override fun onReadActivityDetail(detail: BleActivityDetail?) {
            super.onReadActivityDetail(detail)
        }

        override fun onReadSleep(sleeps: MutableList<BleSleep>?) {
            super.onReadSleep(sleeps)
        }

        override fun onReadSleepQuality(quality: BleSleepQuality?) {
            super.onReadSleepQuality(quality)
        }

        override fun onReadHeartRate(heartRates: MutableList<BleHeartRate>?) {
            super.onReadHeartRate(heartRates)
        }

        override fun onReadBodyStatus(statuses: MutableList<BleBodyStatus>?) {
            super.onReadBodyStatus(statuses)
        }

        override fun onReadTemperatureUnit(unit: Int) {
            super.onReadTemperatureUnit(unit)
        }

        override fun onReadBloodPressure(bloodPressures: MutableList<BleBloodPressure>?) {
            super.onReadBloodPressure(bloodPressures)
        }

        override fun onReadRespiratoryRate(rates: MutableList<BleRespiratoryRate>?) {
            super.onReadRespiratoryRate(rates)
        }

        override fun onReadFoodBalance(balances: MutableList<BleFoodBalance>?) {
            super.onReadFoodBalance(balances)
        }

        override fun onReadAddressBook(addressBook: BleAddressBook?) {
            super.onReadAddressBook(addressBook)
        }

        override fun onReadAlarm(alarms: MutableList<BleAlarm>?) {
            super.onReadAlarm(alarms)
        }

        override fun onReadWorldClock(worldClocks: MutableList<BleWorldClock>?) {
            super.onReadWorldClock(worldClocks)
        }

        override fun onReadSleepMonitoringMode(mode: Int) {
            super.onReadSleepMonitoringMode(mode)
        }

        override fun onReadUnit(unit: Int) {
            super.onReadUnit(unit)
        }

        override fun onReadFallSet(value: Int) {
            super.onReadFallSet(value)
        }

        override fun onReadVoiceControl(value: Int) {
            super.onReadVoiceControl(value)
        }

        override fun onReadSleepSet(value: Int) {
            super.onReadSleepSet(value)
        }

        override fun onReadDateFormat(format: Int) {
            super.onReadDateFormat(format)
        }

        override fun onReadBloodOxygen(bloodOxygens: MutableList<BleBloodOxygen>?) {
            super.onReadBloodOxygen(bloodOxygens)
        }

        override fun onReadPower(power: Int) {
            super.onReadPower(power)
        }

        override fun onReadRri(rris: MutableList<BleRri>?) {
            super.onReadRri(rris)
        }

        override fun onReadAvgHeartRate(heartRates: MutableList<BleAvgHeartRate>?) {
            super.onReadAvgHeartRate(heartRates)
        }

        override fun onReadVitalityValue(vitalities: MutableList<BleVitality>?) {
            super.onReadVitalityValue(vitalities)
        }

        override fun onReadSleepRaw(sleepRaw: ByteArray?) {
            super.onReadSleepRaw(sleepRaw)
        }

        override fun onReadUserProfile(profile: BleUserProfile?) {
            super.onReadUserProfile(profile)
        }

        override fun onReadBleHrv(hrvs: MutableList<BleHrv>?) {
            super.onReadBleHrv(hrvs)
        }

        override fun onReadEcg(ecgs: MutableList<BleEcg>?) {
            super.onReadEcg(ecgs)
        }

        override fun onReadEcgSettings(settings: BleEcgSettings?) {
            super.onReadEcgSettings(settings)
        }

        override fun onReadSosCallLog(callLogs: MutableList<BleSosCallLog>?) {
            super.onReadSosCallLog(callLogs)
        }

        override fun onReadSosContact(contact: BleSosContact?) {
            super.onReadSosContact(contact)
        }

        override fun onReadAppSportState(state: BleAppSportState?) {
            super.onReadAppSportState(state)
        }

        override fun onReadPower2(power: BlePower2?) {
            super.onReadPower2(power)
        }

        override fun onDeviceSportDataUpdate(data: BleDeviceSportData?) {
            super.onDeviceSportDataUpdate(data)
        }

        override fun onReadSleepGoal(goal: Int) {
            super.onReadSleepGoal(goal)
        }

        override fun onSportLiveDataUpdate(data: BleSportLiveData?) {
            super.onSportLiveDataUpdate(data)
        }

        override fun onSportLiveCodeUpdate(code: BleSportLiveCode?) {
            super.onSportLiveCodeUpdate(code)
        }

        override fun onAppSportDataResponse(status: Boolean) {
            super.onAppSportDataResponse(status)
        }

        override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
            super.onReadDeviceUniqueDataSettings(settings)
        }

        override fun onReceiveGSensorRaw(raws: MutableList<BleGSensorRaw>?) {
            super.onReceiveGSensorRaw(raws)
        }

        override fun onReadBatteryUsage(usage: BleBatteryUsage?) {
            super.onReadBatteryUsage(usage)
        }

        override fun onIncomingCallStatus(status: Int) {
            super.onIncomingCallStatus(status)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
            super.onReadAlipaySettings(settings)
        }

        override fun onReadAlipayBindInfo(bindInfos: MutableList<BleAlipayBindInfo>?) {
            super.onReadAlipayBindInfo(bindInfos)
        }

        override fun onReadWechatPaySettings(settings: BleWechatPaySettings?) {
            super.onReadWechatPaySettings(settings)
        }

        override fun onAppOpUpdate(op: BleAppOp?) {
            super.onAppOpUpdate(op)
        }

        override fun onHighAntiAssistChange(state: Int) {
            super.onHighAntiAssistChange(state)
        }

        override fun onFollowSystemHour() {
            super.onFollowSystemHour()
        }

        override fun onFollowSystemLanguage(state: Boolean) {
            super.onFollowSystemLanguage(state)
        }

        override fun onFollowSystemDateFormat() {
            super.onFollowSystemDateFormat()
        }

        override fun onAutoPowerOffState(state: Int) {
            super.onAutoPowerOffState(state)
        }

        override fun onWatchFaceIdUpdate(handle: Boolean) {
            super.onWatchFaceIdUpdate(handle)
        }

        override fun onMeasurementUpdate(measurement: BleMeasurement?) {
            super.onMeasurementUpdate(measurement)
        }

        override fun onWatchFaceIndexCreate(handle: Boolean) {
            super.onWatchFaceIndexCreate(handle)
        }

        override fun onReadAppApiVersion(appApiVersion: String?) {
            super.onReadAppApiVersion(appApiVersion)
        }

        // Reading a firmware version does not re-run the firmware checks in initView; visibility
        // updates only when initView runs again.
        override fun onReadFirmwareVersion(firmwareVersion: String?) {
            super.onReadFirmwareVersion(firmwareVersion)
        }

        override fun onReadWearWayState(wearWayState: Int) {
            super.onReadWearWayState(wearWayState)
        }

        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId?) {
            super.onReadWatchFaceId(watchFaceId)
        }

        override fun onReadWatchFaceIndex(watchFaceIndex: BleWatchFaceIndex?) {
            super.onReadWatchFaceIndex(watchFaceIndex)
        }

        override fun onRealTimeMeasurement(bleRealTimeHeartRate: BleRealTimeMeasurement?) {
            super.onRealTimeMeasurement(bleRealTimeHeartRate)
        }

        override fun onReceiveMusicCommand(command: MusicCommand?) {
            super.onReceiveMusicCommand(command)
        }

        override fun onReadLocation(locationList: MutableList<BleLocation>?) {
            super.onReadLocation(locationList)
        }

        override fun onReceiveCmTrace(value: ByteArray?, isBoolean: Boolean) {
            super.onReceiveCmTrace(value, isBoolean)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo: BleGolfMapCacheInfo?) {
            super.onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo)
        }

        override fun onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo: BleGolfWatchMapInfo?) {
            super.onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo)
        }

        override fun onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo: BleGolfWatchVersionInfo?) {
            super.onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo)
        }

        override fun onReadGolfWatchScore(bleGolfWatchScore: BleGolfWatchScore?) {
            super.onReadGolfWatchScore(bleGolfWatchScore)
        }

        override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData?) {
            super.onBleThirdPartyDataUpdate(data)
        }

        override fun onCameraResponse(result: Boolean, state: Int) {
            super.onCameraResponse(result, state)
        }

        override fun onChatMessageUpdate(message: BleChatMessage?) {
            super.onChatMessageUpdate(message)
        }

        // A new connection does not re-run initView. Text set while no device was bound stays
        // empty until onVibrationUpdate fires or initView is called again.
        override fun onDeviceConnected(device: BluetoothDevice?) {
            super.onDeviceConnected(device)
        }

        override fun onHydrationUpdate(settings: BleHydrationSettings?) {
            super.onHydrationUpdate(settings)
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

        override fun onReadBacCalibration(calibration: BleBacCalibration?, keyFlag: BleKeyFlag?) {
            super.onReadBacCalibration(calibration, keyFlag)
        }

        override fun onReadBleAddress(address: String?) {
            super.onReadBleAddress(address)
        }

        override fun onReadBleGolfSportSwitch(sportSwitch: BleGolfSportSwitch?) {
            super.onReadBleGolfSportSwitch(sportSwitch)
        }

        override fun onReadBleLogText(logTexts: MutableList<BleLogText>?) {
            super.onReadBleLogText(logTexts)
        }

        override fun onReadBloodGlucose(bloodGlucoses: MutableList<BleBloodGlucose>?) {
            super.onReadBloodGlucose(bloodGlucoses)
        }

        override fun onReadClassicBluetoothState(state: Int) {
            super.onReadClassicBluetoothState(state)
        }

        override fun onReadDailyPower(powers: MutableList<BlePhysicalPower>?) {
            super.onReadDailyPower(powers)
        }

        override fun onReadDeviceFileV2(deviceFile: BleDeviceFile2?) {
            super.onReadDeviceFileV2(deviceFile)
        }

        override fun onReadDeviceLanguages2(languages: BleDeviceLanguages2?) {
            super.onReadDeviceLanguages2(languages)
        }

        override fun onReadDrinkWater(settings: BleDrinkWaterSettings?) {
            super.onReadDrinkWater(settings)
        }

        override fun onReadECGRealtime(realtime: BleECGRealtime?) {
            super.onReadECGRealtime(realtime)
        }

        override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
            super.onReadHanBaoSettings(settings)
        }

        override fun onReadHanBaoVibration(vibrations: MutableList<BleHanBaoVibration>?) {
            super.onReadHanBaoVibration(vibrations)
        }

        override fun onReadHourSystem(hourSystem: Int) {
            super.onReadHourSystem(hourSystem)
        }

        override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
            super.onReadHrMonitoringSettings(settings)
        }

        override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings?) {
            super.onReadHrvMonitoringSettings(settings)
        }

        override fun onReadLactateThreshold(thresholds: MutableList<BleLactateThreshold>?) {
            super.onReadLactateThreshold(thresholds)
        }

        override fun onReadMatchRecord(records: MutableList<BleMatchRecord>?) {
            super.onReadMatchRecord(records)
        }

        override fun onReadMatchRecord2(records: MutableList<BleMatchRecord2>?) {
            super.onReadMatchRecord2(records)
        }

        override fun onReadMatchRecord3(records: MutableList<BleMatchRecord3>?) {
            super.onReadMatchRecord3(records)
        }

        override fun onReadMedicationAlarm(alarms: MutableList<BleMedicationAlarm>?) {
            super.onReadMedicationAlarm(alarms)
        }

        override fun onReadMeetingReminder(reminders: MutableList<BleMeetingReminder>?) {
            super.onReadMeetingReminder(reminders)
        }

        override fun onReadMultiFileTransfer(fileList: BleMapFileList?) {
            super.onReadMultiFileTransfer(fileList)
        }

        override fun onReadOngoingDialogue(value: Int) {
            super.onReadOngoingDialogue(value)
        }

        override fun onReadRelaxReminder(reminder: BleRelaxReminder?) {
            super.onReadRelaxReminder(reminder)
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

        // The list overload of onReadStock, chosen by its MutableList<BleStock>? parameter; like
        // the Boolean one, it only calls super.
        override fun onReadStock(stocks: MutableList<BleStock>?) {
            super.onReadStock(stocks)
        }

        override fun onReadWatchFaceMaxSize(maxSize: BleWatchFaceMaxSize?) {
            super.onReadWatchFaceMaxSize(maxSize)
        }

        override fun onReadWeatherRealTime(status: Boolean) {
            super.onReadWeatherRealTime(status)
        }

        override fun onReadWorkout2(workouts: MutableList<BleWorkout2>?) {
            super.onReadWorkout2(workouts)
        }

        override fun onReadWorkout3(workouts: MutableList<BleWorkout3>?) {
            super.onReadWorkout3(workouts)
        }

        override fun onReadWorkout4(workouts: MutableList<BleWorkout4>?) {
            super.onReadWorkout4(workouts)
        }

        override fun onReceiveLocationGga(locationGga: BleLocationGga?) {
            super.onReceiveLocationGga(locationGga)
        }

        override fun onReceiveLocationGsv(locationGsvs: MutableList<BleLocationGsv>?) {
            super.onReceiveLocationGsv(locationGsvs)
        }

        override fun onSGTestUpdate(test: BleSGTest?) {
            super.onSGTestUpdate(test)
        }

        override fun onSGTtsUpdate(tts: BleSGTts?) {
            super.onSGTtsUpdate(tts)
        }

        override fun onSeaLevelPressureSet(status: Boolean) {
            super.onSeaLevelPressureSet(status)
        }

        override fun onSosContactUpdate(contact: BleSosContact?) {
            super.onSosContactUpdate(contact)
        }

        // The last override in the object; like all but onVibrationUpdate, it only forwards to the
        // BleHandleCallback implementation.
        override fun onUserProfileUpdate(profile: BleUserProfile?) {
            super.onUserProfileUpdate(profile)
        }
    }

    /**
     * super.onAttach runs first, so the base item finishes its attach work before the callback is
     * registered and can call initView. The try/catch covers any Exception from registration: the
     * stack trace is printed and attaching carries on. The row is then shown without live
     * vibration updates until it is attached again.
     */
    override fun onAttach(itemHolder: DslViewHolder, position: Int) {
        super.onAttach(itemHolder, position)
        try {
            // Registers the exact object held in mBleHandleCallback, which onDetach later passes
            // to removeHandleCallback.
            BleConnector.addHandleCallback(mBleHandleCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removal happens before super.onDetach, so no vibration event can call initView once the base
     * item has begun detaching. Unlike registration, removal is not wrapped in try/catch. An
     * exception here propagates and super.onDetach is not reached.
     */
    override fun onDetach(itemHolder: DslViewHolder, position: Int) {
        // 解绑
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Runs last, after the callback is removed, so the base detach work sees no further
        // updates from this item.
        super.onDetach(itemHolder, position)
    }

}
