/*
 * Drives a screen that lists audio files kept on a connected watch, lets the user pick and delete
 * them, and shows the progress of sending new files to it. One BleHandleCallback is registered
 * with BleConnector in init and removed in onDestroy, and it turns device events into UI changes:
 * stream progress fills the task panel, a FILE_PATH reply or timeout reaches the delete and list
 * hooks, an app-op status of 1 ends a transfer and reloads the list, and SD-card info refreshes
 * the free-space text. The open hooks (readListData, cleanListData, upListData, deleteFilePath,
 * getFile, confirmDeleteFile, showList, allSelect) are empty here, so subclasses supply the real
 * list and file handling. The flags isTransfer and openDeleteType are shared by every path:
 * isTransfer blocks new transfers and back presses until the watch reports completion or a
 * stream fails, and openDeleteType switches the buttons between add mode and delete mode.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.StorageFormatter
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.Folder
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.SimpleFileObserver
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AudioBookItem
import com.telnevio.smartv3.view.text.PFMedium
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
 * Open base activity for the watch file screens. It owns the shared task-panel and button widgets,
 * the BLE callback wiring and the delete-mode state, while subclasses fill in the list contents
 * through the empty open hooks.
 */
open class BaseJLFileManageActivity : BaseDSLRecyclerActivity() {
    /**
     * Item whose name goes into the progress tip while a stream is sent; if it is null, the string
     * template writes the text "null" in front of the transferring string.
     */
    var mAudioBookItem: AudioBookItem? = null
    /**
     * Built lazily by the first showDeleteTipPopup call and kept afterwards, so every later call
     * shows the same dialog instance.
     */
    private var mDeleteTipPopup: MessageDialog? = null
    /**
     * True while the screen is in delete mode. It decides the right button label and the left
     * button visibility, and subclasses can read it to show selection controls.
     */
    var openDeleteType = false
    /**
     * Mirrors the last value passed to allSelect; the left button listener flips it, so one tap
     * selects all and the next tap clears the selection.
     */
    var isAllSelect = false
    /**
     * Count of items picked for deletion. It is set back to 0 every time delete mode is toggled,
     * so a count from an earlier session never carries over.
     */
    var deleteNum = 0
    /**
     * Defaults to "music" and stays open to change by subclasses.
     */
    var mSDCardName = "music"
    /**
     * Working list of FileStruct entries; append empties it only when the browse library returns
     * 0.
     */
    val mFiles: MutableList<FileStruct> = ArrayList()
    /**
     * Created on the first showLoading call and reused afterwards; dismissLoading does nothing
     * while it is still null.
     */
    var mLoadingPopup: LoadingPopup? = null
    /**
     * The views are looked up lazily, on first access, so they resolve only after the layout from
     * layoutId has been set; touching them earlier would find nothing.
     */
    val recyclerViewTitle by lazy { findViewById<View>(R.id.audio_book_reclerview_title) }
    val openDeleteBtn by lazy { findViewById<PFMedium>(R.id.audio_book_open_delete_btn) }
    private val leftBtn by lazy { findViewById<Button>(R.id.audio_book_left_btn) }
    val rightBtn by lazy { findViewById<Button>(R.id.audio_book_right_btn) }
    val tvFreeSpace by lazy { findViewById<TextView>(R.id.tv_free_space) }
    val taskPanel by lazy { findViewById<View>(R.id.task_panel) }
    /**
     * Shows the percentage as text, for example "42%", next to pbProgress, whose max is 100.
     */
    val tvProgress by lazy { findViewById<TextView>(R.id.tv_progress) }
    val tvProgressTip by lazy { findViewById<TextView>(R.id.tv_progress_tip) }
    val pbProgress by lazy { findViewById<ProgressBar>(R.id.pb_progress) }
    /**
     * The matching onCancel handler takes a View and builds a confirmation dialog.
     */
    val tvCancel by lazy { findViewById<View>(R.id.tv_cancel) }
    val tvRetry by lazy { findViewById<View>(R.id.tv_retry) }
    /**
     * Displays "mCurListSize/mTotalListSize", for example "2/5" while the second of five files is
     * going out.
     */
    val tvTotalProgress by lazy { findViewById<TextView>(R.id.tv_total_progress) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    /**
     * Current and total counts shown in tvTotalProgress during a transfer. This class never
     * changes them, so whoever starts a batch must set both first.
     */
    var mCurListSize = 0
    var mTotalListSize = 0
    /**
     * Guard read by doTransfer. It is set to true on the first progress report under 100% and
     * cleared when onAudioAppOpUpdate sees status 1 or a stream reports an error, so add and back
     * presses are refused in between.
     */
    var isTransfer = false
    /**
     * Prefix for the BleLogger debug lines written by this class.
     */
    private val TAG = "BaseJLFileManageActivity"
    /**
     * Kept in a field so that init and onDestroy pass the very same instance to addHandleCallback
     * and removeHandleCallback; a new object in onDestroy would leave the registered one in place.
     */
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // Almost every override below only forwards to the interface's default. The few that do
        // work are onStreamProgress, onReadSDCardInfo, onSDCardInfoUpdate, onReadFilePath,
        // onCommandSendTimeout, onCommandReply and onAppOpUpdate.
        override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData?) {
            super.onBleThirdPartyDataUpdate(data)
        }

        override fun onXModem(value: Byte) {
            super.onXModem(value)
        }

        override fun onWearWayUpdate(value: Int) {
            super.onWearWayUpdate(value)
        }

        override fun onVibrationUpdate(value: Int) {
            super.onVibrationUpdate(value)
        }

        override fun onVibrationUpdateV2(value: Int) {
            super.onVibrationUpdateV2(value)
        }

        override fun onUserProfileUpdate(profile: BleUserProfile?) {
            super.onUserProfileUpdate(profile)
        }

        override fun onUpdateWatchFaceSwitch(flag: Boolean) {
            super.onUpdateWatchFaceSwitch(flag)
        }

        override fun onUpdateTemperature(temperature: BleTemperature?) {
            super.onUpdateTemperature(temperature)
        }

        override fun onUpdateHeartRate(rate: BleHeartRate?) {
            super.onUpdateHeartRate(rate)
        }

        override fun onUpdateBloodPressure(pressure: BleBloodPressure?) {
            super.onUpdateBloodPressure(pressure)
        }

        override fun onUpdateBAC(bac: BleBAC?) {
            super.onUpdateBAC(bac)
        }

        override fun onUpdateAppSportState(state: BleAppSportState?) {
            super.onUpdateAppSportState(state)
        }

