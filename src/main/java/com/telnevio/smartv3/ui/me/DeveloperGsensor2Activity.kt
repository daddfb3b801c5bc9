/*
 * Runs a landscape developer screen that switches the connected device's G-sensor output on and
 * off and captures what it streams. toggle flips mState, sends the matching GSENSOR_OUTPUT flag,
 * opens fresh CSV files and starts a two-minute CountDownTimer; when that timer finishes it calls
 * toggle again to stop. While mState is true, onReceiveGSensorRaw writes x,y,z rows and plots the
 * last 60 raw batches, onReceiveGSensorMotion plots the last 60 motion batches, and onReceiveHRRaw
 * writes PPG rows. share zips the app's root, database and log directories on a worker thread and
 * offers the archive through a send chooser.
 */
package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppPaths
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.FileProviderApi
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.io.Location
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.view.chart.MyMarkerView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.sqrt

/**
 * Registers itself as a BleHandleCallback in init and unregisters in onDestroy, so BLE events
 * reach it only while the activity is alive. Of the many callbacks, only the three data callbacks
 * near the end do any work; the rest defer to super.
 */
class DeveloperGsensor2Activity : BaseActivity(), BleHandleCallback {

    /**
     * Looked up on first use and then cached by lazy, so the first access must come after the
     * layout from layoutId has been inflated. initView and toggle are the first readers of these
     * views.
     */
    private val lineChart by lazy { findViewById<LineChart>(R.id.line_chart) }
    private val btn by lazy { findViewById<Button>(R.id.btn_start) }
    /**
     * Created on the first share and reused by later ones.
     */
    private var mLoadingPopup: LoadingPopup? = null

    /**
     * Minute-resolution stamp in yyyyMMdd_HHmm form for the share archive name, so two shares in
     * the same minute resolve to the same file name.
     */
    private fun getMNow(): String {
        return SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(Date())
    }

    /**
     * Places share files under the "share" child of the config path on external storage through
     * FileProviderApi, the same helper that share later uses to turn the file into a URI.
     */
    private fun getShareFile(name: String): File {
        val shareDir = AppPaths.getConfig().getChild("share")
        return FileProviderApi.getFile(Location.EXTERNAL, shareDir, name)
    }

    /**
     * Session counter printed as the header of each start entry in tvInfo; it is incremented on
     * every start and reset only by clear.
     */
    private var count = 0
    override fun layoutId(): Int {
        return R.layout.activity_developer_gsensor_2
    }

    /**
     * Forces landscape and subscribes to BLE events; the subscription is paired with
     * removeHandleCallback in onDestroy.
     */
    override fun init(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        BleConnector.addHandleCallback(this)
    }

    /**
     * Rolling buffer of raw batches, capped at 60 by onReceiveGSensorRaw. It is never emptied on
     * start or stop, so the chart of a new capture begins with the tail of the previous one.
     */
    private val mData = LinkedList<List<BleGSensorRaw>>()
    /**
     * Rolling buffer of motion batches with the same 60-batch cap, kept by onReceiveGSensorMotion.
     */
    private val mMotionData = LinkedList<List<BleGSensorMotion>>()

    /**
     * Read once when the activity object is built, from the user SharedPreferences; if parsing
     * yields null a default AppUser is used. Its nickname prefixes every CSV and zip name.
     */
    private val mAppUser = run {
        val json = SpStore.getUserSp().getString(AppUser::class.java.name)
        Gson().fromJson(json, AppUser::class.java) ?: AppUser()
    }

    /**
     * Links the marker view to the chart before installing it, and gives tvInfo its own scrolling
     * so the scrollTo posted by toggle can move it.
     */
    override fun initView() {
        val mv = MyMarkerView(this, R.layout.marker_view_developer_gsensor)
        mv.chartView = lineChart
        lineChart.marker = mv
        tvInfo.movementMethod = ScrollingMovementMethod()
    }

    /**
     * Unregisters before turning the output off, so no later callback reaches this finishing
     * activity. The off command is sent only if a capture is still running.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(this)
        mCountDownTimer.cancel()
        if (mState) {
            BleConnector.sendBoolean(BleKey.GSENSOR_OUTPUT, BleKeyFlag.UPDATE, false)
        }
        super.onDestroy()
    }

    /**
     * Same lazy lookup as the chart; toggle, clear and the countdown ticks write to these labels.
     */
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    /**
     * The single capture flag: toggle flips it, onDestroy reads it, and all three data callbacks
     * return at once while it is false.
     */
    private var mState = false

    /**
     * Capture length of 120000 ms. It must stay declared above mCountDownTimer, because property
     * initializers run in order and the timer reads this value when it is built.
     */
    private val MAX_TIME = TimeUnit.MINUTES.toMillis(2)


    /**
     * Formats the start and end stamps in the log as hours, minutes, seconds and milliseconds, for
     * example 09:30:05.123.
     */
    private val hmssformat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Wall-clock stamps of the latest start and stop; they are only written to tvInfo.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Counts down MAX_TIME with one tick per second. start in toggle restarts it from the full two
     * minutes, and cancel on stop or clear keeps onFinish from firing.
     */
    private val mCountDownTimer = object : CountDownTimer(MAX_TIME, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            println("onTick -> $millisUntilFinished")
            // millisUntilFinished never exceeds 120000, so toInt cannot overflow; the label shows
            // the remaining time.
            tvTime.text = ("剩余时间:${TimeFormatUtil.formatDuration(millisUntilFinished.toInt())}")
        }

