/*
 * Shows the connected watch's app store on two pages, a full catalog and the user's own apps, and
 * keeps both pages in step with what the watch reports over BLE. When the view is built it sends
 * an APP_OP read and an SD card read. The BleAppInfoList that arrives in onReadAppInfoList is
 * merged with a catalog from AppStoreFileManager into a tool list and a game list, and both
 * fragments receive the result. One BleHandleCallback, registered in init and removed in
 * onDestroy, sends install status, transfer progress and storage replies back into
 * AllAppStoreFragment and into the storage text fields. initFragments must assign the fragment
 * fields before any of these callbacks fires.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.ByteUnits
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.CoroutineLauncher
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.Subscribe
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreFileManager
import com.telnevio.smartv3.model.AppStoreItemList
import com.telnevio.smartv3.model.AppStoreItemType
import com.telnevio.smartv3.model.changAppStoreCurrentCategory
import com.telnevio.smartv3.model.getAppStoreIcon
import com.telnevio.smartv3.ui.device.fragment.AllAppStoreFragment
import com.telnevio.smartv3.ui.device.fragment.MyAppStoreFragment
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAICoachBeforePlan
import com.valrevia.smable3.entity.BleAICoachBeforePlanV2
import com.valrevia.smable3.entity.BleAICommand
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleActivityDetail
import com.valrevia.smable3.entity.BleAddressBook
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAppAudioBookList
import com.valrevia.smable3.entity.BleAppInfo
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleAvgHeartRate
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBWNaviInfo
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
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleCheckInEveryDay
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleCyWeeAlgorithm
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleDeviceFile2
import com.valrevia.smable3.entity.BleDeviceInfo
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
import com.valrevia.smable3.entity.BleGolfSportSwitch
import com.valrevia.smable3.entity.BleGolfWatchMapInfo
import com.valrevia.smable3.entity.BleGolfWatchScore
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
import com.valrevia.smable3.entity.BleIPCInfo
import com.valrevia.smable3.entity.BleIPCOTAState
import com.valrevia.smable3.entity.BleIPCState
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
import com.valrevia.smable3.entity.BleSosContact
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleTeamSportData
import com.valrevia.smable3.entity.BleTeamSportState
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleTemperatureDetecting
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
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.BleXMLYBandSet
import com.valrevia.smable3.entity.MusicCommand

class AppStoreActivity : BaseFragmentPagerActivity() {
    /**
     * Assigned only in initFragments and read directly by several callback handlers, so a handler
     * that ran before initFragments would throw UninitializedPropertyAccessException; its
     * isNeedToDownloadFile and isSync flags steer how install status and stream progress are
     * reported.
     */
    lateinit var mAllAppStoreFragment: AllAppStoreFragment
    /**
     * Assigned in initFragments; in this class it is only handed the rebuilt category list through
     * upData, the same list the all-apps page receives.
     */
    lateinit var mMyAppStoreFragment: MyAppStoreFragment
    /**
     * Looked up with findViewById on first access and then cached by lazy, so it must not be read
     * before the activity's layout is in place; initView is the only reader here.
     */
    val table: TabLayout by lazy { findViewById(R.id.table) }

    /**
     * Game entries rebuilt by checkAppStoreList, which clears and refills this same instance on
     * every rebuild instead of replacing it; the instance itself, not a copy made here, is wrapped
     * into the game category of mAppStoreItemList.
     */
    val mAppStoreGameItem = mutableListOf<AppStoreDataItem>()
    /**
     * Tool entries, rebuilt the same way as mAppStoreGameItem and wrapped into the tool category.
     */
    val mAppStoreToolItem = mutableListOf<AppStoreDataItem>()
    /**
     * After a completed rebuild this holds exactly two categories, tool first and game second, and
     * it is the list both fragments receive through upData.
     */
    val mAppStoreItemList = mutableListOf<AppStoreItemList>()
    /**
     * Total storage text. It stays empty until watchFreeSpaceToText first runs, and then it joins
     * a formatted size with a bracketed figure derived from the gigabyte value.
     */
    var totalDeviceStorage: String = ""
    /**
     * Free storage text. It stays empty until watchFreeSpaceToText first runs and keeps its last
     * value whenever a reply is skipped.
     */
    var freeSizeDeviceStorage: String = ""
    private val TAG = "AppStoreActivity"

    private val loadTimeOut = 0xff

    /**
     * Registered with BleConnector in init and removed in onDestroy. Only the SD card, app op, app
     * list, stream progress and command reply handlers add behaviour. Every other override only
     * delegates to the interface's default through super, so replies of those kinds do nothing
     * particular on this screen.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onMedicationReminderUpdate(reminder: BleMedicationReminder) {
            super.onMedicationReminderUpdate(reminder)
        }

        override fun onMedicationReminderDelete(id: Int) {
            super.onMedicationReminderDelete(id)
        }

        override fun onHourSystemUpdate(value: Int) {
            super.onHourSystemUpdate(value)
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }

        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            super.onCommandSendTimeout(key, flag)
        }

        override fun onReadRestingHeartRate(restingHeartRate: Int) {
            super.onReadRestingHeartRate(restingHeartRate)
        }

        override fun onGestureWakeUpdate(gestureWake: BleGestureWake) {
            super.onGestureWakeUpdate(gestureWake)
        }

        override fun onReadDrinkWater(settings: BleDrinkWaterSettings?) {
            super.onReadDrinkWater(settings)
        }

        override fun onReadBloodOxygen(list: List<BleBloodOxygen>?) {
            super.onReadBloodOxygen(list)
        }

        override fun onReadBloodPressure(list: List<BleBloodPressure>) {
            super.onReadBloodPressure(list)
        }

        override fun onReadRespiratoryRate(list: MutableList<BleRespiratoryRate>) {
            super.onReadRespiratoryRate(list)
        }

        override fun onReadSOSSettings(settings: BleSOSSettings?) {
            super.onReadSOSSettings(settings)
        }

        override fun onReadSleepSet(sleepSet: Int) {
            super.onReadSleepSet(sleepSet)
        }

        override fun onDeleteFileResponse(index: Int) {
            super.onDeleteFileResponse(index)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onFindWatchUpdate(flag: Int) {
            super.onFindWatchUpdate(flag)
        }

        override fun onCaloriesGoalUpdate(goal: Int) {
            super.onCaloriesGoalUpdate(goal)
        }

        override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
            super.onReadHanBaoSettings(settings)
        }

        override fun onReadWorkout(list: List<BleWorkout?>?) {
            super.onReadWorkout(list)
        }

        override fun onReadTrainingStatus(list: List<BleTrainingStatus?>?) {
            super.onReadTrainingStatus(list)
        }

        override fun onHRWarningSet(settings: BleHrWarningSettings) {
            super.onHRWarningSet(settings)
        }

        override fun onLoveTapUserDelete(id: Int) {
            super.onLoveTapUserDelete(id)
        }

        override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo) {
            // Because let is inline, the return below is a non-local return from onReadSDCardInfo
            // itself. A reply with a total of 0 or less therefore leaves totalDeviceStorage and
            // freeSizeDeviceStorage at their previous values instead of overwriting them with zero
            // sizes.
            sdCardInfo?.mTotalSize?.let { total ->
                // 判断total不等于0才执行下面的操作
                if (total <= 0) return

                watchFreeSpaceToText(sdCardInfo)
            }
        }

        override fun onReadSleepQualityScore(score: Int) {
            super.onReadSleepQualityScore(score)
        }

        override fun onReadSportDurationGoal(value: Int) {
            super.onReadSportDurationGoal(value)
        }

        override fun onPowerSaveModeState(mode: Int) {
            super.onPowerSaveModeState(mode)
        }

        override fun onReadAvgHeartRate(list: List<BleAvgHeartRate>) {
            super.onReadAvgHeartRate(list)
        }

        override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
            super.onLoveTapUserUpdate(user)
        }

        override fun onReadStock(list: MutableList<BleStock>) {
            super.onReadStock(list)
        }

        override fun onReadAppSportState(state: BleAppSportState) {
            super.onReadAppSportState(state)
        }

        override fun onSportLiveDataUpdate(data: BleSportLiveData?) {
            super.onSportLiveDataUpdate(data)
        }

        override fun onSleepNotifyUpdate(notify: BleSleepNotify) {
            super.onSleepNotifyUpdate(notify)
        }

        override fun onWatchFaceIndexCreate(isOk: Boolean) {
            super.onWatchFaceIndexCreate(isOk)
        }

        override fun onReadBloodPressureCalibration(bpc: BleBloodPressureCalibration) {
            super.onReadBloodPressureCalibration(bpc)
        }

        override fun onUpdateWatchFaceSwitch(isOn: Boolean) {
            super.onUpdateWatchFaceSwitch(isOn)
        }

        override fun onReadEnergyRating(list: List<BleEnergyRating?>?) {
            super.onReadEnergyRating(list)
        }

        override fun onIdentityCreate(enable: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            super.onIdentityCreate(enable, bleDeviceInfo)
        }

        override fun onReadPressure(list: List<BlePressure>) {
            super.onReadPressure(list)
        }

        override fun onReadDeviceFile(bleDeviceFile: BleDeviceFile?) {
            super.onReadDeviceFile(bleDeviceFile)
        }

        override fun onReadBloodGlucose(bloodGlucose: MutableList<BleBloodGlucose>) {
            super.onReadBloodGlucose(bloodGlucose)
        }

        override fun onWorldClockDelete(id: Int) {
            super.onWorldClockDelete(id)
        }

        override fun onSyncData(height: Int, key: BleKey) {
            super.onSyncData(height, key)
        }

        override fun onReadMeetingReminder(list: List<BleMeetingReminder?>?) {
            super.onReadMeetingReminder(list)
        }

        override fun onWatchPasswordUpdate(password: BleSettingWatchPassword?) {
            super.onWatchPasswordUpdate(password)
        }

        override fun onFindEarphoneUpdate(obj: BleFindEarphone?) {
            super.onFindEarphoneUpdate(obj)
        }

        override fun onReadLanguage(language: Int) {
            super.onReadLanguage(language)
        }

        override fun onReceiveRealtimeLog(realtimeLog: BleRealtimeLog?) {
            super.onReceiveRealtimeLog(realtimeLog)
        }

        override fun onOTA(progress: Boolean) {
            super.onOTA(progress)
        }

        override fun onDoubleScreenSettingsUpdate(doubleScreenSettings: BleDoubleScreenSettings) {
            super.onDoubleScreenSettingsUpdate(doubleScreenSettings)
        }

        override fun onFallSetUpdate(isOn: Int) {
            super.onFallSetUpdate(isOn)
        }

        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings?) {
            super.onNoDisturbUpdate(noDisturbSettings)
        }

        override fun onContactUsStateChange(status: Int) {
            super.onContactUsStateChange(status)
        }

        override fun onWatchFaceIndexUpdate(bleWatchFaceIndex: BleWatchFaceIndex) {
            super.onWatchFaceIndexUpdate(bleWatchFaceIndex)
        }

        override fun onDistanceGoalUpdate(value: Int) {
            super.onDistanceGoalUpdate(value)
        }

        override fun onSessionStateChange(connected: Boolean) {
            super.onSessionStateChange(connected)
        }

        override fun onHIDValueChange(keyValue: Int) {
            super.onHIDValueChange(keyValue)
        }

        override fun onGameControlUpdate(bleGameControl: BleGameControl) {
            super.onGameControlUpdate(bleGameControl)
        }

        override fun onReadWorldClock(list: List<BleWorldClock?>?) {
            super.onReadWorldClock(list)
        }

        override fun onAutoPowerOffState(state: Int) {
            super.onAutoPowerOffState(state)
        }

        override fun onRingVibrationSetUpdate(bleRingVibrationSettings: BleRingVibrationSettings?) {
            super.onRingVibrationSetUpdate(bleRingVibrationSettings)
        }

        override fun onReadSleepRiskLevel(sleepRiskLevel: Int) {
            super.onReadSleepRiskLevel(sleepRiskLevel)
        }

        override fun onIdentityDeleteByDevice(isOk: Boolean) {
            super.onIdentityDeleteByDevice(isOk)
        }

        override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
            super.onLoveTapUpdate(loveTap)
        }

        override fun onReceiveMusicCommand(value: MusicCommand) {
            super.onReceiveMusicCommand(value)
        }

        override fun onReadLocation(list: MutableList<BleLocation>) {
            super.onReadLocation(list)
        }

        override fun onReadClassicBluetoothState(state: Int) {
            super.onReadClassicBluetoothState(state)
        }

        override fun onReadDeviceUniqueDataSettings(deviceUniqueDataSettings: BleDeviceUniqueDataSettings?) {
            super.onReadDeviceUniqueDataSettings(deviceUniqueDataSettings)
        }

        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {
            super.onReceiveRecordPacket(recordPacket)
        }

        override fun onIPCWifiInfoUpdate(wifiInfo: BleIPCWifiInfo?) {
            super.onIPCWifiInfoUpdate(wifiInfo)
        }

        override fun onCPTodoUpdate(cpTodo: BleCPTodo?) {
            super.onCPTodoUpdate(cpTodo)
        }

        override fun onReadDeviceFileV2(file: BleDeviceFile2) {
            super.onReadDeviceFileV2(file)
        }

        override fun onCameraResponse(
            filePackage: Boolean,
            cameraOperation: Int
        ) {
            super.onCameraResponse(filePackage, cameraOperation)
        }

        override fun onAppOpUpdate(appOp: BleAppOp) {
            BleLogger.debug("AppStoreActivity onAppOpUpdate $appOp")
            // Only status 1 and status 2 are acted on; any other mStatus is logged above and
            // otherwise ignored.
            when (appOp.mStatus) {
                1 -> {
                    // When AllAppStoreFragment has a pending download, status 1 closes it. The
                    // flag is cleared before progress is pushed as 100 of 100, so a repeated
                    // status 1 takes the other branch and is not reported as a second completion.
                    if (mAllAppStoreFragment.isNeedToDownloadFile) {
                        mAllAppStoreFragment.isNeedToDownloadFile = false
                        mAllAppStoreFragment.syncProgress(100f, 100f)
                    } else {
                        // With no pending download, status 1 is passed to
                        // changAppStoreCurrentCategory with the package named in the reply.
                        changAppStoreCurrentCategory(appOp.mPackage)
                    }
                }

                2 -> {
                    // Status 2 resets the progress display to 0 of 0 and then asks the watch for
                    // its app list again, so both pages can be rebuilt when the new list arrives
                    // in onReadAppInfoList.
                    mAllAppStoreFragment.syncProgress(0f, 0f)
                    // The request is launched in lifecycleScope, which is cancelled when the
                    // activity is destroyed, so the re-request is tied to this screen's lifetime.
                    CoroutineLauncher.launch(lifecycleScope) {
                        getAppStoreList()
                    }
                }
            }
        }

        override fun onRecordControlUpdate(recordControl: BleRecordControl) {
            super.onRecordControlUpdate(recordControl)
        }

        override fun onHanBaoVibrationStateChange(type: Int) {
            super.onHanBaoVibrationStateChange(type)
        }

        override fun onReadCyWeeAlgorithm(cyWeeAlgorithm: BleCyWeeAlgorithm) {
            super.onReadCyWeeAlgorithm(cyWeeAlgorithm)
        }

        override fun onReadOfflineAsrSettings(offlineAsrSettings: BleOfflineAsrSettings?) {
            super.onReadOfflineAsrSettings(offlineAsrSettings)
        }

        override fun onReadHeartRate(list: List<BleHeartRate?>?) {
            super.onReadHeartRate(list)
        }

        override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
            super.onReadHeartRateZones(zones)
        }

        override fun onReadCalibrationData(calibrationData: BleCalibrationData?) {
            super.onReadCalibrationData(calibrationData)
        }

        override fun onReadEarphoneAncSettings(earphoneAncSettings: BleEarphoneAncSettings) {
            super.onReadEarphoneAncSettings(earphoneAncSettings)
        }

        override fun onReadDeviceLanguages(deviceLanguages: BleDeviceLanguages?) {
            super.onReadDeviceLanguages(deviceLanguages)
        }

        override fun onReadDeviceLanguages2(deviceLanguages2: BleDeviceLanguages2?) {
            super.onReadDeviceLanguages2(deviceLanguages2)
        }

        override fun onUserProfileUpdate(profile: BleUserProfile?) {
            super.onUserProfileUpdate(profile)
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(bleAICoachBeforePlan: BleAICoachBeforePlanV2?) {
            super.onUpdateAICoachGenerateBeforeInfoV2(bleAICoachBeforePlan)
        }

        override fun onMeetingReminderDelete(id: Int) {
            super.onMeetingReminderDelete(id)
        }

        override fun onCPChatUpdate(cpChat: BleCPChat?) {
            super.onCPChatUpdate(cpChat)
        }

        override fun onWatchFaceIdUpdate(isOk: Boolean) {
            super.onWatchFaceIdUpdate(isOk)
        }

        override fun onMeetingReminderUpdate(reminder: BleMeetingReminder?) {
            super.onMeetingReminderUpdate(reminder)
        }

        override fun onReadUserProfile(userProfile: BleUserProfile?) {
            super.onReadUserProfile(userProfile)
        }

        override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick?) {
            super.onPersonalizedReminderClick(click)
        }

        override fun onReceiveFilePacket(receiveFilePacket: BleReceiveFilePacket?) {
            super.onReceiveFilePacket(receiveFilePacket)
        }

        override fun onScreenBrightnessSetUpdate(bleScreenBrightness: Int) {
            super.onScreenBrightnessSetUpdate(bleScreenBrightness)
        }

        override fun onSosContactUpdate(sosContact: BleSosContact) {
            super.onSosContactUpdate(sosContact)
        }

        override fun onAICoachGeneratePlanUpdate(flag: Int) {
            super.onAICoachGeneratePlanUpdate(flag)
        }

        override fun onReadUnit(unit: Int) {
            super.onReadUnit(unit)
        }

        override fun onHydrationUpdate(hydrationSettings: BleHydrationSettings) {
            super.onHydrationUpdate(hydrationSettings)
        }

        override fun onCPListenerUpdate(cpListener: BleCPListener?) {
            super.onCPListenerUpdate(cpListener)
        }

        // Replies are only logged; a false result does not change any list, progress or storage
        // text on this screen.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, result: Boolean) {
            BleLogger.debug("AppStoreActivity onCommandReply $bleKey $bleKeyFlag -> $result")
        }

        override fun onFollowSystemDateFormat() {
            super.onFollowSystemDateFormat()
        }

        override fun onReadFilePath(audioBookList: BleAppAudioBookList?) {
            super.onReadFilePath(audioBookList)
        }

        override fun onReadDateFormat(dateFormat: Int) {
            super.onReadDateFormat(dateFormat)
        }

        override fun onFollowSystemLanguage(isAGps: Boolean) {
            super.onFollowSystemLanguage(isAGps)
        }

        override fun onBandKeyUpdate(key: BleBandKey) {
            super.onBandKeyUpdate(key)
        }

        override fun onUpdateBloodPressure(bp: BleBloodPressure?) {
            super.onUpdateBloodPressure(bp)
        }

        override fun onReadMedicationAlarm(list: MutableList<BleMedicationAlarm>) {
            super.onReadMedicationAlarm(list)
        }

        override fun onChatAppUpdate(chatApp: BleChatApp?) {
            super.onChatAppUpdate(chatApp)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onReadRecordControl(recordControl: BleRecordControl) {
            super.onReadRecordControl(recordControl)
        }

        override fun onIdentityDelete(isOk: Boolean) {
            super.onIdentityDelete(isOk)
        }

        override fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings?) {
            super.onReadNoDisturb(noDisturbSettings)
        }

        override fun onSOSSettingsUpdate(settings: BleSOSSettings) {
            super.onSOSSettingsUpdate(settings)
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm) {
            super.onMedicationAlarmUpdate(alarm)
        }

        override fun onBacklightUpdate(backlight: Int) {
            super.onBacklightUpdate(backlight)
        }

        override fun onAppSportDataResponse(isOn: Boolean) {
            super.onAppSportDataResponse(isOn)
        }

        override fun onReadBodyStatus(list: MutableList<BleBodyStatus>) {
            super.onReadBodyStatus(list)
        }

        override fun onClassicBluetoothStateChange(state: Int) {
            super.onClassicBluetoothStateChange(state)
        }

        override fun onReadAlarm(list: List<BleAlarm?>?) {
            super.onReadAlarm(list)
        }

        override fun onReadRelaxReminder(reminder: BleRelaxReminder) {
            super.onReadRelaxReminder(reminder)
        }

        override fun onReadWatchFaceMaxSize(size: BleWatchFaceMaxSize) {
            super.onReadWatchFaceMaxSize(size)
        }

        override fun onCPGiftsInfoUpdate(cpGiftsInfo: BleCPGiftsInfo?) {
            super.onCPGiftsInfoUpdate(cpGiftsInfo)
        }

        override fun onReadSleep(list: MutableList<BleSleep>) {
            super.onReadSleep(list)
        }

        override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings) {
            super.onReadHrMonitoringSettings(settings)
        }

        override fun onReadMultiFileTransfer(fileList: BleMapFileList) {
            super.onReadMultiFileTransfer(fileList)
        }

        override fun onIPCOTAStateUpdate(ipcOTAState: BleIPCOTAState?) {
            super.onIPCOTAStateUpdate(ipcOTAState)
        }

        override fun onRealTimeMeasurement(data: BleRealTimeMeasurement) {
            super.onRealTimeMeasurement(data)
        }

        override fun onDeviceRequestAGpsFile(packageVersion: String) {
            super.onDeviceRequestAGpsFile(packageVersion)
        }

        override fun onUpdateHeartRate(bp: BleHeartRate?) {
            super.onUpdateHeartRate(bp)
        }

        override fun onReadSleepGoal(goal: Int) {
            super.onReadSleepGoal(goal)
        }

        override fun onReadEarphonePower(earphonePower: BleEarphonePower?) {
            super.onReadEarphonePower(earphonePower)
        }

        override fun onReadSedentariness(sedentariness: BleSedentarinessSettings) {
            super.onReadSedentariness(sedentariness)
        }

        override fun onFollowSystemHour() {
            super.onFollowSystemHour()
        }

        override fun onMeetingReminderAdd(reminder: BleMeetingReminder?) {
            super.onMeetingReminderAdd(reminder)
        }

        override fun onNotificationLightScreenSetUpdate(isOn: Int) {
            super.onNotificationLightScreenSetUpdate(isOn)
        }

        override fun onReadRri(list: List<BleRri?>?) {
            super.onReadRri(list)
        }

        override fun onRequestLocation(type: Int) {
            super.onRequestLocation(type)
        }

        override fun onReadPackageStatus(packageStatus: BlePackageStatus?) {
            super.onReadPackageStatus(packageStatus)
        }

        override fun onReadDailyPower(list: MutableList<BlePhysicalPower>) {
            super.onReadDailyPower(list)
        }

        override fun onSGTtsUpdate(sgTts: BleSGTts) {
            super.onSGTtsUpdate(sgTts)
        }

        override fun onReceiveLocationGga(gga: BleLocationGga) {
            super.onReceiveLocationGga(gga)
        }

        override fun onReceiveCmTrace(state: ByteArray, flag: Boolean) {
            super.onReceiveCmTrace(state, flag)
        }

        override fun onReceiveLocationGsv(list: MutableList<BleLocationGsv>) {
            super.onReceiveLocationGsv(list)
        }

        override fun onReadSleepMonitoringMode(mode: Int) {
            super.onReadSleepMonitoringMode(mode)
        }

        override fun onReadFoodBalance(list: List<BleFoodBalance?>?) {
            super.onReadFoodBalance(list)
        }

        override fun onSportEndNotifyUpdate(value: Int) {
            super.onSportEndNotifyUpdate(value)
        }

        override fun onReadSleepQuality(more: BleSleepQuality) {
            super.onReadSleepQuality(more)
        }

        override fun onReadUiPackVersion(packageVersion: String) {
            super.onReadUiPackVersion(packageVersion)
        }

        override fun onReadMatchRecord2(record: MutableList<BleMatchRecord2>) {
            super.onReadMatchRecord2(record)
        }

        override fun onCheckInEveryDayUpdate(checkInEveryDay: BleCheckInEveryDay?) {
            super.onCheckInEveryDayUpdate(checkInEveryDay)
        }

        override fun onReadMatchRecord(list: List<BleMatchRecord?>?) {
            super.onReadMatchRecord(list)
        }

        override fun onMedicationAlarmDelete(id: Int) {
            super.onMedicationAlarmDelete(id)
        }

        override fun onReadECGRealtime(realtime: BleECGRealtime?) {
            super.onReadECGRealtime(realtime)
        }

        override fun onReadCoachingIds(coachingIds: BleCoachingIds?) {
            super.onReadCoachingIds(coachingIds)
        }

        override fun onReadVoiceControl(flag: Int) {
            super.onReadVoiceControl(flag)
        }

        override fun onReadLoveTapUser(list: List<BleLoveTapUser?>?) {
            super.onReadLoveTapUser(list)
        }

        override fun onReadTuyaKey(key: BleTuyaKey?) {
            super.onReadTuyaKey(key)
        }

        override fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) {
            super.onReadHanBaoVibration(list)
        }

        override fun onReadHourSystem(hourSystem: Int) {
            super.onReadHourSystem(hourSystem)
        }

        override fun onReadSGCameraSet(cameraSet: BleSGCameraSet?) {
            super.onReadSGCameraSet(cameraSet)
        }

        override fun onReadSleepRaw(bytes: ByteArray) {
            super.onReadSleepRaw(bytes)
        }

        override fun onReadFirmwareVersion(firmwareVersion: String) {
            super.onReadFirmwareVersion(firmwareVersion)
        }

        override fun onReceiveGSensorRaw(list: MutableList<BleGSensorRaw>) {
            super.onReceiveGSensorRaw(list)
        }

        override fun onReceiveGSensorMotion(list: MutableList<BleGSensorMotion>) {
            super.onReceiveGSensorMotion(list)
        }

        override fun onEarphoneCallUpdate(call: Int) {
            super.onEarphoneCallUpdate(call)
        }

        override fun onReceiveGSensorSHSY(list: MutableList<BleGSensorSHSY>) {
            super.onReceiveGSensorSHSY(list)
        }

        override fun onReceivePpgSHSY(list: MutableList<BlePpgSHSY>) {
            super.onReceivePpgSHSY(list)
        }

        override fun onSGTestUpdate(sgTest: BleSGTest) {
            super.onSGTestUpdate(sgTest)
        }

        override fun onReadHrvBaseLine(hrvBaseLine: BleHrvBaseLine?) {
            super.onReadHrvBaseLine(hrvBaseLine)
        }

        override fun onReadEcg(list: MutableList<BleEcg>) {
            super.onReadEcg(list)
        }

        override fun onAlarmUpdate(alarm: BleAlarm) {
            super.onAlarmUpdate(alarm)
        }

        override fun onSportLiveCodeUpdate(code: BleSportLiveCode) {
            super.onSportLiveCodeUpdate(code)
        }

        override fun onReadLanguagePackVersion(bleLanguagePackVersion: BleLanguagePackVersion?) {
            super.onReadLanguagePackVersion(bleLanguagePackVersion)
        }

        override fun onDeviceOpUpdate(type: Int) {
            super.onDeviceOpUpdate(type)
        }

        override fun onReadSleepRespiratoryRate(sleepRespiratoryRate: Int) {
            super.onReadSleepRespiratoryRate(sleepRespiratoryRate)
        }

        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId?) {
            super.onReadWatchFaceId(watchFaceId)
        }

        override fun onReadScreenBrightnessSet(bleScreenBrightness: Int) {
            super.onReadScreenBrightnessSet(bleScreenBrightness)
        }

        override fun onTeamSportDataUpdate(data: BleTeamSportData) {
            super.onTeamSportDataUpdate(data)
        }

        override fun onReadSGKeySet(sgKeySet: BleSGKeySet) {
            super.onReadSGKeySet(sgKeySet)
        }

        override fun onReadBloodOxyGenSettings(bloodOxyGenSettings: BleBloodOxyGenSettings?) {
            super.onReadBloodOxyGenSettings(bloodOxyGenSettings)
        }

        override fun onReadGirlCareMonthly(girlCareMonthly: BleGirlCareMonthly?) {
            super.onReadGirlCareMonthly(girlCareMonthly)
        }

        override fun onReadWatchFaceSwitch(on: Int) {
            super.onReadWatchFaceSwitch(on)
        }

        override fun onReadLactateThreshold(list: MutableList<BleLactateThreshold>) {
            super.onReadLactateThreshold(list)
        }

        override fun onReadIPCInfo(ipcInfo: BleIPCInfo?) {
            super.onReadIPCInfo(ipcInfo)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onTeamSportStateUpdate(state: BleTeamSportState) {
            super.onTeamSportStateUpdate(state)
        }

        override fun onReadIPCVersion(ipcVersion: String) {
            super.onReadIPCVersion(ipcVersion)
        }

        override fun onFactoryTestUpdate(factoryTest: BleFactoryTest) {
            super.onFactoryTestUpdate(factoryTest)
        }

        override fun onSeaLevelPressureSet(type: Boolean) {
            super.onSeaLevelPressureSet(type)
        }

        override fun onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan: BleAICoachBeforePlan?) {
            super.onReadAICoachGenerateBeforeInfo(bleAICoachBeforePlan)
        }

        override fun onReadWatchPassword(password: BleSettingWatchPassword?) {
            super.onReadWatchPassword(password)
        }

        override fun onReadHydrationSettings(hydrationSettings: BleHydrationSettings?) {
            super.onReadHydrationSettings(hydrationSettings)
        }

        override fun onReadEarphoneKey(key: BleEarphoneKey?) {
            super.onReadEarphoneKey(key)
        }

        override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings) {
            super.onReadEarphoneSoundEffectsSettings(settings)
        }

        override fun onUpdateAICoachLeaveDay(bleAICoachLeaveDay: BleLeaveDay) {
            super.onUpdateAICoachLeaveDay(bleAICoachLeaveDay)
        }

        override fun onReadBatteryUsage(batteryUsage: BleBatteryUsage?) {
            super.onReadBatteryUsage(batteryUsage)
        }

        override fun onDeviceFileUpdate(bleDeviceFile: BleDeviceFile?) {
            super.onDeviceFileUpdate(bleDeviceFile)
        }

        override fun onReadAddressBook(addressBook: BleAddressBook?) {
            super.onReadAddressBook(addressBook)
        }

        override fun onNotificationSettings2Update(bleNotificationSettings2: BleNotificationSettings2) {
            super.onNotificationSettings2Update(bleNotificationSettings2)
        }

        override fun onVibrationUpdateV2(type: Int) {
            super.onVibrationUpdateV2(type)
        }

        override fun onCPMissYouUpdate(cpMissYou: BleCPMissYou?) {
            super.onCPMissYouUpdate(cpMissYou)
        }

        override fun onReadActivity(list: List<BleActivity?>?) {
            super.onReadActivity(list)
        }

        override fun onReadActivityDetail(detail: BleActivityDetail?) {
            super.onReadActivityDetail(detail)
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onMeasurementUpdate(measurement: BleMeasurement?) {
            super.onMeasurementUpdate(measurement)
        }

        override fun onReadOngoingDialogue(isOne: Int) {
            super.onReadOngoingDialogue(isOne)
        }

        override fun onEarphoneStateUpdate(data: BleEarphoneState) {
            super.onEarphoneStateUpdate(data)
        }

        override fun onIncomingCallStatus(status: Int) {
            super.onIncomingCallStatus(status)
        }

        override fun onVibrationUpdate(type: Int) {
            super.onVibrationUpdate(type)
        }

        override fun onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo: BleOptionalMapAuthInfo?) {
            super.onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo)
        }

        override fun onReadPower2(power2: BlePower2?) {
            super.onReadPower2(power2)
        }

        override fun onReadBAC(list: List<BleBAC?>?) {
            super.onReadBAC(list)
        }

        override fun onHIDState(state: Int) {
            super.onHIDState(state)
        }

        override fun onEarphoneKeyUpdate(key: BleEarphoneKey) {
            super.onEarphoneKeyUpdate(key)
        }

        override fun onGoogleNaviInfoUpdate(naviInfo: BleGoogleNaviInfo?) {
            super.onGoogleNaviInfoUpdate(naviInfo)
        }

        override fun onReadBleLogText(bleLogTexts: MutableList<BleLogText>) {
            super.onReadBleLogText(bleLogTexts)
        }

        override fun onReadSGSleepSet(sleepEnable: Int) {
            super.onReadSGSleepSet(sleepEnable)
        }

        // Unlike onReadSDCardInfo, this handler does not check mTotalSize, so every pushed update
        // is formatted, including one whose total is 0.
        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) {
            watchFreeSpaceToText(sdCardInfo)
        }

        override fun onAlarmAdd(alarm: BleAlarm) {
            super.onAlarmAdd(alarm)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(bleAICoachBeforePlan: BleAICoachBeforePlanV2?) {
            super.onReadAICoachGenerateBeforeInfoV2(bleAICoachBeforePlan)
        }

        override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
            super.onDeviceSMSQuickReply(reply)
        }

        override fun onReadTemperature(list: List<BleTemperature?>?) {
            super.onReadTemperature(list)
        }

        override fun onReadIPCState(ipcState: BleIPCState?) {
            super.onReadIPCState(ipcState)
        }

        override fun onReadEarphoneCall(bleEarphonePairingManager: Int) {
            super.onReadEarphoneCall(bleEarphonePairingManager)
        }

        override fun onFindPhone(isOn: Boolean) {
            super.onFindPhone(isOn)
        }

        override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings) {
            super.onEarphoneAncSettingsUpdate(settings)
        }

        override fun onPowerSaveModeStateChange(value: Int) {
            super.onPowerSaveModeStateChange(value)
        }

        override fun onReadMatchRecord3(list: List<BleMatchRecord3?>?) {
            super.onReadMatchRecord3(list)
        }

        override fun onReadBacklight(backlight: Int) {
            super.onReadBacklight(backlight)
        }

        override fun onReadGirlCareSettings(settings: BleGirlCareSettings?) {
            super.onReadGirlCareSettings(settings)
        }

        override fun onReadBleAddress(address: String?) {
            super.onReadBleAddress(address)
        }

        override fun onReadNotificationSettings2(settings: BleNotificationSettings2) {
            super.onReadNotificationSettings2(settings)
        }

        override fun onReadDoubleScreenSettings(doubleScreenSettings: BleDoubleScreenSettings) {
            super.onReadDoubleScreenSettings(doubleScreenSettings)
        }

        override fun onReadWearWayState(state: Int) {
            super.onReadWearWayState(state)
        }

        override fun onReadAppInfoList(appInfoList: BleAppInfoList) {
            // The count is the full size of the watch's list, including apps that the
            // catalog-driven build later leaves out. It is set before checkAppStoreList, so it
            // changes even when the catalog fetch yields null and the lists stay as they were.
            mAllAppStoreFragment.mHaveAppNumber = appInfoList.mList.size

            checkAppStoreList(appInfoList)
        }

        override fun onStreamProgress(isSuccess: Boolean, state: Int, total: Int, current: Int, key: BleKey) {
            // State 0 is an in-progress report. Every other state is treated as a failed install
            // whatever isSuccess says.
            when (state) {
                0 -> {
                    // State-0 reports are forwarded only while AllAppStoreFragment reports isSync;
                    // at other times they are dropped.
                    if (mAllAppStoreFragment.isSync) {
                        // The percentage is truncated to Int, so 1013 of 1024 gives 98 and enters
                        // this branch, while 1014 of 1024 gives 99 and skips it. Either way, when
                        // isNeedToDownloadFile is set or not, syncProgress receives the same raw
                        // current and total exactly once; the early return only keeps the call
                        // below from running a second time.
                        if ((current.toFloat() / total.toFloat() * 100).toInt() < 99) {
                            if (mAllAppStoreFragment.isNeedToDownloadFile) {
                                mAllAppStoreFragment.syncProgress(current.toFloat(), total.toFloat())
                                return
                            }
                        }
                        mAllAppStoreFragment.syncProgress(current.toFloat(), total.toFloat())
                    }
                }

                else -> {
                    // For any non-zero state the toast is shown and the progress display is reset
                    // to 0 of 0; total, current, isSuccess and key are not consulted on this path.
                    ToastUtils.showLong(R.string.app_stfore_ailed_to_install)
                    mAllAppStoreFragment.syncProgress(0f, 0f)
                }
            }
        }

        override fun onXModem(isSuccess: Byte) {
            super.onXModem(isSuccess)
        }

        override fun onReadHrvMonitoringSettings(flag: BleHrvMonitoringSettings) {
            super.onReadHrvMonitoringSettings(flag)
        }

        override fun onReadBleGolfSportSwitch(bleGolfSportSwitch: BleGolfSportSwitch?) {
            super.onReadBleGolfSportSwitch(bleGolfSportSwitch)
        }

        override fun onReadHrMonitoringSettingsV2(value: Int) {
            super.onReadHrMonitoringSettingsV2(value)
        }

        override fun onReadBleHrv(recordDetail: MutableList<BleHrv>) {
            super.onReadBleHrv(recordDetail)
        }

        override fun onReadEarphoneInfo(earphoneInfo: BleEarphoneInfo?) {
            super.onReadEarphoneInfo(earphoneInfo)
        }

        override fun onReadAppApiVersion(value: String) {
            super.onReadAppApiVersion(value)
        }

        override fun onReadCaloriesGoal(value: Int) {
            super.onReadCaloriesGoal(value)
        }

        override fun onDeviceSportDataUpdate(data: BleDeviceSportData) {
            super.onDeviceSportDataUpdate(data)
        }

        override fun onReadStepGoal(value: Int) {
            super.onReadStepGoal(value)
        }

        override fun onReadCPUserInfo(cpUserInfo: BleCPUserInfo?) {
            super.onReadCPUserInfo(cpUserInfo)
        }

        override fun onHighAntiAssistChange(value: Int) {
            super.onHighAntiAssistChange(value)
        }

        override fun onReadWechatPaySettings(settings: BleWechatPaySettings) {
            super.onReadWechatPaySettings(settings)
        }

        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings?) {
            super.onDrinkWaterUpdate(settings)
        }

        override fun onReadGpsFirmwareVersion(gpsFirmwareVersion: String) {
            super.onReadGpsFirmwareVersion(gpsFirmwareVersion)
        }

        override fun onReadNetworkFirmwareVersion(netFirmwareVersion: String) {
            super.onReadNetworkFirmwareVersion(netFirmwareVersion)
        }

        override fun onIPCStateUpdate(ipcState: BleIPCState?) {
            super.onIPCStateUpdate(ipcState)
        }

        override fun onReadChatApp(chatApp: BleChatApp?) {
            super.onReadChatApp(chatApp)
        }

        override fun onStandbyWatchFaceSetUpdate(watchFaceSet: BleStandbyWatchFaceSet?) {
            super.onStandbyWatchFaceSetUpdate(watchFaceSet)
        }

        override fun onReadSGKeywordAwake(sgKeywordAwake: BleSGKeywordAwake) {
            super.onReadSGKeywordAwake(sgKeywordAwake)
        }

        override fun onReadMindStatus(list: List<BleMindStatus?>?) {
            super.onReadMindStatus(list)
        }

        override fun onCameraStateChange(isCameraOperating: Int) {
            super.onCameraStateChange(isCameraOperating)
        }

        override fun onReadGolfWatchScore(score: BleGolfWatchScore?) {
            super.onReadGolfWatchScore(score)
        }

        override fun onReadStandbyWatchFaceSet(watchFaceSet: BleStandbyWatchFaceSet?) {
            super.onReadStandbyWatchFaceSet(watchFaceSet)
        }

        override fun onReadSGSet(sgSet: BleSGSet) {
            super.onReadSGSet(sgSet)
        }

        override fun onReadPressureTimingMeasurement(pressureTimingMeasurement: BlePressureTimingMeasurement?) {
            super.onReadPressureTimingMeasurement(pressureTimingMeasurement)
        }

        override fun onReadIncomingCallRing(incomingCallRing: Int) {
            super.onReadIncomingCallRing(incomingCallRing)
        }

        override fun onAICommandUpdate(aiCommand: BleAICommand?) {
            super.onAICommandUpdate(aiCommand)
        }

        override fun onReadGoMoreSettings(settings: BleGoMoreSettings?) {
            super.onReadGoMoreSettings(settings)
        }

        override fun onReadTemperatureDetecting(value: BleTemperatureDetecting) {
            super.onReadTemperatureDetecting(value)
        }

        override fun onReceiveHRRaw(data: MutableList<BleHRRaw>) {
            super.onReceiveHRRaw(data)
        }

        override fun onReadTemperatureUnit(state: Int) {
            super.onReadTemperatureUnit(state)
        }

        override fun onReadPower(power: Int) {
            super.onReadPower(power)
        }

        override fun onReadWeatherRealTime(value: Boolean) {
            super.onReadWeatherRealTime(value)
        }

        override fun onReadGestureWake2(gestureWake: BleGestureWake2) {
            super.onReadGestureWake2(gestureWake)
        }

        override fun onReadBleGolfMapCacheInfo(value: BleGolfMapCacheInfo?) {
            super.onReadBleGolfMapCacheInfo(value)
        }

        override fun onReadBleGolfWatchMapInfo(value: BleGolfWatchMapInfo?) {
            super.onReadBleGolfWatchMapInfo(value)
        }

        override fun onBleVideoCallInfo(videoCallInfo: BleVideoCallInfo?) {
            super.onBleVideoCallInfo(videoCallInfo)
        }

        override fun onXMLYBandSetUpdate(xmlyBandSet: BleXMLYBandSet?) {
            super.onXMLYBandSetUpdate(xmlyBandSet)
        }

        override fun onReadVitalityValue(list: List<BleVitality?>?) {
            super.onReadVitalityValue(list)
        }

        override fun onBWNaviInfoUpdate(bwNaviInfo: BleBWNaviInfo?) {
            super.onBWNaviInfoUpdate(bwNaviInfo)
        }

        override fun onReadRingVibrationSet(bleRingVibrationSettings: BleRingVibrationSettings?) {
            super.onReadRingVibrationSet(bleRingVibrationSettings)
        }

        override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2?) {
            super.onDeviceLanguages2Update(languages)
        }

        override fun onUpdateTemperature(temperature: BleTemperature?) {
            super.onUpdateTemperature(temperature)
        }

        override fun onUpdateAppSportState(count: BleAppSportState?) {
            super.onUpdateAppSportState(count)
        }

    }

    /**
     * The order must match initFragments: index 0 labels the all-apps fragment and index 1 the
     * user's-apps fragment.
     */
    private fun getTiTle(): Array<CharSequence?> {
        return arrayOf(
            getString(R.string.app_store_all_fg_title), getString(R.string.app_store_my_fg_title)
        )
    }

    /**
     * Turns a missing download path into an empty string, so catalog-built items never carry null
     * here; the empty-catalog branch of checkAppStoreList passes null directly instead of calling
     * this.
     */
    private fun getAppStoreBinOnlinePath(binOnlinePath: String?): String {
        return binOnlinePath ?: ""
    }


    /**
     * A null info, or one whose mHide is 1, maps to INSTALL; any other mHide maps to INSTALLED.
     * This is the fallback for every case in getAppStoreItemType where versions cannot be compared
     * or where the catalog is not newer.
     */
    private fun getAppStoreInstallType(bleAppInfo: BleAppInfo?): Int {
        if (bleAppInfo == null) return AppStoreItemType.INSTALL.type
        return if (bleAppInfo!!.mHide == 1) {
            AppStoreItemType.INSTALL.type
        } else {
            AppStoreItemType.INSTALLED.type
        }
    }

    /**
     * Works out the version state of one app by comparing the catalog's version string with the
     * watch app's mVersion and mApiVersion. Any input that cannot be compared falls back to the
     * install state from mHide, so the result is always one of NOT_RENEW, RENEW, INSTALL or
     * INSTALLED.
     */
    private fun getAppStoreItemType(bleAppInfo: BleAppInfo?, appStoreVersion: String?): Int {
        if (bleAppInfo == null || appStoreVersion == null
        ) {
            BleLogger.error("$TAG bleAppInfo.isEmpty ${bleAppInfo == null} , ${appStoreVersion == null}")
            return getAppStoreInstallType(bleAppInfo)
        }
        val bleAppInfoVersion = bleAppInfo!!.mVersion
        val bleAppInfoApiVersion = bleAppInfo!!.mApiVersion

        // An empty appStoreVersion, which is what the empty-catalog branch of checkAppStoreList
        // passes, always ends here, as does an app whose own version or API version is empty.
        if (appStoreVersion!!.isEmpty() || bleAppInfoVersion.isEmpty() || bleAppInfoApiVersion.isEmpty()) {
            BleLogger.error("$TAG version.isEmpty = ${appStoreVersion!!.isEmpty()}, ${bleAppInfoVersion.isEmpty()} , ${bleAppInfoApiVersion.isEmpty()}")
            return getAppStoreInstallType(bleAppInfo)
        }
        // versionToList throws NumberFormatException on any non-numeric or empty segment, for
        // example 1..0.0 or 1.0.0.b, and this method does not catch it.
        val appStoreVersionList = versionToList(appStoreVersion!!)
        val bleAppInfoVersionList = versionToList(bleAppInfoVersion )
        val bleAppInfoApiVersionList = versionToList(bleAppInfoApiVersion)

        // Only four-part versions are compared. A three-part string such as 1.2.3, or a five-part
        // string such as 1.2.3.4.5, in any of the three inputs returns the install state.
        if (!(appStoreVersionList.size == 4 && bleAppInfoVersionList.size == 4 && bleAppInfoApiVersionList.size == 4))
            return getAppStoreInstallType(bleAppInfo)

        val appStoreVersionLong = versionListToLong(appStoreVersionList)
        val bleAppInfoVersionLong = versionListToLong(bleAppInfoVersionList)
        val bleAppInfoApiVersionLong = versionListToLong(bleAppInfoApiVersionList)

        if (appStoreVersionList[0] > bleAppInfoApiVersionList[0]) {
            return AppStoreItemType.NOT_RENEW.type
        }
        return if (appStoreVersionLong > bleAppInfoVersionLong
        ) {
            AppStoreItemType.RENEW.type
        } else {
            getAppStoreInstallType(bleAppInfo)
        }
    }

    private fun versionListToLong(versionList: List<Long>): Long {
        return (versionList[0] shl 24) + (versionList[1] shl 16) + (versionList[2] shl 8) + versionList[3]
    }

    private fun versionToList(appVer: String): List<Long> {
        return appVer.split("\\.".toRegex()).map { it.toLong() }
    }

    /**
     * Runs when an event tagged add_app_store_error is delivered. The payload is ignored and the
     * app list is requested again, so both pages rebuild from the watch's next reply instead of
     * keeping a state that may be stale.
     */
    @Subscribe(tag = "add_app_store_error")
    fun addAppStoreError(data: Any) {
        getAppStoreList()
    }

    // 检查手表中的应用列表
    fun checkAppStoreList(bleAppInfoList: BleAppInfoList?) {
        // A null list leaves all three lists and both fragments untouched. Otherwise the rebuild
        // happens inside the callback passed to getAppStoreFileList with the argument "1", and a
        // null catalog there also leaves everything as it was, so the pages keep showing the
        // previous result.
        if (bleAppInfoList != null) {
            // 用来存储获取到的控制文件
            AppStoreFileManager.getAppStoreFileList("1") {
                // 如果控制文件存在
                if (it != null) {
                    // All three lists are cleared before refilling so a rebuild never appends to
                    // the last one. mAppStoreItemList must be cleared too, because its old entries
                    // wrap these same two instances and the two categories would otherwise be
                    // added a second time.
                    mAppStoreToolItem.clear()
                    mAppStoreGameItem.clear()
                    mAppStoreItemList.clear()

                    // 判断控制文件的列表是否为空
                    if (it.isNotEmpty()){
                        BleLogger.debug("$TAG checkAppStoreList it.isNotEmpty()")
                        // Catalog-driven build: only packages named in the catalog appear, so a
                        // watch app that no catalog entry names is left out of both categories. An
                        // entry whose appx is null adds nothing.
                        for (item in it) {
                            // 获取了控制文件的每一项
                            item.appx?.let { appx ->
                                for (i in appx) {

                                    // Matches by exact package name. If the watch reports the same
                                    // package more than once, only the first match is used below,
                                    // and a package listed in two catalog entries is added twice.
                                    val bleAppInfo = bleAppInfoList.mList.filter { o->
                                        o.mPackage == i.appPackName
                                    }

                                    // 如果是空的话就会进来
                                    if (bleAppInfo.isEmpty()) {
                                        // A catalog app that is not on the watch becomes a stub
                                        // BleAppInfo with mHide 1, and the last AppStoreDataItem
                                        // argument is 0 instead of a computed version state. An
                                        // empty package name is replaced by if-empty, and appSize
                                        // is multiplied by 1024 before toInt, so 300 becomes
                                        // 307200.
                                        val packageName = i.appPackName.ifEmpty { "if-empty" }
                                        val appName = i.appName
                                        val appSize = (i.appSize * 1024).toInt()
                                        // mIsGame is set from whether appGroupId differs from
                                        // app_group:2. The branch below places app_group:2 entries
                                        // in mAppStoreGameItem and every other group in
                                        // mAppStoreToolItem.
                                        val addGamap = BooleanPredicates.toInt(i.appGroupId != "app_group:2")
                                        val bleAppInfo = BleAppInfo(
                                            mPackage = packageName,
                                            mName = appName,
                                            mSize = appSize,
                                            mHide = 1,
                                            mIsGame = addGamap
                                        )
                                        if (i.appGroupId == "app_group:2") {
                                            val appStoreItemType = i.appPreImg
                                            val appNewFlag = i.appNewFlag
                                            val appBinOnlinePath = getAppStoreBinOnlinePath(i.appPack)
                                            mAppStoreGameItem.add(
                                                AppStoreDataItem(
                                                    0, bleAppInfo, 0, appStoreItemType, appBinOnlinePath, appNewFlag, 0
                                                )
                                            )
                                        } else {
                                            val appStoreItemType = i.appPreImg
                                            val appNewFlag = i.appNewFlag
                                            val appBinOnlinePath = getAppStoreBinOnlinePath(i.appPack)
                                            mAppStoreToolItem.add(
                                                AppStoreDataItem(
                                                    0, bleAppInfo, 0, appStoreItemType, appBinOnlinePath, appNewFlag, 0
                                                )
                                            )
                                        }
                                    } else {
                                        // The watch's own BleAppInfo object is reused, and its
                                        // name is overwritten with the catalog name. This changes
                                        // the object held in bleAppInfoList itself, not a copy.
                                        bleAppInfo.first().mName = i.appName
                                        // For apps that are already on the watch, the category
                                        // follows the watch's mIsGame, not the catalog group: 0
                                        // goes to games and any other value to tools. The version
                                        // state is computed against the catalog's appPackVersion.
                                        if (bleAppInfo.first().mIsGame == 0) {
                                            val appStoreItemType = i.appPreImg
                                            val appNewFlag = i.appNewFlag
                                            val appBinOnlinePath = getAppStoreBinOnlinePath(i.appPack)
                                            // If appPackVersion is null or empty,
                                            // getAppStoreItemType returns the install state
                                            // derived from mHide.
                                            val appStoreVersion = getAppStoreItemType(bleAppInfo.first(), i.appPackVersion)
                                            mAppStoreGameItem.add(
                                                AppStoreDataItem(
                                                    0, bleAppInfo.first(), 0, appStoreItemType, appBinOnlinePath, appNewFlag, appStoreVersion
                                                )
                                            )
                                        } else {
                                            val appStoreItemType = i.appPreImg
                                            val appNewFlag = i.appNewFlag
                                            val appBinOnlinePath = getAppStoreBinOnlinePath(i.appPack)
                                            val appStoreVersion = getAppStoreItemType(bleAppInfo.first(), i.appPackVersion)
                                            mAppStoreToolItem.add(
                                                AppStoreDataItem(
                                                    0, bleAppInfo.first(), 0, appStoreItemType, appBinOnlinePath, appNewFlag, appStoreVersion
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Empty catalog: every app the watch reports is shown and sorted by
                        // BooleanPredicates.isToolType on mIsGame. Each gets getAppStoreIcon's
                        // value in the third slot, no preview, no download path and the new flag
                        // off. Its version state always comes from mHide, because the version
                        // passed is empty.
                        BleLogger.debug("$TAG checkAppStoreList it.isEmpty()")
                        bleAppInfoList.mList.forEach {
                            if (BooleanPredicates.isToolType(it.mIsGame)) {
                                val appStoreItemType = getAppStoreIcon(it.mPackage)

                                val appStoreVersion = getAppStoreItemType(it, "")
                                mAppStoreToolItem.add(
                                    AppStoreDataItem(
                                        0, it, appStoreItemType, null, null, false, appStoreVersion
                                    )
                                )
                            } else {
                                val appStoreItemType = getAppStoreIcon(it.mPackage)
                                val appStoreVersion = getAppStoreItemType(it, "")
                                mAppStoreGameItem.add(
                                    AppStoreDataItem(
                                        0, it, appStoreItemType, null, null, false, appStoreVersion
                                    )
                                )
                            }
                        }
                    }

                    // 分类
                    // 工具
                    mAppStoreItemList.add(
                        AppStoreItemList(
                            getString(R.string.app_store_tool), mAppStoreToolItem
                        )
                    )
                    // 游戏
                    mAppStoreItemList.add(AppStoreItemList(getString(R.string.app_store_game), mAppStoreGameItem))

                    // Both fragments receive the same two-category list, tool first and game
                    // second. Both categories are added even when one or both are empty, so the
                    // list always has two entries after this point.
                    mAllAppStoreFragment.upData(mAppStoreItemList)
                    mMyAppStoreFragment.upData(mAppStoreItemList)
                    // A newer version in the catalog of an app the watch has: the update dialog tells it.
                    if (mAppStoreItemList.any { c -> c.list.any { d -> d.itemType == AppStoreItemType.RENEW.type } }) {
                        CoroutineLauncher.launch(lifecycleScope) { showAppOpUpdateDialog(this@AppStoreActivity) }
                    }
                }
            }

        }
    }

    /**
     * Creates both pages and stores them in the fields that the callbacks read. The order of this
     * list fixes the page order and must stay in step with getTiTle.
     */
    override fun initFragments(): List<Fragment> {
        mAllAppStoreFragment = AllAppStoreFragment()
        mMyAppStoreFragment = MyAppStoreFragment()
        return listOf(mAllAppStoreFragment, mMyAppStoreFragment)
    }

    /**
     * Only sends an APP_OP read and returns at once. Nothing comes back from this call; any result
     * reaches this screen later through the registered callback.
     */
    fun getAppStoreList() {
        BleConnector.sendData(BleKey.APP_OP, BleKeyFlag.READ)
    }

    /**
     * Storage is only requested when DeviceCapabilities.isSupportedForPrototype() is true.
     * Otherwise the storage texts depend only on the cached value read in initView, or stay empty.
     */
    fun getSDCardInfo() {
        if (DeviceCapabilities.isSupportedForPrototype()) {
            BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
        }
    }

    /**
     * Registering here is paired with removal in onDestroy; the bundle is not read.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val title: TextView = findViewById(R.id.abh_title_center)
        title.text = getString(R.string.item_app_store_title)

        table.setBackgroundColor(ColorUtils.getColor(this, R.color.view_page_tablayout_bg))
        // The titles go to the adapter before setupWithViewPager, which builds its tabs from the
        // adapter's page titles, so the tabs are labelled when they are created.
        mFragmentPagerAdapter.setTitles(getTiTle())
        table.setupWithViewPager(mViewPager)
        // Both requests go out before the cache is read, so cached storage can show at once and is
        // later replaced when onReadSDCardInfo or onSDCardInfoUpdate delivers fresh values.
        getAppStoreList()
        getSDCardInfo()
        // The cached value is applied only when its total is above 0, the same rule
        // onReadSDCardInfo uses. With no cached object, both texts stay empty until a reply
        // arrives.
        val sdCardInfo = BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java)
        if (sdCardInfo != null && sdCardInfo.mTotalSize > 0) {
            watchFreeSpaceToText(sdCardInfo)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_app_store
    }

    /**
     * Removing the callback stops the connector from calling into this activity and its fragments
     * after destruction; the handlers would otherwise keep touching fragments of a finished
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * While BleInitializer reports a sync in progress, back only shows a toast and the activity
     * stays open; otherwise the base class handles it.
     */
    override fun onHandleBackPressed() {
        if (BleInitializer.state.isSyncing()) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            super.onHandleBackPressed()
        }
    }

    /**
     * The title bar's back control takes the same path, so it is also blocked during a sync.
     */
    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    /**
     * Free size is multiplied by 1024 before formatting, so 2048 becomes 2097152 bytes. The total
     * goes to ByteUnits.bytesToGigabytes unchanged and is turned back into bytes from that
     * gigabyte value. The bracketed figure is the gigabyte value times 8 with no decimals, so 4.0
     * gives (32Gb). A null argument makes both sizes 0.
     */
    fun watchFreeSpaceToText(bleSDCardInfo: BleSDCardInfo?) {
        val freeSpace = (bleSDCardInfo?.mFreeSize ?: 0L) * 1024
        val allSpace = (bleSDCardInfo?.mTotalSize ?: 0L)
        val allGb = ByteUnits.bytesToGigabytes(allSpace)
        val byte2FitMemorySize = ConvertUtils.byte2FitMemorySize((allGb * 1024 * 1024 * 1024).toLong(), 0)
        totalDeviceStorage = "$byte2FitMemorySize${String.format("(%.0fGb)", allGb * 8)}"
        val free = ConvertUtils.byte2FitMemorySize(freeSpace, 0)
        freeSizeDeviceStorage = free
    }
}