        override fun onUpdateAICoachLeaveDay(day: BleLeaveDay?) {
            super.onUpdateAICoachLeaveDay(day)
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2?) {
            super.onUpdateAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onTeamSportStateUpdate(state: BleTeamSportState?) {
            super.onTeamSportStateUpdate(state)
        }

        override fun onTeamSportDataUpdate(data: BleTeamSportData?) {
            super.onTeamSportDataUpdate(data)
        }

        override fun onSyncData(value: Int, bleKey: BleKey?) {
            super.onSyncData(value, bleKey)
        }

        // Called for each chunk of a file stream. It turns the sent and all byte counts into a
        // percentage for the task panel and marks a transfer as running.
        override fun onStreamProgress(
            isSuccess: Boolean,
            errCode: Int,
            all: Int,
            sent: Int,
            bleKey: BleKey
        ) {
            super.onStreamProgress(isSuccess, errCode, all, sent, bleKey)
            // Any nonzero errCode ends the visible transfer. It shows the code in a toast, hides
            // the task panel, brings back the list, its title and the right button, and returns
            // before any progress math.
            if (errCode != 0) {
                ToastUtils.showLong("errorCode = $errCode")
                taskPanel.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerViewTitle.visibility = View.VISIBLE
                rightBtn.visibility = View.VISIBLE
                isTransfer = false
                return
            }

            // The float division avoids integer truncation. For example, sent 3000 of all 12000
            // gives 0.25 × 100, which is 25. If all is 0, Kotlin gives Infinity (which toInt
            // clamps to Int.MAX_VALUE) or NaN (which becomes 0).
            val progress = (sent.toFloat() / all * 100).toInt()
            // Only readings under 100 update the panel, so the last value shown stays below 100%;
            // the list returns only when the app-op update with status 1 arrives.
            if (progress < 100) {
                tvProgressTip.text = "${mAudioBookItem?.name}" + getString(R.string.transfering)
                tvName.text = getString(R.string.waiting)
                // Only displays the counts; this callback never advances mCurListSize.
                tvTotalProgress.text = mCurListSize.toString() + "/" + mTotalListSize
                pbProgress.progress = progress
                tvProgress.setText(progress.toString() + "%")
                // Set only on the first sub-100 report; later reports find it already true.
                if (!isTransfer) {
                    isTransfer = true
                }
            }
        }

        override fun onStockDelete(value: Int) {
            super.onStockDelete(value)
        }

        override fun onSleepNotifyUpdate(notify: BleSleepNotify?) {
            super.onSleepNotifyUpdate(notify)
        }

        override fun onSessionStateChange(flag: Boolean) {
            super.onSessionStateChange(flag)
        }

        override fun onSeaLevelPressureSet(flag: Boolean) {
            super.onSeaLevelPressureSet(flag)
        }

        override fun onSGTtsUpdate(tts: BleSGTts?) {
            super.onSGTtsUpdate(tts)
        }

        override fun onSGTestUpdate(test: BleSGTest?) {
            super.onSGTestUpdate(test)
        }

        override fun onStandbyWatchFaceSetUpdate(set: BleStandbyWatchFaceSet?) {
            super.onStandbyWatchFaceSetUpdate(set)
        }

        override fun onSportLiveDataUpdate(data: BleSportLiveData?) {
            super.onSportLiveDataUpdate(data)
        }

        override fun onSportLiveCodeUpdate(code: BleSportLiveCode?) {
            super.onSportLiveCodeUpdate(code)
        }

        override fun onSportEndNotifyUpdate(value: Int) {
            super.onSportEndNotifyUpdate(value)
        }

        override fun onSosContactUpdate(contact: BleSosContact?) {
            super.onSosContactUpdate(contact)
        }

        override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings?) {
            super.onRingVibrationSetUpdate(settings)
        }