        override fun onFinish() {
            println("onFinish")

            // Stops the capture through the same path as the button. onFinish fires only while a
            // capture is running, so toggle flips mState to false and sends the off command;
            // tvInfo is passed only to fill the View parameter.
            toggle(tvInfo)
        }
    }

    /**
     * Resets the session counter and the log, and cancels the countdown only when no capture is
     * running. It leaves mState, the device output and the button label as they are, so a running
     * capture still stops after two minutes.
     */
    fun clear(view: View) {
        count = 0
        tvInfo.text = ""
        if (!mState) mCountDownTimer.cancel()
    }

    fun copy(view: View) {
        // Null text is copied as an empty string.
        ClipboardUtils.copyText(tvInfo.text?.toString() ?: "")
        ToastUtils.showLong(R.string.copied)
    }

    /**
     * Set afresh on every start and left pointing at the last files after a stop. Writes stop
     * because the callbacks check mState, not because these fields are cleared.
     */
    private var mGsensorFile: File? = null
    private var mHrFile: File? = null

    /**
     * Called from the button and from the countdown's onFinish. mState is flipped before the
     * command is sent so later callbacks gate on the new state, and the files are assigned before
     * the timer starts.
     */
    fun toggle(view: View) {
        mState = !mState
        btn.text = (if (mState) "Pause" else "Start")

        // Sends true when starting and false when stopping, always the new value of mState.
        BleConnector.sendBoolean(BleKey.GSENSOR_OUTPUT, BleKeyFlag.UPDATE, mState)

        if (mState) {
            // Zeroes the start and end times held by BleInitializer before each capture.
            BleInitializer.setStartTime(0)
            BleInitializer.setEndTime(0)
            // Second-resolution stamp; the two file names take it from separate Date() calls.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val dir = FileProviderApi
            // Gives a name of the form <nickname>_GSensor_<yyyyMMdd_HHmmss>.csv; the HR file
            // follows the same pattern with _HR_.
            mGsensorFile =
                PathHelper.getGSensorFile(dir, "${mAppUser.nickname}_GSensor_${sdf.format(Date())}.csv")
            mHrFile =
                PathHelper.getHrFile(dir, "${mAppUser.nickname}_HR_${sdf.format(Date())}.csv")
            // The start instant and the incremented count make up the log entry appended below.
            startTime = System.currentTimeMillis()
            count++
            tvInfo.append("\n" + "$count" + "\n" + "开始时间:${hmssformat.format(startTime)}")

            // Restarts the two-minute limit for this capture.
            mCountDownTimer.start()
        } else {
            // On stop the end stamp is logged and the countdown cancelled, so onFinish cannot call
            // toggle a second time and turn the output back on.
            endTime = System.currentTimeMillis()
            tvInfo.append("\n" + "结束时间:${hmssformat.format(endTime)}")
            mCountDownTimer.cancel()
        }

        // Clears the countdown text. On a start, the timer's first tick arrives through its
        // handler after this line and overwrites it; on a stop the bare label stays.
        tvTime.text = ("剩余时间:")
        // Keep the newest log line in view
        tvInfo.post {
            // Posted so it runs after the appended text has been laid out. getLineTop(lineCount)
            // is the bottom of the last line; for example, 900 px of text in a 300 px view scrolls
            // to 600 + 10 = 610.
            val offset: Int = tvInfo.layout.getLineTop(tvInfo.lineCount) - tvInfo.height
            tvInfo.scrollTo(0, if (offset > 0) offset + 10 else 0)
        }
    }

    /**
     * From here on, most callbacks only delegate to super and add no behaviour of their own; this
     * screen's real work is in onReceiveGSensorMotion, onReceiveGSensorRaw and onReceiveHRRaw
     * further down.
     */
    override fun onOTA(flag: Boolean) {
        super.onOTA(flag)
    }

    override fun onIdentityCreate(flag: Boolean, account: BleDeviceInfo?) {
        super.onIdentityCreate(flag, account)
    }

    override fun onSyncData(status: Int, key: BleKey) {
        super.onSyncData(status, key)
    }

    /**
     * Connection changes never touch mState, so after a disconnect mid-capture the screen stays in
     * its running state until toggle or the countdown stops it.
     */
    override fun onSessionStateChange(isConnect: Boolean) {
        super.onSessionStateChange(isConnect)
    }

    /**
     * The reply to GSENSOR_OUTPUT is not checked; toggle updates mState and the button before any
     * reply and regardless of it.
     */
    override fun onCommandReply(key: BleKey, keyFlag: BleKeyFlag, flag: Boolean) {
        super.onCommandReply(key, keyFlag, flag)
    }

    override fun onStockDelete(status: Int) {
        super.onStockDelete(status)
    }

    /**
     * A send timeout for the output command also leaves mState as toggle set it.
     */
    override fun onCommandSendTimeout(key: BleKey, keyFlag: BleKeyFlag) {
        super.onCommandSendTimeout(key, keyFlag)
    }

    override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo) {
        super.onReadDeviceInfo(deviceInfo)
    }

    override fun onReadDeviceInfo2(deviceInfo: BleDeviceInfo2) {
        super.onReadDeviceInfo2(deviceInfo)
    }

    override fun onReadBatteryUsage(usage: BleBatteryUsage) {
        super.onReadBatteryUsage(usage)
    }

    override fun onReadUiPackVersion(version: String) {
        super.onReadUiPackVersion(version)
    }

    override fun onReadStock(flag: Boolean) {
        super.onReadStock(flag)
    }


    override fun onReadFirmwareVersion(version: String) {
        super.onReadFirmwareVersion(version)
    }

    override fun onReadPower(power: Int) {
        super.onReadPower(power)
    }

    override fun onReadPower2(power2: BlePower2) {
        super.onReadPower2(power2)
    }


    override fun onReadMtkOtaMeta() {
        super.onReadMtkOtaMeta()
    }

    override fun onReadIPCVersion(version: String) {
        super.onReadIPCVersion(version)
    }

    override fun onReadAppSportState(state: BleAppSportState) {
        super.onReadAppSportState(state)
    }

    override fun onReceiveRealtimeLog(realtimeLog: BleRealtimeLog) {
        super.onReceiveRealtimeLog(realtimeLog)
    }

    override fun onUpdateAppSportState(state: BleAppSportState) {
        super.onUpdateAppSportState(state)
    }

    override fun onDeviceLanguages2Update(languages2: BleDeviceLanguages2) {
        super.onDeviceLanguages2Update(languages2)
    }

    override fun onReadBleAddress(address: String) {
        super.onReadBleAddress(address)
    }

    override fun onReceiveRecordPacket(packet: BleRecordPacket) {
        super.onReceiveRecordPacket(packet)
    }

    override fun onRecordControlUpdate(control: BleRecordControl) {
        super.onRecordControlUpdate(control)
    }

    override fun onDeviceOpUpdate(op: Int) {
        super.onDeviceOpUpdate(op)
    }

    override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings) {
        super.onReadDeviceUniqueDataSettings(settings)
    }

    override fun onFactoryTestUpdate(test: BleFactoryTest) {
        super.onFactoryTestUpdate(test)
    }

    override fun onDeviceSportDataUpdate(data: BleDeviceSportData) {
        super.onDeviceSportDataUpdate(data)
    }

    override fun onReadCyWeeAlgorithm(algorithm: BleCyWeeAlgorithm) {
        super.onReadCyWeeAlgorithm(algorithm)
    }

    override fun onReadOptionalMapAuthInfo(info: BleOptionalMapAuthInfo) {
        super.onReadOptionalMapAuthInfo(info)
    }

    override fun onReadIPCInfo(info: BleIPCInfo) {
        super.onReadIPCInfo(info)
    }

    override fun onIPCStateUpdate(state: BleIPCState) {
        super.onIPCStateUpdate(state)
    }

    override fun onIPCStoresInfoUpdate(info: BleIPCStoresInfo) {
        super.onIPCStoresInfoUpdate(info)
    }

    override fun onIPCOTAStateUpdate(state: BleIPCOTAState) {
        super.onIPCOTAStateUpdate(state)
    }

    override fun onIPCExceptionUpdate(exception: BleIPCException) {
        super.onIPCExceptionUpdate(exception)
    }

    override fun onReadActivity(activity: MutableList<BleActivity>) {
        super.onReadActivity(activity)
    }

    override fun onReadHeartRate(heartRates: MutableList<BleHeartRate>) {
        super.onReadHeartRate(heartRates)
    }

    override fun onReadSleep(sleep: MutableList<BleSleep>) {
        super.onReadSleep(sleep)
    }

    override fun onReadBloodPressure(bloodPressures: MutableList<BleBloodPressure>) {
        super.onReadBloodPressure(bloodPressures)
    }

    override fun onReadBloodOxygen(bloodOxygens: MutableList<BleBloodOxygen>) {
        super.onReadBloodOxygen(bloodOxygens)
    }

    override fun onReadWorkout(workouts: MutableList<BleWorkout>) {
        super.onReadWorkout(workouts)
    }

    override fun onUpdateHeartRate(first: BleHeartRate) {
        super.onUpdateHeartRate(first)
    }

    override fun onUpdateBloodPressure(pressure: BleBloodPressure) {
        super.onUpdateBloodPressure(pressure)
    }

    override fun onUpdateBAC(bAC: BleBAC) {
        super.onUpdateBAC(bAC)
    }

    override fun onReadLanguagePackVersion(version: BleLanguagePackVersion) {
        super.onReadLanguagePackVersion(version)
    }

    override fun onReadFilePath(fileList: BleAppAudioBookList) {
        super.onReadFilePath(fileList)
    }

    override fun onDeviceFileUpdate(file: BleDeviceFile) {
        super.onDeviceFileUpdate(file)
    }

    override fun onReadCoachingIds(coachingIds: BleCoachingIds) {
        super.onReadCoachingIds(coachingIds)
    }

    override fun onReadAICoachPlan(coachingIds: BleAICoachGeneratePlan) {
        super.onReadAICoachPlan(coachingIds)
    }

    override fun onReadAICoachPlanV2(coachingIds: BleAICoachGeneratePlanV2) {
        super.onReadAICoachPlanV2(coachingIds)
    }

    override fun onReadAICoachGenerateBeforeInfo(coachingIds: BleAICoachBeforePlan) {
        super.onReadAICoachGenerateBeforeInfo(coachingIds)
    }

    override fun onReadAICoachGenerateBeforeInfoV2(coachingIds: BleAICoachBeforePlanV2) {
        super.onReadAICoachGenerateBeforeInfoV2(coachingIds)
    }

    override fun onDeleteAICoachPlan() {
        super.onDeleteAICoachPlan()
    }

    override fun onAICoachGeneratePlanUpdate(status: Int) {
        super.onAICoachGeneratePlanUpdate(status)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
    }

    override fun onDeviceConnecting(isReConnect: Boolean) {
        super.onDeviceConnecting(isReConnect)
    }

    override fun onUpdateWatchFaceSwitch(open: Boolean) {
        super.onUpdateWatchFaceSwitch(open)
    }

    override fun onWatchPasswordUpdate(password: BleSettingWatchPassword) {
        super.onWatchPasswordUpdate(password)
    }

    override fun onUserProfileUpdate(userProfile: BleUserProfile) {
        super.onUserProfileUpdate(userProfile)
    }

    override fun onStepGoalUpdate(goal: Int) {
        super.onStepGoalUpdate(goal)
    }

    override fun onDistanceGoalUpdate(goal: Int) {
        super.onDistanceGoalUpdate(goal)
    }

    override fun onCaloriesGoalUpdate(goal: Int) {
        super.onCaloriesGoalUpdate(goal)
    }

    override fun onAlarmUpdate(alarm: BleAlarm) {
        super.onAlarmUpdate(alarm)
    }

    override fun onNotificationSettings2Update(settings2: BleNotificationSettings2) {
        super.onNotificationSettings2Update(settings2)
    }

    override fun onQiblaSettingsUpdate() {
        super.onQiblaSettingsUpdate()
    }

    override fun onAlarmAdd(alarm: BleAlarm) {
        super.onAlarmAdd(alarm)
    }

    override fun onWearWayUpdate(wearWay: Int) {
        super.onWearWayUpdate(wearWay)
    }

    override fun onHourSystemUpdate(hourFormat: Int) {
        super.onHourSystemUpdate(hourFormat)
    }

    override fun onGestureWakeUpdate(gestureWake: BleGestureWake) {
        super.onGestureWakeUpdate(gestureWake)
    }

    override fun onGestureWake2Update(gestureWake2: BleGestureWake2) {
        super.onGestureWake2Update(gestureWake2)
    }

    override fun onAlarmDelete(id: Int) {
        super.onAlarmDelete(id)
    }

    override fun onNoDisturbUpdate(noDisturb: BleNoDisturbSettings) {
        super.onNoDisturbUpdate(noDisturb)
    }

    override fun onHydrationUpdate(settings: BleHydrationSettings) {
        super.onHydrationUpdate(settings)
    }

    override fun onNaviInfoUpdate(naviInfo: BleNaviInfo) {
        super.onNaviInfoUpdate(naviInfo)
    }

    override fun onBWNaviInfoUpdate(info: BleBWNaviInfo) {
        super.onBWNaviInfoUpdate(info)
    }

    override fun onGoogleNaviInfoUpdate(info: BleGoogleNaviInfo) {
        super.onGoogleNaviInfoUpdate(info)
    }

    override fun onNotificationLightScreenSetUpdate(set: Int) {
        super.onNotificationLightScreenSetUpdate(set)
    }

    override fun onLoveTapUpdate(tap: BleLoveTap) {
        super.onLoveTapUpdate(tap)
    }

    override fun onUpdateAICoachGenerateBeforeInfoV2(settings: BleAICoachBeforePlanV2) {
        super.onUpdateAICoachGenerateBeforeInfoV2(settings)
    }

    override fun onUpdateAICoachLeaveDay(settings: BleLeaveDay) {
        super.onUpdateAICoachLeaveDay(settings)
    }

    override fun onBacklightUpdate(set: Int) {
        super.onBacklightUpdate(set)
    }

    override fun onFollowSystemLanguage(isFollow: Boolean) {
        super.onFollowSystemLanguage(isFollow)
    }

    override fun onFollowSystemHour() {
        super.onFollowSystemHour()
    }

    override fun onFollowSystemDateFormat() {
        super.onFollowSystemDateFormat()
    }

    override fun onIncomingCallStatus(callStatus: Int) {
        super.onIncomingCallStatus(callStatus)
    }

    override fun onTimeUpdate() {
        super.onTimeUpdate()
    }

    override fun onFindWatchUpdate(request: Int) {
        super.onFindWatchUpdate(request)
    }

    override fun onFindEarphoneUpdate(earphone: BleFindEarphone) {
        super.onFindEarphoneUpdate(earphone)
    }

    override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick) {
        super.onPersonalizedReminderClick(click)
    }

    override fun onBandKeyUpdate(bandKey: BleBandKey) {
        super.onBandKeyUpdate(bandKey)
    }

    override fun onVibrationUpdate(duration: Int) {
        super.onVibrationUpdate(duration)
    }

    override fun onMeasurementUpdate(measurement: BleMeasurement) {
        super.onMeasurementUpdate(measurement)
    }

    /**
     * The SHSY PPG and G-sensor lists are neither written to file nor plotted; only the
     * GSensorRaw, GSensorMotion and HRRaw callbacks feed the CSV files and the chart.
     */
    override fun onReceivePpgSHSY(list: MutableList<BlePpgSHSY>) {
        super.onReceivePpgSHSY(list)
    }

    override fun onReceiveGSensorSHSY(list: MutableList<BleGSensorSHSY>) {
        super.onReceiveGSensorSHSY(list)
    }

    override fun onEarphoneStateUpdate(earphoneState: BleEarphoneState) {
        super.onEarphoneStateUpdate(earphoneState)
    }

    override fun onEarphoneCallUpdate(call: Int) {
        super.onEarphoneCallUpdate(call)
    }

    override fun onXModem(cmd: Byte) {
        super.onXModem(cmd)
    }

    override fun onDeviceRequestAGpsFile(filePath: String) {
        super.onDeviceRequestAGpsFile(filePath)
    }

    override fun onRequestAgpsPrerequisite() {
        super.onRequestAgpsPrerequisite()
    }

    override fun onActivityRecognitionUpdate(state: Int) {
        super.onActivityRecognitionUpdate(state)
    }

    override fun onFindPhone(on: Boolean) {
        super.onFindPhone(on)
    }

    override fun onChatMessageUpdate(chatMessage: BleChatMessage) {
        super.onChatMessageUpdate(chatMessage)
    }

    override fun onChatAppUpdate(chatApp: BleChatApp) {
        super.onChatAppUpdate(chatApp)
    }

    override fun onAppOpUpdate(op: BleAppOp) {
        super.onAppOpUpdate(op)
    }

    override fun onReceiveFilePacket(filePacket: BleReceiveFilePacket) {
        super.onReceiveFilePacket(filePacket)
    }

    override fun onRequestLocation(echo: Int) {
        super.onRequestLocation(echo)
    }

    override fun onReceiveMusicCommand(command: MusicCommand) {
        super.onReceiveMusicCommand(command)
    }

    override fun onClassicBluetoothStateChange(status: Int) {
        super.onClassicBluetoothStateChange(status)
    }

    override fun onAutoPowerOffState(status: Int) {
        super.onAutoPowerOffState(status)
    }

    override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
        super.onReadWatchFaceId(watchFaceId)
    }

    override fun onWatchFaceIdUpdate(isOk: Boolean) {
        super.onWatchFaceIdUpdate(isOk)
    }

    override fun onVibrationUpdateV2(duration: Int) {
        super.onVibrationUpdateV2(duration)
    }

    override fun onProbeCommandUpdate() {
        super.onProbeCommandUpdate()
    }

    override fun onDeleteFileResponse(status: Int) {
        super.onDeleteFileResponse(status)
    }

    override fun onMultiFileTransferResponse(status: Int) {
        super.onMultiFileTransferResponse(status)
    }

    override fun onMultiFileTransferReadFile(status: Int) {
        super.onMultiFileTransferReadFile(status)
    }

    override fun onReadPressure(pressures: MutableList<BlePressure>) {
        super.onReadPressure(pressures)
    }

    override fun onReadLocation(locations: MutableList<BleLocation>) {
        super.onReadLocation(locations)
    }

    /**
     * Ignored unless a capture is running. Each call adds one batch and drops the oldest once
     * there are more than 60, so the chart covers at most the latest 60 batches; with 25 samples
     * per batch that is 1500 points.
     */
    override fun onReceiveGSensorMotion(list: MutableList<BleGSensorMotion>) {
        if (!mState) return
        mMotionData.add(list)
        if (mMotionData.size > 60) {
            mMotionData.removeFirst()
        }

        // Rebuilds the whole dataset on every batch and replaces the chart data, which also wipes
        // whatever updateGsensor drew last. The chart therefore shows only the stream that updated
        // most recently.
        updateMotion()
    }

    /**
     * Flattens the buffered batches into one series whose x value is the running point index, not
     * a time. For example, batches of 3 and 2 motions give x values 0 to 4, with mMotion plotted
     * as y.
     */
    private fun updateMotion() {
        val values = ArrayList<Entry>()
        mMotionData.forEach {
            it.forEach { motion ->
                values.add(Entry(values.size.toFloat(), motion.mMotion.toFloat()))
            }
        }

        // The series gets a colour from Color.parseColor, HORIZONTAL_BEZIER smoothing and the
        // other style calls as they are named. It is then wrapped by LineData and set on the chart, and
        // invalidate forces the redraw.
        val set1 = LineDataSet(values, "motion")
        set1.setColor(Color.parseColor("#ff0000"))
        set1.setDrawCircleHole(true)
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        set1.setDrawValues(false)

        val data = LineData(set1)
        lineChart.setData(data)
        lineChart.invalidate()
    }

    /**
     * Ignored unless a capture is running. Logs the mean X and Y of the batch and their magnitude,
     * appends one CSV row per sample, buffers the batch and redraws the chart.
     */
    override fun onReceiveGSensorRaw(list: MutableList<BleGSensorRaw>) {
        if (!mState) return
        val xes = ArrayList<Short>(list.size).apply {
            list.forEach {
                add(it.mX)
            }
        }
        // average over Shorts returns a Double and gives NaN for an empty list, so an empty batch
        // logs NaN and writes no rows.
        val xAve = xes.average()
        val yes = ArrayList<Short>(list.size).apply {
            list.forEach {
                add(it.mY)
            }
        }
        val yAve = yes.average()
        // Magnitude of the mean X/Y vector, logged together with 90*p/512. For example, xAvg 300
        // and yAvg 400 give p 500 and a 87.890625. Both values are only logged, never stored or
        // plotted.
        val p = sqrt(xAve * xAve + yAve * yAve)
        BleLogger.warning("onReceiveGSensorRaw -> xAvg=${xAve}, yAvg=${yAve}, p=${p}, a=${90 * p / 512}")

        // Every row of a batch gets the same second-resolution arrival stamp rather than a time
        // for each sample.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // joinToString separates items with ", ". Each item already ends in a newline, so replace
        // strips those separators, and samples (1,2,3) and (4,5,6) become "t,1,2,3\nt,4,5,6\n". No
        // header row is written, and a null file skips the write.
        mGsensorFile?.appendText(list.joinToString {
            "${sdf.format(Date())},${it.mX},${it.mY},${it.mZ}\n"
        }.replace(", ", ""))
        // Same 60-batch cap as the motion buffer.
        mData.add(list)
        if (mData.size > 60) {
            mData.removeFirst()
        }

        updateGsensor()
    }

    /**
     * Builds three series from the same flattened buffer, each with its own counter. Every sample
     * adds to all three lists, so the counters stay equal and the x, y and z of one sample share
     * an x position.
     */
    private fun updateGsensor() {
        val xValues = ArrayList<Entry>()
        val yValues = ArrayList<Entry>()
        val zValues = ArrayList<Entry>()

        mData.forEach {
            it.forEach { gSensorRaw ->
                xValues.add(Entry(xValues.size.toFloat(), gSensorRaw.mX.toFloat()))
                yValues.add(Entry(yValues.size.toFloat(), gSensorRaw.mY.toFloat()))
                zValues.add(Entry(zValues.size.toFloat(), gSensorRaw.mZ.toFloat()))
            }
        }

        // Each axis series gets its own Color.parseColor value and bezier mode. All three go into
        // one LineData and replace the chart data, including any motion plot.
        val set1 = LineDataSet(xValues, "X")
        set1.setDrawValues(false)
        set1.setColor(Color.parseColor("#ff0000"))
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)

        val set2 = LineDataSet(yValues, "Y")
        set2.setDrawValues(false)
        set2.setColor(Color.parseColor("#00ff00"))
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)

        val set3 = LineDataSet(zValues, "Z")
        set3.setDrawValues(false)
        set3.setColor(Color.parseColor("#0000ff"))
        set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)

        val data = LineData(set1, set2, set3)
        lineChart.setData(data)
        lineChart.invalidate()
    }

    override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement) {
        super.onRealTimeMeasurement(measurement)
    }

    /**
     * Ignored unless a capture is running. Writes one "stamp,ppg" row per sample, using the same
     * separator stripping as the raw file; nothing is buffered or plotted.
     */
    override fun onReceiveHRRaw(hrRaws: MutableList<BleHRRaw>) {
        if (!mState) return
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        mHrFile?.appendText(hrRaws.joinToString {
            "${sdf.format(Date())},${it.mPpg}\n"
        }.replace(", ", ""))
    }

    /**
     * Shows the loading popup and waits 6000 ms on a Handler tied to the calling thread's looper.
     * It then zips on a worker thread and returns to the UI thread to launch the chooser.
     */
    fun share(view: View) {
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(mContext)
        }
        mLoadingPopup?.showAtContent()

        Handler().postDelayed({
            thread {
                val file = getShareFile("${mAppUser.nickname}-db&log-${getMNow()}.zip")
                // Creates the target file if it is missing; the zip below writes into it.
                FileUtils.createOrExistsFile(file)
                // On failure the popup is dismissed and no chooser is shown.
                try {
                    val dir = FileProviderApi
                    // Archives three locations into one zip: the app root under internal storage,
                    // the database directory and the log directory.
                    ZipUtils.zipFiles(
                        listOf(
                            dir.getDir(
                                Location.INTERNAL,
                                AppPaths.getRoot()
                            ),
                            PathHelper.getDatabaseDir(dir),
                            PathHelper.getLogDir(dir)
                        ),
                        file
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread { mLoadingPopup?.dismiss() }
                    return@thread
                }
                // Building the intent and starting the chooser happen back on the UI thread, after
                // the worker has finished zipping.
                runOnUiThread {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, "Share DB And Log") // 设置文本内容
                    intent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProviderApi.toUri(
                            file
                        )
                    )
                    // The wildcard type leaves the choice to any app that accepts a stream; the
                    // chooser title repeats the text extra.
                    intent.type = "*/*"
                    startActivity(Intent.createChooser(intent, "Share DB And Log"))
                    // The popup is dismissed only here, after the chooser has been launched.
                    mLoadingPopup?.dismiss()
                }
            }
        }, 6000)
    }

    /**
     * The remaining callbacks down to the end of the class also only delegate to super.
     */
    override fun onStreamProgress(status: Boolean, readParam: Int, subParam: Int, update: Int, key: BleKey) {
        super.onStreamProgress(status, readParam, subParam, update, key)
    }

    override fun onReadSleepQuality(quality: BleSleepQuality) {
        super.onReadSleepQuality(quality)
    }

    override fun onGameControlUpdate(control: BleGameControl) {
        super.onGameControlUpdate(control)
    }

    override fun onReadLactateThreshold(list: MutableList<BleLactateThreshold>) {
        super.onReadLactateThreshold(list)
    }

    override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings) {
        super.onReadDoubleScreenSettings(settings)
    }

    override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings) {
        super.onDoubleScreenSettingsUpdate(settings)
    }

    override fun onSGTtsUpdate(tts: BleSGTts) {
        super.onSGTtsUpdate(tts)
    }

    override fun onSGTestUpdate(test: BleSGTest) {
        super.onSGTestUpdate(test)
    }

    override fun onReadHourSystem(system: Int) {
        super.onReadHourSystem(system)
    }

    override fun onReadRestingHeartRate(rate: Int) {
        super.onReadRestingHeartRate(rate)
    }

    override fun onReadSleepSet(set: Int) {
        super.onReadSleepSet(set)
    }

    override fun onReadDateFormat(format: Int) {
        super.onReadDateFormat(format)
    }

    override fun onReadFallSet(set: Int) {
        super.onReadFallSet(set)
    }

    override fun onReadSedentariness(settings: BleSedentarinessSettings) {
        super.onReadSedentariness(settings)
    }

    override fun onReadWearWayState(wearWay: Int) {
        super.onReadWearWayState(wearWay)
    }

    override fun onReadTemperatureUnit(unit: Int) {
        super.onReadTemperatureUnit(unit)
    }

    override fun onReadBacklight(set: Int) {
        super.onReadBacklight(set)
    }

    override fun onReadLanguage(language: Int) {
        super.onReadLanguage(language)
    }

    override fun onIncomingCallRingUpdate(type: Int) {
        super.onIncomingCallRingUpdate(type)
    }

    override fun onReadVoiceControl(voiceControl: Int) {
        super.onReadVoiceControl(voiceControl)
    }

    override fun onEarphoneKeyUpdate(key: BleEarphoneKey) {
        super.onEarphoneKeyUpdate(key)
    }

    override fun onSleepNotifyUpdate(notify: BleSleepNotify) {
        super.onSleepNotifyUpdate(notify)
    }

    override fun onHighAntiAssistChange(value: Int) {
        super.onHighAntiAssistChange(value)
    }

    override fun onReadSGCameraSet(cameraSet: BleSGCameraSet) {
        super.onReadSGCameraSet(cameraSet)
    }

    override fun onReadSGKeySet(keySet: BleSGKeySet) {
        super.onReadSGKeySet(keySet)
    }

    override fun onReadSGSleepSet(set: Int) {
        super.onReadSGSleepSet(set)
    }

    override fun onReadScreenBrightnessSet(screenBrightnessSet: Int) {
        super.onReadScreenBrightnessSet(screenBrightnessSet)
    }

    override fun onScreenBrightnessSetUpdate(screenBrightnessSet: Int) {
        super.onScreenBrightnessSetUpdate(screenBrightnessSet)
    }

    override fun onBleVideoCallInfo(videoCallMessage: BleVideoCallInfo) {
        super.onBleVideoCallInfo(videoCallMessage)
    }

    override fun onReadRingVibrationSet(vibrationSet: BleRingVibrationSettings) {
        super.onReadRingVibrationSet(vibrationSet)
    }

    override fun onRingVibrationSetUpdate(vibrationSet: BleRingVibrationSettings) {
        super.onRingVibrationSetUpdate(vibrationSet)
    }

    override fun onHRWarningSet(hrWarning: BleHrWarningSettings) {
        super.onHRWarningSet(hrWarning)
    }

    override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings) {
        super.onReadOfflineAsrSettings(settings)
    }

    override fun onSeaLevelPressureSet(isResetActivity: Boolean) {
        super.onSeaLevelPressureSet(isResetActivity)
    }

    override fun onHIDState(state: Int) {
        super.onHIDState(state)
    }

    override fun onHIDValueChange(valueChange: Int) {
        super.onHIDValueChange(valueChange)
    }

    override fun onPowerSaveModeStateChange(state: Int) {
        super.onPowerSaveModeStateChange(state)
    }

    override fun onSportEndNotifyUpdate(state: Int) {
        super.onSportEndNotifyUpdate(state)
    }

    override fun onCheckInEveryDayUpdate(checkInEveryDay: BleCheckInEveryDay) {
        super.onCheckInEveryDayUpdate(checkInEveryDay)
    }

    override fun onSOSSettingsUpdate(sosSettings: BleSOSSettings) {
        super.onSOSSettingsUpdate(sosSettings)
    }

    override fun onSosContactUpdate(sosContact: BleSosContact) {
        super.onSosContactUpdate(sosContact)
    }

    override fun onFallSetUpdate(state: Int) {
        super.onFallSetUpdate(state)
    }

    override fun onReadSGSet(sgSet: BleSGSet) {
        super.onReadSGSet(sgSet)
    }

    override fun onReadSGKeywordAwake(sgSet: BleSGKeywordAwake) {
        super.onReadSGKeywordAwake(sgSet)
    }

    override fun onReadBloodOxyGenSettings(bloodOxygenSet: BleBloodOxyGenSettings) {
        super.onReadBloodOxyGenSettings(bloodOxygenSet)
    }

    override fun onHanBaoVibrationStateChange(state: Int) {
        super.onHanBaoVibrationStateChange(state)
    }

    override fun onReadHanBaoSettings(hanBaoSettings: BleHanBaoSettings) {
        super.onReadHanBaoSettings(hanBaoSettings)
    }

    override fun onReadHrMonitoringSettingsV2(state: Int) {
        super.onReadHrMonitoringSettingsV2(state)
    }

    override fun onIPCWifiInfoUpdate(wifiInfo: BleIPCWifiInfo) {
        super.onIPCWifiInfoUpdate(wifiInfo)
    }

    override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings) {
        super.onEarphoneSoundEffectsSettingsUpdate(settings)
    }

    override fun onIdentityDeleteByDevice(type: Boolean) {
        super.onIdentityDeleteByDevice(type)
    }

    override fun onContactUsStateChange(state: Int) {
        super.onContactUsStateChange(state)
    }

    override fun onPowerSaveModeState(state: Int) {
        super.onPowerSaveModeState(state)
    }

    override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) {
        super.onSDCardInfoUpdate(sdCardInfo)
    }

    override fun onReadGirlCareMonthly(girlCareMonthly: BleGirlCareMonthly) {
        super.onReadGirlCareMonthly(girlCareMonthly)
    }

    override fun onStandbyWatchFaceSetUpdate(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
        super.onStandbyWatchFaceSetUpdate(standbyWatchFaceSet)
    }

    override fun onReadCPUserInfo(info: BleCPUserInfo) {
        super.onReadCPUserInfo(info)
    }

    override fun onCPGiftsInfoUpdate(info: BleCPGiftsInfo) {
        super.onCPGiftsInfoUpdate(info)
    }

    override fun onCPMissYouUpdate(info: BleCPMissYou) {
        super.onCPMissYouUpdate(info)
    }

    override fun onCPListenerUpdate(info: BleCPListener) {
        super.onCPListenerUpdate(info)
    }

    override fun onCPChatUpdate(info: BleCPChat) {
        super.onCPChatUpdate(info)
    }

    override fun onCPTodoUpdate(info: BleCPTodo) {
        super.onCPTodoUpdate(info)
    }

    override fun onMedicationReminderUpdate(info: BleMedicationReminder) {
        super.onMedicationReminderUpdate(info)
    }

    override fun onMedicationAlarmUpdate(info: BleMedicationAlarm) {
        super.onMedicationAlarmUpdate(info)
    }

    override fun onMedicationAlarmAdd(info: BleMedicationAlarm) {
        super.onMedicationAlarmAdd(info)
    }

    override fun onReadDeviceFileV2(file: BleDeviceFile2) {
        super.onReadDeviceFileV2(file)
    }

    override fun onReadBleGolfSportSwitch(sportSwitch: BleGolfSportSwitch) {
        super.onReadBleGolfSportSwitch(sportSwitch)
    }

    override fun onReadBleGolfMapCacheInfo(info: BleGolfMapCacheInfo) {
        super.onReadBleGolfMapCacheInfo(info)
    }

    override fun onBleGolfScore(golfScore: BleGolfScore) {
        super.onBleGolfScore(golfScore)
    }

    override fun onReadBleGolfWatchVersionInfo(info: BleGolfWatchVersionInfo) {
        super.onReadBleGolfWatchVersionInfo(info)
    }

    override fun onReadBleGolfWatchMapInfo(info: BleGolfWatchMapInfo) {
        super.onReadBleGolfWatchMapInfo(info)
    }

    override fun onReadGolfWatchScore(score: BleGolfWatchScore) {
        super.onReadGolfWatchScore(score)
    }

    override fun onTeamSportStateUpdate(state: BleTeamSportState) {
        super.onTeamSportStateUpdate(state)
    }

    override fun onTeamSportDataUpdate(state: BleTeamSportData) {
        super.onTeamSportDataUpdate(state)
    }

    override fun onWorldClockDelete(id: Int) {
        super.onWorldClockDelete(id)
    }

    override fun onMeetingReminderUpdate(reminder: BleMeetingReminder) {
        super.onMeetingReminderUpdate(reminder)
    }

    override fun onMeetingReminderAdd(reminder: BleMeetingReminder) {
        super.onMeetingReminderAdd(reminder)
    }

    override fun onMeetingReminderDelete(id: Int) {
        super.onMeetingReminderDelete(id)
    }

    override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings) {
        super.onReadHrvMonitoringSettings(settings)
    }

    override fun onCameraStateChange(state: Int) {
        super.onCameraStateChange(state)
    }

    override fun onCameraResponse(recordOpState: Boolean, expTime: Int) {
        super.onCameraResponse(recordOpState, expTime)
    }

    override fun onDrinkWaterUpdate(drinkWaterSettings: BleDrinkWaterSettings) {
        super.onDrinkWaterUpdate(drinkWaterSettings)
    }

    override fun onReadDrinkWater(drinkWaterSettings: BleDrinkWaterSettings) {
        super.onReadDrinkWater(drinkWaterSettings)
    }

    override fun onReadChatApp(chatApp: BleChatApp) {
        super.onReadChatApp(chatApp)
    }

    override fun onChatVoiceUpdate(chatVoiceUpdate: BleChatVoice) {
        super.onChatVoiceUpdate(chatVoiceUpdate)
    }

    override fun onReadWorldClock(worldClock: MutableList<BleWorldClock>) {
        super.onReadWorldClock(worldClock)
    }

    override fun onReadMeetingReminder(meetingReminder: MutableList<BleMeetingReminder>) {
        super.onReadMeetingReminder(meetingReminder)
    }

    override fun onXMLYBandSetUpdate(mXMLYBandSetting: BleXMLYBandSet) {
        super.onXMLYBandSetUpdate(mXMLYBandSetting)
    }

    /**
     * Trace bytes are not read here; the array and flag pass straight to super.
     */
    override fun onReceiveCmTrace(data: ByteArray, flag: Boolean) {
        super.onReceiveCmTrace(data, flag)
    }

    override fun onLoveTapUserUpdate(loveTapUser: BleLoveTapUser) {
        super.onLoveTapUserUpdate(loveTapUser)
    }

    override fun onReadLoveTapUser(loveTapUsers: MutableList<BleLoveTapUser>) {
        super.onReadLoveTapUser(loveTapUsers)
    }

    override fun onReadProbeCommand(state: Int) {
        super.onReadProbeCommand(state)
    }

    override fun onLoveTapUserDelete(block: Int) {
        super.onLoveTapUserDelete(block)
    }

    override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex) {
        super.onWatchFaceIndexUpdate(index)
    }

    override fun onWatchFaceIndexCreate(create: Boolean) {
        super.onWatchFaceIndexCreate(create)
    }

    override fun onMedicationReminderDelete(id: Int) {
        super.onMedicationReminderDelete(id)
    }

    override fun onMedicationAlarmDelete(id: Int) {
        super.onMedicationAlarmDelete(id)
    }

}