        override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
            super.onReceiveRecordPacket(packet)
        }

        override fun onReceiveRealtimeLog(log: BleRealtimeLog?) {
            super.onReceiveRealtimeLog(log)
        }

        override fun onReceivePpgSHSY(list: MutableList<BlePpgSHSY>?) {
            super.onReceivePpgSHSY(list)
        }

        override fun onReceiveMusicCommand(command: MusicCommand?) {
            super.onReceiveMusicCommand(command)
        }

        override fun onReceiveLocationGsv(list: MutableList<BleLocationGsv>?) {
            super.onReceiveLocationGsv(list)
        }

        override fun onReceiveLocationGga(gga: BleLocationGga?) {
            super.onReceiveLocationGga(gga)
        }

        override fun onReceiveHRRaw(list: MutableList<BleHRRaw>?) {
            super.onReceiveHRRaw(list)
        }

        override fun onReceiveGSensorSHSY(list: MutableList<BleGSensorSHSY>?) {
            super.onReceiveGSensorSHSY(list)
        }

        override fun onReceiveGSensorRaw(list: MutableList<BleGSensorRaw>?) {
            super.onReceiveGSensorRaw(list)
        }

        override fun onReceiveGSensorMotion(list: MutableList<BleGSensorMotion>?) {
            super.onReceiveGSensorMotion(list)
        }

        override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
            super.onReceiveFilePacket(packet)
        }

        override fun onReceiveCmTrace(data: ByteArray?, flag: Boolean) {
            super.onReceiveCmTrace(data, flag)
        }

        override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement?) {
            super.onRealTimeMeasurement(measurement)
        }

        override fun onRecordControlUpdate(control: BleRecordControl?) {
            super.onRecordControlUpdate(control)
        }

        override fun onReadWorldClock(list: MutableList<BleWorldClock>?) {
            super.onReadWorldClock(list)
        }

        override fun onReadWorkout4Segmentation(segmentation: BleWorkout4Segmentation?) {
            super.onReadWorkout4Segmentation(segmentation)
        }

        override fun onReadWorkout4(list: MutableList<BleWorkout4>?) {
            super.onReadWorkout4(list)
        }

        override fun onReadWorkout3(list: MutableList<BleWorkout3>?) {
            super.onReadWorkout3(list)
        }

        override fun onReadWorkout2(list: MutableList<BleWorkout2>?) {
            super.onReadWorkout2(list)
        }

        override fun onReadWorkout(list: MutableList<BleWorkout>?) {
            super.onReadWorkout(list)
        }

        override fun onReadWechatPaySettings(settings: BleWechatPaySettings?) {
            super.onReadWechatPaySettings(settings)
        }

        override fun onReadWeatherRealTime(flag: Boolean) {
            super.onReadWeatherRealTime(flag)
        }

        override fun onReadWearWayState(value: Int) {
            super.onReadWearWayState(value)
        }

        override fun onReadWatchPassword(password: BleSettingWatchPassword?) {
            super.onReadWatchPassword(password)
        }

        override fun onReadWatchFaceSwitch(value: Int) {
            super.onReadWatchFaceSwitch(value)
        }

        override fun onReadWatchFaceMaxSize(size: BleWatchFaceMaxSize?) {
            super.onReadWatchFaceMaxSize(size)
        }

        override fun onReadWatchFaceIndex(index: BleWatchFaceIndex?) {
            super.onReadWatchFaceIndex(index)
        }

        override fun onReadWatchFaceId(id: BleWatchFaceId?) {
            super.onReadWatchFaceId(id)
        }

        override fun onReadVoiceControl(value: Int) {
            super.onReadVoiceControl(value)
        }

        override fun onReadVitalityValue(list: MutableList<BleVitality>?) {
            super.onReadVitalityValue(list)
        }

        override fun onReadUserProfile(profile: BleUserProfile?) {
            super.onReadUserProfile(profile)
        }

        override fun onReadUnit(value: Int) {
            super.onReadUnit(value)
        }

        override fun onReadUiPackVersion(version: String?) {
            super.onReadUiPackVersion(version)
        }

        override fun onReadTuyaKey(key: BleTuyaKey?) {
            super.onReadTuyaKey(key)
        }

        override fun onReadTrainingStatus(list: MutableList<BleTrainingStatus>?) {
            super.onReadTrainingStatus(list)
        }

        override fun onReadTemperatureUnit(value: Int) {
            super.onReadTemperatureUnit(value)
        }

        override fun onReadTemperatureDetecting(detecting: BleTemperatureDetecting?) {
            super.onReadTemperatureDetecting(detecting)
        }

        override fun onReadTemperature(list: MutableList<BleTemperature>?) {
            super.onReadTemperature(list)
        }

        override fun onReadStock(list: MutableList<BleStock>?) {
            super.onReadStock(list)
        }

        override fun onReadStock(flag: Boolean) {
            super.onReadStock(flag)
        }

        override fun onReadStepGoal(value: Int) {
            super.onReadStepGoal(value)
        }

        override fun onReadStandbyWatchFaceSet(set: BleStandbyWatchFaceSet?) {
            super.onReadStandbyWatchFaceSet(set)
        }

        override fun onReadSportDurationGoal(value: Int) {
            super.onReadSportDurationGoal(value)
        }

        override fun onReadSosContact(contact: BleSosContact?) {
            super.onReadSosContact(contact)
        }

        override fun onReadSosCallLog(list: MutableList<BleSosCallLog>?) {
            super.onReadSosCallLog(list)
        }

        override fun onReadSleepSet(value: Int) {
            super.onReadSleepSet(value)
        }

        override fun onReadSleepRiskLevel(value: Int) {
            super.onReadSleepRiskLevel(value)
        }

        override fun onReadSleepRespiratoryRate(value: Int) {
            super.onReadSleepRespiratoryRate(value)
        }

        override fun onReadSleepRaw(data: ByteArray?) {
            super.onReadSleepRaw(data)
        }

        override fun onReadSleepQualityScore(value: Int) {
            super.onReadSleepQualityScore(value)
        }

        override fun onReadSleepQuality(quality: BleSleepQuality?) {
            super.onReadSleepQuality(quality)
        }

        override fun onReadSleepMonitoringMode(value: Int) {
            super.onReadSleepMonitoringMode(value)
        }

        override fun onReadSleepGoal(value: Int) {
            super.onReadSleepGoal(value)
        }

        override fun onReadSleep(list: MutableList<BleSleep>?) {
            super.onReadSleep(list)
        }

        override fun onReadSedentariness(settings: BleSedentarinessSettings?) {
            super.onReadSedentariness(settings)
        }

        override fun onReadScreenBrightnessSet(value: Int) {
            super.onReadScreenBrightnessSet(value)
        }

        override fun onReadSOSSettings(settings: BleSOSSettings?) {
            super.onReadSOSSettings(settings)
        }

        override fun onReadSGSleepSet(value: Int) {
            super.onReadSGSleepSet(value)
        }

        override fun onReadSGSet(set: BleSGSet?) {
            super.onReadSGSet(set)
        }

        override fun onReadSGKeywordAwake(awake: BleSGKeywordAwake?) {
            super.onReadSGKeywordAwake(awake)
        }

        override fun onReadSGKeySet(set: BleSGKeySet?) {
            super.onReadSGKeySet(set)
        }

        override fun onReadSGCameraSet(set: BleSGCameraSet?) {
            super.onReadSGCameraSet(set)
        }

        // Both SD-card callbacks ignore their argument and call showFreeSpace, which reads
        // BleKey.SDCARD_INFO from BleCache. They cover the reply to the read sent by getSDCardInfo
        // and any update the watch pushes later.
        override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo) {
            showFreeSpace()
        }

        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) {
            showFreeSpace()
        }

        override fun onReadRri(list: MutableList<BleRri>?) {
            super.onReadRri(list)
        }

        override fun onReadRingVibrationSet(settings: BleRingVibrationSettings?) {
            super.onReadRingVibrationSet(settings)
        }

        override fun onReadRestingHeartRate(value: Int) {
            super.onReadRestingHeartRate(value)
        }

        override fun onReadRespiratoryRate(list: MutableList<BleRespiratoryRate>?) {
            super.onReadRespiratoryRate(list)
        }

        override fun onReadRelaxReminder(reminder: BleRelaxReminder?) {
            super.onReadRelaxReminder(reminder)
        }

        override fun onReadRecordControl(control: BleRecordControl?) {
            super.onReadRecordControl(control)
        }

        override fun onReadQiblaSettings(settings: BleQiblaSettings?) {
            super.onReadQiblaSettings(settings)
        }

        override fun onReadProbeCommand(value: Int) {
            super.onReadProbeCommand(value)
        }

        override fun onReadPressureTimingMeasurement(measurement: BlePressureTimingMeasurement?) {
            super.onReadPressureTimingMeasurement(measurement)
        }

        override fun onReadPressure(list: MutableList<BlePressure>?) {
            super.onReadPressure(list)
        }

        override fun onReadPower2(power: BlePower2?) {
            super.onReadPower2(power)
        }

        override fun onReadPower(value: Int) {
            super.onReadPower(value)
        }

        override fun onReadPackageStatus(status: BlePackageStatus?) {
            super.onReadPackageStatus(status)
        }

        override fun onReadOptionalMapAuthInfo(info: BleOptionalMapAuthInfo?) {
            super.onReadOptionalMapAuthInfo(info)
        }

        override fun onReadOngoingDialogue(value: Int) {
            super.onReadOngoingDialogue(value)
        }

        override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings?) {
            super.onReadOfflineAsrSettings(settings)
        }

        override fun onReadNotificationSettings2(settings: BleNotificationSettings2?) {
            super.onReadNotificationSettings2(settings)
        }

        override fun onReadNotificationLightScreenSet(value: Int) {
            super.onReadNotificationLightScreenSet(value)
        }

        override fun onReadNoDisturb(settings: BleNoDisturbSettings?) {
            super.onReadNoDisturb(settings)
        }

        override fun onReadNetworkFirmwareVersion(version: String?) {
            super.onReadNetworkFirmwareVersion(version)
        }

        override fun onReadMultiFileTransfer(list: BleMapFileList?) {
            super.onReadMultiFileTransfer(list)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onReadMindStatus(list: MutableList<BleMindStatus>?) {
            super.onReadMindStatus(list)
        }

        override fun onReadMeetingReminder(list: MutableList<BleMeetingReminder>?) {
            super.onReadMeetingReminder(list)
        }

        override fun onReadMedicationReminder(list: MutableList<BleMedicationReminder>?) {
            super.onReadMedicationReminder(list)
        }

        override fun onReadMedicationAlarm(list: MutableList<BleMedicationAlarm>?) {
            super.onReadMedicationAlarm(list)
        }

        override fun onReadMatchRecord3(list: MutableList<BleMatchRecord3>?) {
            super.onReadMatchRecord3(list)
        }

        override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>?) {
            super.onReadMatchRecord2(list)
        }

        override fun onReadMatchRecord(list: MutableList<BleMatchRecord>?) {
            super.onReadMatchRecord(list)
        }

        override fun onReadLoveTapUser(list: MutableList<BleLoveTapUser>?) {
            super.onReadLoveTapUser(list)
        }

        override fun onReadLocation(list: MutableList<BleLocation>?) {
            super.onReadLocation(list)
        }

        override fun onReadLanguagePackVersion(version: BleLanguagePackVersion?) {
            super.onReadLanguagePackVersion(version)
        }

        override fun onReadLanguage(value: Int) {
            super.onReadLanguage(value)
        }

        override fun onReadLactateThreshold(list: MutableList<BleLactateThreshold>?) {
            super.onReadLactateThreshold(list)
        }

        override fun onReadIncomingCallRing(value: Int) {
            super.onReadIncomingCallRing(value)
        }

        override fun onReadIPCVersion(version: String?) {
            super.onReadIPCVersion(version)
        }

        override fun onReadIPCStoresInfo(info: BleIPCStoresInfo?) {
            super.onReadIPCStoresInfo(info)
        }

        override fun onReadIPCState(state: BleIPCState?) {
            super.onReadIPCState(state)
        }

        override fun onReadIPCInfo(info: BleIPCInfo?) {
            super.onReadIPCInfo(info)
        }

        override fun onReadHydrationSettings(settings: BleHydrationSettings?) {
            super.onReadHydrationSettings(settings)
        }

        override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings?) {
            super.onReadHrvMonitoringSettings(settings)
        }

        override fun onReadHrvBaseLine(line: BleHrvBaseLine?) {
            super.onReadHrvBaseLine(line)
        }

        override fun onReadHrMonitoringSettingsV2(value: Int) {
            super.onReadHrMonitoringSettingsV2(value)
        }

        override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
            super.onReadHrMonitoringSettings(settings)
        }

        override fun onReadHourSystem(value: Int) {
            super.onReadHourSystem(value)
        }

        override fun onReadHeartRateZones(zones: BleHeartRateZones?) {
            super.onReadHeartRateZones(zones)
        }

        override fun onReadHeartRate(list: MutableList<BleHeartRate>?) {
            super.onReadHeartRate(list)
        }

        override fun onReadHanBaoVibration(list: MutableList<BleHanBaoVibration>?) {
            super.onReadHanBaoVibration(list)
        }

        override fun onReadHanBaoSettings(settings: BleHanBaoSettings?) {
            super.onReadHanBaoSettings(settings)
        }

        override fun onReadGpsFirmwareVersion(version: String?) {
            super.onReadGpsFirmwareVersion(version)
        }

        override fun onReadGolfWatchScore(score: BleGolfWatchScore?) {
            super.onReadGolfWatchScore(score)
        }

        override fun onReadGoMoreSettings(settings: BleGoMoreSettings?) {
            super.onReadGoMoreSettings(settings)
        }

        override fun onReadGirlCareSettings(settings: BleGirlCareSettings?) {
            super.onReadGirlCareSettings(settings)
        }

        override fun onReadGirlCareMonthly(monthly: BleGirlCareMonthly?) {
            super.onReadGirlCareMonthly(monthly)
        }

        override fun onReadGestureWake2(wake: BleGestureWake2?) {
            super.onReadGestureWake2(wake)
        }

        override fun onReadGestureWake(wake: BleGestureWake?) {
            super.onReadGestureWake(wake)
        }

        override fun onReadFoodBalance(list: MutableList<BleFoodBalance>?) {
            super.onReadFoodBalance(list)
        }

        override fun onReadFirmwareVersion(version: String?) {
            super.onReadFirmwareVersion(version)
        }

        // Passes the file-path list read from the watch to the upListData hook, which subclasses
        // use to fill the recycler.
        override fun onReadFilePath(filePath: BleAppAudioBookList) {
            super.onReadFilePath(filePath)
            upListData(filePath)
        }

        override fun onReadFallSet(value: Int) {
            super.onReadFallSet(value)
        }

        override fun onReadEnergyRating(list: MutableList<BleEnergyRating>?) {
            super.onReadEnergyRating(list)
        }

        override fun onReadEcgSettings(settings: BleEcgSettings?) {
            super.onReadEcgSettings(settings)
        }

        override fun onReadEcg(list: MutableList<BleEcg>?) {
            super.onReadEcg(list)
        }

        override fun onReadEarphoneState(state: BleEarphoneState?) {
            super.onReadEarphoneState(state)
        }

        override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings?) {
            super.onReadEarphoneSoundEffectsSettings(settings)
        }

        override fun onReadEarphonePower(power: BleEarphonePower?) {
            super.onReadEarphonePower(power)
        }

        override fun onReadEarphoneKey(key: BleEarphoneKey?) {
            super.onReadEarphoneKey(key)
        }

        override fun onReadEarphoneInfo(info: BleEarphoneInfo?) {
            super.onReadEarphoneInfo(info)
        }

        override fun onReadEarphoneCall(value: Int) {
            super.onReadEarphoneCall(value)
        }

        override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings?) {
            super.onReadEarphoneAncSettings(settings)
        }

        override fun onReadECGRealtime(realtime: BleECGRealtime?) {
            super.onReadECGRealtime(realtime)
        }

        override fun onReadDrinkWater(settings: BleDrinkWaterSettings?) {
            super.onReadDrinkWater(settings)
        }

        override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings?) {
            super.onReadDoubleScreenSettings(settings)
        }

        override fun onReadDistanceGoal(value: Int) {
            super.onReadDistanceGoal(value)
        }

        override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
            super.onReadDeviceUniqueDataSettings(settings)
        }

        override fun onReadDeviceLanguages2(languages: BleDeviceLanguages2?) {
            super.onReadDeviceLanguages2(languages)
        }

        override fun onReadDeviceLanguages(languages: BleDeviceLanguages?) {
            super.onReadDeviceLanguages(languages)
        }

        override fun onReadDeviceInfo2(info: BleDeviceInfo2?) {
            super.onReadDeviceInfo2(info)
        }

        override fun onReadDeviceInfo(info: BleDeviceInfo?) {
            super.onReadDeviceInfo(info)
        }

        override fun onReadDeviceFileV2(file: BleDeviceFile2?) {
            super.onReadDeviceFileV2(file)
        }

        override fun onReadDeviceFile(file: BleDeviceFile?) {
            super.onReadDeviceFile(file)
        }

        override fun onReadDateFormat(value: Int) {
            super.onReadDateFormat(value)
        }

        override fun onReadDailyPower(list: MutableList<BlePhysicalPower>?) {
            super.onReadDailyPower(list)
        }

        override fun onReadCyWeeAlgorithm(algorithm: BleCyWeeAlgorithm?) {
            super.onReadCyWeeAlgorithm(algorithm)
        }

        override fun onReadCoachingIds(ids: BleCoachingIds?) {
            super.onReadCoachingIds(ids)
        }

        override fun onReadClassicBluetoothState(value: Int) {
            super.onReadClassicBluetoothState(value)
        }

        override fun onReadCheckInEveryDay(day: BleCheckInEveryDay?) {
            super.onReadCheckInEveryDay(day)
        }

        override fun onReadChatApp(app: BleChatApp?) {
            super.onReadChatApp(app)
        }

        override fun onReadCaloriesGoal(value: Int) {
            super.onReadCaloriesGoal(value)
        }

        override fun onReadCalorieIntake(list: MutableList<BleCalorieIntake>?) {
            super.onReadCalorieIntake(list)
        }

        override fun onReadCalibrationData(data: BleCalibrationData?) {
            super.onReadCalibrationData(data)
        }

        override fun onReadCPUserInfo(info: BleCPUserInfo?) {
            super.onReadCPUserInfo(info)
        }

        override fun onReadBodyStatus(list: MutableList<BleBodyStatus>?) {
            super.onReadBodyStatus(list)
        }

        override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
            super.onReadBloodPressureCalibration(calibration)
        }

        override fun onReadBloodPressure(list: MutableList<BleBloodPressure>?) {
            super.onReadBloodPressure(list)
        }

        override fun onReadBloodOxygen(list: MutableList<BleBloodOxygen>?) {
            super.onReadBloodOxygen(list)
        }

        override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings?) {
            super.onReadBloodOxyGenSettings(settings)
        }

        override fun onReadBloodGlucose(list: MutableList<BleBloodGlucose>?) {
            super.onReadBloodGlucose(list)
        }

        override fun onReadBleLogText(list: MutableList<BleLogText>?) {
            super.onReadBleLogText(list)
        }

        override fun onReadBleHrv(list: MutableList<BleHrv>?) {
            super.onReadBleHrv(list)
        }

        override fun onReadBleGolfWatchVersionInfo(info: BleGolfWatchVersionInfo?) {
            super.onReadBleGolfWatchVersionInfo(info)
        }

        override fun onReadBleGolfWatchMapInfo(info: BleGolfWatchMapInfo?) {
            super.onReadBleGolfWatchMapInfo(info)
        }

        override fun onReadBleGolfSportSwitch(bgss: BleGolfSportSwitch?) {
            super.onReadBleGolfSportSwitch(bgss)
        }

        override fun onReadBleGolfMapCacheInfo(info: BleGolfMapCacheInfo?) {
            super.onReadBleGolfMapCacheInfo(info)
        }

        override fun onReadBleAddress(address: String?) {
            super.onReadBleAddress(address)
        }

        override fun onReadBatteryUsage(usage: BleBatteryUsage?) {
            super.onReadBatteryUsage(usage)
        }

        override fun onReadBacklight(value: Int) {
            super.onReadBacklight(value)
        }

        override fun onReadBacCalibration(calibration: BleBacCalibration?, flag: BleKeyFlag?) {
            super.onReadBacCalibration(calibration, flag)
        }

        override fun onReadBAC(list: MutableList<BleBAC>?) {
            super.onReadBAC(list)
        }

        override fun onReadAvgHeartRate(list: MutableList<BleAvgHeartRate>?) {
            super.onReadAvgHeartRate(list)
        }

        override fun onReadAppSportState(state: BleAppSportState?) {
            super.onReadAppSportState(state)
        }

        override fun onReadAppInfoList(list: BleAppInfoList?) {
            super.onReadAppInfoList(list)
        }

        override fun onReadAppApiVersion(version: String?) {
            super.onReadAppApiVersion(version)
        }

        override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
            super.onReadAlipaySettings(settings)
        }

        override fun onReadAlipayBindInfo(list: MutableList<BleAlipayBindInfo>?) {
            super.onReadAlipayBindInfo(list)
        }

        override fun onReadAlarm(list: MutableList<BleAlarm>?) {
            super.onReadAlarm(list)
        }

        override fun onReadAddressBook(book: BleAddressBook?) {
            super.onReadAddressBook(book)
        }

        override fun onReadActivityDetail(detail: BleActivityDetail?) {
            super.onReadActivityDetail(detail)
        }

        override fun onReadActivity(list: MutableList<BleActivity>?) {
            super.onReadActivity(list)
        }

        override fun onReadAICoachPlanV2(plan: BleAICoachGeneratePlanV2?) {
            super.onReadAICoachPlanV2(plan)
        }

        override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan?) {
            super.onReadAICoachPlan(plan)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2?) {
            super.onReadAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan?) {
            super.onReadAICoachGenerateBeforeInfo(plan)
        }

        override fun onRequestLocation(value: Int) {
            super.onRequestLocation(value)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onProbeCommandSet(flag: Boolean) {
            super.onProbeCommandSet(flag)
        }

        override fun onPowerSaveModeStateChange(value: Int) {
            super.onPowerSaveModeStateChange(value)
        }

        override fun onPowerSaveModeState(value: Int) {
            super.onPowerSaveModeState(value)
        }

        override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick?) {
            super.onPersonalizedReminderClick(click)
        }

        override fun onOTA(flag: Boolean) {
            super.onOTA(flag)
        }

        override fun onNotificationSettings2Update(settings: BleNotificationSettings2?) {
            super.onNotificationSettings2Update(settings)
        }

        override fun onNotificationLightScreenSetUpdate(value: Int) {
            super.onNotificationLightScreenSetUpdate(value)
        }

        override fun onNoDisturbUpdate(settings: BleNoDisturbSettings?) {
            super.onNoDisturbUpdate(settings)
        }

        override fun onNaviInfoUpdate(info: BleNaviInfo?) {
            super.onNaviInfoUpdate(info)
        }

        override fun onMultiFileTransferResponse(value: Int) {
            super.onMultiFileTransferResponse(value)
        }

        override fun onMultiFileTransferReadFile(value: Int) {
            super.onMultiFileTransferReadFile(value)
        }

        override fun onMeetingReminderUpdate(reminder: BleMeetingReminder?) {
            super.onMeetingReminderUpdate(reminder)
        }

        override fun onMeetingReminderDelete(value: Int) {
            super.onMeetingReminderDelete(value)
        }

        override fun onMeetingReminderAdd(reminder: BleMeetingReminder?) {
            super.onMeetingReminderAdd(reminder)
        }

        override fun onMedicationReminderUpdate(reminder: BleMedicationReminder?) {
            super.onMedicationReminderUpdate(reminder)
        }

        override fun onMedicationReminderDelete(value: Int) {
            super.onMedicationReminderDelete(value)
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm?) {
            super.onMedicationAlarmUpdate(alarm)
        }

        override fun onMedicationAlarmDelete(value: Int) {
            super.onMedicationAlarmDelete(value)
        }

        override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm?) {
            super.onMedicationAlarmAdd(alarm)
        }

        override fun onMeasurementUpdate(measurement: BleMeasurement?) {
            super.onMeasurementUpdate(measurement)
        }

        override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
            super.onLoveTapUserUpdate(user)
        }

        override fun onLoveTapUserDelete(value: Int) {
            super.onLoveTapUserDelete(value)
        }

        override fun onLoveTapUpdate(tap: BleLoveTap?) {
            super.onLoveTapUpdate(tap)
        }

        override fun onIncomingCallStatus(value: Int) {
            super.onIncomingCallStatus(value)
        }

        override fun onIncomingCallRingUpdate(value: Int) {
            super.onIncomingCallRingUpdate(value)
        }

        override fun onIdentityDeleteByDevice(flag: Boolean) {
            super.onIdentityDeleteByDevice(flag)
        }

        override fun onIdentityDelete(flag: Boolean) {
            super.onIdentityDelete(flag)
        }

        override fun onIdentityCreate(success: Boolean, info: BleDeviceInfo?) {
            super.onIdentityCreate(success, info)
        }

        override fun onIPCWifiInfoUpdate(info: BleIPCWifiInfo?) {
            super.onIPCWifiInfoUpdate(info)
        }

        override fun onIPCStoresInfoUpdate(info: BleIPCStoresInfo?) {
            super.onIPCStoresInfoUpdate(info)
        }

        override fun onIPCStateUpdate(state: BleIPCState?) {
            super.onIPCStateUpdate(state)
        }

        override fun onIPCOTAStateUpdate(state: BleIPCOTAState?) {
            super.onIPCOTAStateUpdate(state)
        }

        override fun onIPCExceptionUpdate(e: BleIPCException?) {
            super.onIPCExceptionUpdate(e)
        }

        override fun onHydrationUpdate(settings: BleHydrationSettings?) {
            super.onHydrationUpdate(settings)
        }

        override fun onHourSystemUpdate(value: Int) {
            super.onHourSystemUpdate(value)
        }

        override fun onHighAntiAssistChange(value: Int) {
            super.onHighAntiAssistChange(value)
        }

        override fun onHanBaoVibrationStateChange(value: Int) {
            super.onHanBaoVibrationStateChange(value)
        }

        override fun onHRWarningSet(settings: BleHrWarningSettings?) {
            super.onHRWarningSet(settings)
        }

        override fun onHIDValueChange(value: Int) {
            super.onHIDValueChange(value)
        }

        override fun onHIDState(value: Int) {
            super.onHIDState(value)
        }

        override fun onGoogleNaviInfoUpdate(info: BleGoogleNaviInfo?) {
            super.onGoogleNaviInfoUpdate(info)
        }

        override fun onGestureWakeUpdate(wake: BleGestureWake?) {
            super.onGestureWakeUpdate(wake)
        }

        override fun onGestureWake2Update(wake: BleGestureWake2?) {
            super.onGestureWake2Update(wake)
        }

        override fun onGameControlUpdate(control: BleGameControl?) {
            super.onGameControlUpdate(control)
        }

        override fun onFindWatchUpdate(value: Int) {
            super.onFindWatchUpdate(value)
        }

        override fun onFindPhone(flag: Boolean) {
            super.onFindPhone(flag)
        }

        override fun onFindEarphoneUpdate(earphone: BleFindEarphone?) {
            super.onFindEarphoneUpdate(earphone)
        }

        override fun onFollowSystemLanguage(flag: Boolean) {
            super.onFollowSystemLanguage(flag)
        }

        override fun onFollowSystemHour() {
            super.onFollowSystemHour()
        }

        override fun onFollowSystemDateFormat() {
            super.onFollowSystemDateFormat()
        }

        override fun onFallSetUpdate(value: Int) {
            super.onFallSetUpdate(value)
        }

        override fun onFactoryTestUpdate(test: BleFactoryTest?) {
            super.onFactoryTestUpdate(test)
        }

        override fun onEarphoneStateUpdate(state: BleEarphoneState?) {
            super.onEarphoneStateUpdate(state)
        }

        override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings?) {
            super.onEarphoneSoundEffectsSettingsUpdate(settings)
        }

        override fun onEarphoneKeyUpdate(key: BleEarphoneKey?) {
            super.onEarphoneKeyUpdate(key)
        }

        override fun onEarphoneCallUpdate(value: Int) {
            super.onEarphoneCallUpdate(value)
        }

        override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings?) {
            super.onEarphoneAncSettingsUpdate(settings)
        }

        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings?) {
            super.onDrinkWaterUpdate(settings)
        }

        override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
            super.onDoubleScreenSettingsUpdate(settings)
        }

        override fun onDistanceGoalUpdate(value: Int) {
            super.onDistanceGoalUpdate(value)
        }

        override fun onDeviceSportDataUpdate(data: BleDeviceSportData?) {
            super.onDeviceSportDataUpdate(data)
        }

        override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
            super.onDeviceSMSQuickReply(reply)
        }

        override fun onDeviceRequestAGpsFile(path: String?) {
            super.onDeviceRequestAGpsFile(path)
        }

        override fun onDeviceOpUpdate(value: Int) {
            super.onDeviceOpUpdate(value)
        }

        override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2?) {
            super.onDeviceLanguages2Update(languages)
        }

        override fun onDeviceFileUpdate(file: BleDeviceFile?) {
            super.onDeviceFileUpdate(file)
        }

        override fun onDeviceConnecting(flag: Boolean) {
            super.onDeviceConnecting(flag)
        }

        override fun onDeviceConnected(device: BluetoothDevice?) {
            super.onDeviceConnected(device)
        }

        override fun onDeleteFileResponse(value: Int) {
            super.onDeleteFileResponse(value)
        }

        override fun onDeleteAICoachPlan() {
            super.onDeleteAICoachPlan()
        }

        override fun onContactUsStateChange(value: Int) {
            super.onContactUsStateChange(value)
        }

        override fun onClassicBluetoothStateChange(value: Int) {
            super.onClassicBluetoothStateChange(value)
        }

        override fun onCheckInEveryDayUpdate(day: BleCheckInEveryDay?) {
            super.onCheckInEveryDayUpdate(day)
        }

        override fun onChatVoiceUpdate(voice: BleChatVoice?) {
            super.onChatVoiceUpdate(voice)
        }

        override fun onChatMessageUpdate(message: BleChatMessage?) {
            super.onChatMessageUpdate(message)
        }

        override fun onChatAppUpdate(app: BleChatApp?) {
            super.onChatAppUpdate(app)
        }

        override fun onCameraStateChange(value: Int) {
            super.onCameraStateChange(value)
        }

        override fun onCameraResponse(success: Boolean, code: Int) {
            super.onCameraResponse(success, code)
        }

        override fun onCaloriesGoalUpdate(value: Int) {
            super.onCaloriesGoalUpdate(value)
        }

        override fun onCPTodoUpdate(todo: BleCPTodo?) {
            super.onCPTodoUpdate(todo)
        }

        override fun onCPMissYouUpdate(you: BleCPMissYou?) {
            super.onCPMissYouUpdate(you)
        }

        override fun onCPListenerUpdate(listener: BleCPListener?) {
            super.onCPListenerUpdate(listener)
        }

        override fun onCPGiftsInfoUpdate(info: BleCPGiftsInfo?) {
            super.onCPGiftsInfoUpdate(info)
        }

        override fun onCPChatUpdate(chat: BleCPChat?) {
            super.onCPChatUpdate(chat)
        }

        // Only a FILE_PATH timeout is handled here: it shows a toast and puts the list view back
        // as the error branch of onStreamProgress does. Timeouts for other keys only reach the
        // default.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            super.onCommandSendTimeout(bleKey, bleKeyFlag)
            if (bleKey == BleKey.FILE_PATH) {
                ToastUtils.showLong("Command Send Timeout")
                taskPanel.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerViewTitle.visibility = View.VISIBLE
                rightBtn.visibility = View.VISIBLE
            }
        }

        // A FILE_PATH reply is logged and its status is passed to deleteFilePath, so a subclass
        // can react to the success or failure of the delete request it sent.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, status: Boolean) {
            super.onCommandReply(bleKey, bleKeyFlag, status)
            if (bleKey == BleKey.FILE_PATH) {
                BleLogger.debug("$TAG onCommandReply status = $status")
                deleteFilePath(status)
            }
        }

        override fun onBleVideoCallInfo(info: BleVideoCallInfo?) {
            super.onBleVideoCallInfo(info)
        }

        override fun onBleGolfScore(score: BleGolfScore?) {
            super.onBleGolfScore(score)
        }

        override fun onBandKeyUpdate(key: BleBandKey?) {
            super.onBandKeyUpdate(key)
        }

        override fun onBWNaviInfoUpdate(info: BleBWNaviInfo?) {
            super.onBWNaviInfoUpdate(info)
        }

        override fun onBacklightUpdate(value: Int) {
            super.onBacklightUpdate(value)
        }

        override fun onAutoPowerOffState(value: Int) {
            super.onAutoPowerOffState(value)
        }

        override fun onAppSportDataResponse(flag: Boolean) {
            super.onAppSportDataResponse(flag)
        }

        // Forwards every app-op update to onAudioAppOpUpdate so subclasses can override that
        // method without replacing the callback object.
        override fun onAppOpUpdate(appOp: BleAppOp) {
            super.onAppOpUpdate(appOp)
            onAudioAppOpUpdate(appOp)
        }

        override fun onActivityRecognitionUpdate(value: Int) {
            super.onActivityRecognitionUpdate(value)
        }

        override fun onAlarmUpdate(alarm: BleAlarm?) {
            super.onAlarmUpdate(alarm)
        }

        override fun onAlarmDelete(value: Int) {
            super.onAlarmDelete(value)
        }

        override fun onAlarmAdd(alarm: BleAlarm?) {
            super.onAlarmAdd(alarm)
        }

        override fun onAICoachGeneratePlanUpdate(value: Int) {
            super.onAICoachGeneratePlanUpdate(value)
        }

        override fun onAICommandUpdate(command: BleAICommand?) {
            super.onAICommandUpdate(command)
        }

        override fun onWatchPasswordUpdate(password: BleSettingWatchPassword?) {
            super.onWatchPasswordUpdate(password)
        }

        override fun onXMLYBandSetUpdate(set: BleXMLYBandSet?) {
            super.onXMLYBandSetUpdate(set)
        }

        override fun onWorldClockDelete(value: Int) {
            super.onWorldClockDelete(value)
        }

        override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex?) {
            super.onWatchFaceIndexUpdate(index)
        }

        override fun onWatchFaceIndexCreate(flag: Boolean) {
            super.onWatchFaceIndexCreate(flag)
        }

        override fun onWatchFaceIdUpdate(flag: Boolean) {
            super.onWatchFaceIdUpdate(flag)
        }

        override fun onStepGoalUpdate(value: Int) {
            super.onStepGoalUpdate(value)
        }

        override fun onScreenBrightnessSetUpdate(value: Int) {
            super.onScreenBrightnessSetUpdate(value)
        }

        override fun onSOSSettingsUpdate(settings: BleSOSSettings?) {
            super.onSOSSettingsUpdate(settings)
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }
    }


    /**
     * Hook that receives the list read from the watch; empty here.
     */
    open fun upListData(filePath: BleAppAudioBookList) {

    }

    /**
     * Status 1 is the only value handled, and it ends a transfer. The task panel is hidden, the
     * list, title and right button come back, the list is reloaded, and isTransfer is cleared so
     * doTransfer and back presses work again. Other status values change nothing.
     */
    open fun onAudioAppOpUpdate(appOp: BleAppOp) {
        if (appOp.mStatus == 1) {
            taskPanel.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerViewTitle.visibility = View.VISIBLE
            rightBtn.visibility = View.VISIBLE
            // The list is cleared before readListData so the reloaded entries replace the old ones
            // instead of being added after them.
            cleanListData()
            readListData()
            // Cleared last, after the reload has been requested, so add and back stay blocked
            // until then.
            isTransfer = false
        }
    }

    /**
     * Removes the callback before super.onDestroy. Without this, the connector would keep the
     * anonymous callback and, through it, this activity and its views after they are destroyed.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Registers the shared BLE callback. This is the only place it is added, and it pairs with the
     * removal in onDestroy.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Hook that empties the subclass's list data; onAudioAppOpUpdate calls it just before
     * readListData.
     */
    open fun cleanListData() {

    }

    /**
     * Runs super.initView first, then asks for SD-card info and wires the two header buttons.
     */
    override fun initView() {
        super.initView()
        // The read goes out only when SD cards are supported; the answer arrives later through
        // onReadSDCardInfo.
        getSDCardInfo()
        // Shows whatever BleCache already holds right away, so the text is filled before the watch
        // answers the SD-card read.
        showFreeSpace()
        // Toggling delete mode also resets deleteNum and clears select-all, so entering or leaving
        // the mode always starts with nothing selected.
        openDeleteBtn.setOnClickListener {
            openDeleteType = !openDeleteType
            deleteNum = 0
            allSelect(false)
            changeActivityState()
        }
        // Passes the opposite of the current flag, so the button alternates between select all and
        // clear selection.
        leftBtn.setOnClickListener { allSelect(!isAllSelect) }
        // Matches the 0–100 percentage computed in onStreamProgress.
        pbProgress.max = 100
    }

    /**
     * Hook called with the status of a FILE_PATH command reply; empty here.
     */
    open fun deleteFilePath(status: Boolean) {

    }

    /**
     * Hook that asks for or rebuilds the file list; onAudioAppOpUpdate calls it after a transfer
     * ends.
     */
    open fun readListData() {

    }

    /**
     * Brings the whole UI in line with openDeleteType. It redraws the adapter so items can show or
     * hide selection state, and it resets the right button text without a count.
     */
    fun changeActivityState() {
        dslAdapter.notifyDataChanged()
        changeDeleteBtnText()
        // The right button's visibility changes only when AppFeatureGate.isEnabled() is true and
        // mArg1 is 0: visible in delete mode, gone otherwise. In every other case it stays as it
        // was.
        if (openDeleteType) {
            if (AppFeatureGate.isEnabled() && mArg1 == 0) {
                rightBtn.visibility = View.VISIBLE
            }
        } else {
            if (AppFeatureGate.isEnabled() && mArg1 == 0) {
                rightBtn.visibility = View.GONE
            }
        }
        // The left (select-all) button exists only in delete mode; changeDeleteBtnText also hides
        // it outside that mode.
        leftBtn.visibility = if (openDeleteType) View.VISIBLE else View.GONE
        openDeleteBtn.text =
            if (openDeleteType) getString(R.string.cancel) else getString(R.string.delete)
    }


    /**
     * Sets the right button label. Outside delete mode it is the add-files text. In delete mode it
     * is the delete text, with the count in parentheses when num is positive: num 3 gives "<delete
     * text>(3)", while 0 or a negative value gives no suffix.
     */
    fun changeDeleteBtnText(num: Int = 0) {
        var delete: String = ""
        if (!openDeleteType) {
            leftBtn.visibility = View.GONE
            delete = getString(R.string.audio_book_btn_add_files)
        } else {
            delete = getString(R.string.item_audio_book_learn_delete)
            if (num > 0) delete += "($num)"
        }
        rightBtn.text = delete
    }


    /**
     * Base version only stores the flag and swaps the left button label between cancel and select
     * all. Subclasses extend it to mark or clear the items themselves.
     */
    open fun allSelect(isAllSelect: Boolean) {
        this.isAllSelect = isAllSelect
        if (this.isAllSelect) {
            leftBtn.text = getString(R.string.cancel)
        } else {
            leftBtn.text = getString(R.string.text_select_all)
        }
    }

    /**
     * Closes the screen at once, without the isTransfer check that onHandleBackPressed applies.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Sends a READ for BleKey.SDCARD_INFO only if DeviceCapabilities reports SD-card support;
     * otherwise no request is sent and the free-space text stays hidden.
     */
    private fun getSDCardInfo() {
        if (DeviceCapabilities.isSdCardInfoSupported()) {
            BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
        }
    }

    /**
     * Asks FileBrowseManager for the next page of the given card and logs the return code.
     */
    private fun loadMore(bean: SDCardBean) {
        val loadMore = FileBrowseManager.getInstance().loadMore(bean)
        BleLogger.debug("$TAG -> loadMoreFile $loadMore")
    }

    /**
     * Visibility follows SD-card support, but the text is always filled from the cached
     * BleSDCardInfo through StorageFormatter.formatSize and the watch_free_space format string.
     */
    private fun showFreeSpace() {
        tvFreeSpace.visibility = if (DeviceCapabilities.isSdCardInfoSupported()) View.VISIBLE else View.GONE
        tvFreeSpace.text = getString(R.string.watch_free_space, StorageFormatter.formatSize(BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java)))
    }

    /**
     * Hook for choosing and sending files; only add calls it, through the transfer guard.
     */
    open fun getFile() {

    }

    /**
     * Starts the subclass's file flow only when no transfer is running; otherwise doTransfer shows
     * a toast and getFile is not called.
     */
    fun add() {
        doTransfer {
            getFile()
        }
    }

    /**
     * Asks FileBrowseManager to browse into the given entry on the card. Any nonzero result
     * returns early and leaves mFiles unchanged; only a result of 0 clears it so it can be
     * refilled.
     */
    private fun append(bean: SDCardBean, file: FileStruct) {
        val ret: Int = FileBrowseManager.getInstance().appenBrowse(file, bean)
        BleLogger.debug("$TAG -> appendToDir $ret")
        if (ret != 0) {
            return
        }
        mFiles.clear()
    }

    /**
     * Looks for a top-level folder named path on the card and browses into it. If the root listing
     * is not fully loaded, it loads more pages and calls itself again until the folder turns up or
     * loading stops.
     */
    private fun browToDir(bean: SDCardBean, path: String) {
        // If no folder is being read yet, nothing can be searched and the method returns at once.
        var curFile: Folder = FileBrowseManager.getInstance().getCurrentReadFile(bean) ?: return
        // Walk back up to the root folder
        while (curFile.parent != null) {
            FileBrowseManager.getInstance().backBrowse(bean, false)
            curFile = FileBrowseManager.getInstance().getCurrentReadFile(bean)
        }
        // Only the children loaded so far are searched, which is why a miss on a partly loaded
        // root leads to loading another page.
        val children: List<FileStruct> = curFile.childFileStructs
        // The match skips files and ignores case, so "Music" and "music" find the same folder. If
        // several match, the first one wins.
        val existFolder =
            children.firstOrNull { it.isFile() == false && it.name.equals(path, true) }
        if (existFolder != null) {
            append(bean, existFolder)
        } else {
            // If the root is fully loaded and still has no match, the method simply ends: no
            // folder is created and no retry happens.
            if (!curFile.isLoadFinished(false)) {
                BleLogger.debug("$TAG -> browseToDir add simpleFileObserver")
                // Retry once the next page of the root folder has been read
                val simpleFileObserver: SimpleFileObserver = object : SimpleFileObserver() {
                    // Removes the observer before calling browToDir again, so each loaded page
                    // triggers exactly one new search and observers do not pile up.
                    override fun onFileReadStop(isLoadFinish: Boolean) {
                        super.onFileReadStop(isLoadFinish)
                        FileBrowseManager.getInstance().removeFileObserver(this)
                        browToDir(bean, path)
                    }

                    // A read failure or a change in SD-card status only removes the observer; the
                    // search stops without retrying.
                    override fun onFileReadFailed(errorNo: Int) {
                        super.onFileReadFailed(errorNo)
                        FileBrowseManager.getInstance().removeFileObserver(this)
                    }

                    override fun onSdCardStatusChange(onLineCards: List<SDCardBean>) {
                        super.onSdCardStatusChange(onLineCards)
                        FileBrowseManager.getInstance().removeFileObserver(this)
                    }
                }
                FileBrowseManager.getInstance().addFileObserver(simpleFileObserver)
                // Pages of 30 entries are requested before loadMore, so each retry searches up to
                // 30 more root entries.
                FileBrowseManager.getInstance().setPageSize(30)
                val ret: Int = FileBrowseManager.getInstance().loadMore(bean)
                // A nonzero result means the load did not start, so no read-stop event will come;
                // the observer is removed right away instead of waiting forever.
                if (ret != 0) {
                    FileBrowseManager.getInstance().removeFileObserver(simpleFileObserver)
                }
            }
        }
    }

    /**
     * Runs action and returns true only when no transfer is running. While isTransfer is set, it
     * shows the transferring toast and returns false without calling action.
     */
    fun doTransfer(action: () -> Unit): Boolean {
        if (isTransfer) {
            ToastUtils.showLong(getString(R.string.transfering))
            return false
        }
        action.invoke()
        return true
    }

    /**
     * Passing an empty action uses doTransfer only as the guard, so back is ignored, with a toast,
     * until isTransfer is cleared.
     */
    override fun onHandleBackPressed() {
        if (doTransfer { }) super.onHandleBackPressed()
    }

    /**
     * Asks for confirmation before leaving the task panel. The cancel action only closes the
     * dialog.
     */
    fun onCancel(view: View) {
        val messageDialog = MessageDialog(mContext)
        messageDialog.setTitle(R.string.cancel_transfer)
        messageDialog.setContentRes(R.string.cancel_transfer)
        messageDialog.setStyle(1)
        messageDialog.setAction1(R.string.cancel) { true }
        // Confirm only switches the view from the task panel to the list. It does not touch
        // isTransfer or send anything to the watch.
        messageDialog.setAction2(R.string.confirm) {
            taskPanel.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            true
        }
        messageDialog.showAtContent()
    }

    /**
     * Hook run when the user confirms the delete dialog built by showDeleteTipPopup; empty here.
     */
    open fun confirmDeleteFile() {

    }

    /**
     * Hook for showing the list; empty here.
     */
    open fun showList() {

    }

    /**
     * Shows a two-button dialog whose confirm action calls confirmDeleteFile. The default
     * arguments give the tip title, the clear_ai_chat_list text and a confirm label.
     */
    fun showDeleteTipPopup(
        titleRes: Int = R.string.tip,
        contentRes: Int = R.string.clear_ai_chat_list,
        action2: Int = R.string.confirm,
    ) {
        // The dialog is built only on the first call, so the titleRes, contentRes and action2
        // passed later are ignored and the first ones stay.
        if (mDeleteTipPopup == null) {
            val messageDialog = MessageDialog(this)
            messageDialog.setTitle(titleRes)
            messageDialog.setContentRes(contentRes)
            messageDialog.setStyle(1)
            messageDialog.setAction1(R.string.cancel) { true }
            messageDialog.setAction2(action2) {
                confirmDeleteFile()
                true
            }
            this.mDeleteTipPopup = messageDialog
        }
        mDeleteTipPopup?.showAtContent()
    }

    /**
     * Returns 0 for the refresh layout id and R.id.rv for the recycler, both inside the
     * activity_audio_book_learn layout.
     */
    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.rv

    override fun layoutId(): Int = R.layout.activity_audio_book_learn

    /**
     * Can be called from any thread because the work is posted with runOnUiThread. isShow only
     * matters on the first call, when the popup is created: true sets the waiting text, and later
     * calls reuse the popup as it was built.
     */
    fun showLoading(isShow: Boolean = false) {
        runOnUiThread(Runnable {
            // Building the popup only once means repeated calls show the same instance instead of
            // stacking new ones.
            if (mLoadingPopup == null) {
                val loadingPopup = LoadingPopup(mContext)
                if (isShow) loadingPopup.contentResId = R.string.waiting
                mLoadingPopup = loadingPopup
            }
            mLoadingPopup?.showAtContent()
        })
    }

    /**
     * Also runs on the UI thread, and does nothing if showLoading has never created the popup; the
     * popup is kept after dismiss so it can be shown again.
     */
    fun dismissLoading() {
        runOnUiThread(Runnable {
            if (mLoadingPopup == null) {
                return@Runnable
            } else {
                mLoadingPopup?.dismiss()
            }
        })

    }
}
