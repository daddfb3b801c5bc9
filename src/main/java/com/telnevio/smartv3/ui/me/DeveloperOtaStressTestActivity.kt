/*
 * Runs a repeated firmware upgrade test that switches a connected device between the first two
 * versions of a stored firmware list and counts successes and failures. onStartTest resets the
 * counters and calls startTest, which saves the chosen version to developer preferences and opens
 * the platform's upgrade screen in auto-update mode. The upgrade-done event arms a timeout check,
 * and the reconnect callback can request the package status. That reply, or a failure, decides
 * whether startNextTest begins another round. The visibility of the stop button is the shared
 * "test running" flag that the callbacks check before acting.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.model.FirmwareVersionList
import com.telnevio.smartv3.ui.device.FirmwareUpgradeATSActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSma2Activity as FirmwareUpgradeJSmaActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeSmaActivity as FirmwareUpgradeSActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeSmaActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BlePackageStatus

import java.util.concurrent.TimeUnit

class DeveloperOtaStressTestActivity : BaseListActivity<FirmwareVersion>() {

    /**
     * Versions loaded from preferences in init; only its first two entries are ever tested.
     */
    private lateinit var dataList: ArrayList<FirmwareVersion>

    /**
     * Round counters: mCurTestTime goes up when a round starts, and the other two go up when a
     * round is judged.
     */
    private var mCurTestTime = 0
    private var mCurTestSuccessTime = 0
    private var mCurTestFailedTime = 0

    private val btStart by lazy { findViewById<AppCompatButton>(R.id.bt_start) }
    private val btStop by lazy { findViewById<AppCompatButton>(R.id.bt_stop) }
    private val etTestTime by lazy { findViewById<EditText>(R.id.et_test_time) }
    private val tvStatus by lazy { findViewById<TextView>(R.id.tv_status) }
    private val cbSkipCheckBox by lazy { findViewById<CheckBox>(R.id.cb_skip_failed) }

    private val TAG = "OtaStressTest"
    /**
     * Refilled from dataList at each start; startTest indexes into it.
     */
    private val mTestFirmwareList = mutableListOf<FirmwareVersion>()

    /**
     * Target number of rounds, read from the input field at start; an empty field means one round.
     */
    private var mTotalTestTime = 1
    /**
     * Copied from the checkbox at the start of every round, so toggling it mid-test affects how
     * the next failure is handled.
     */
    private var isSkipFailed = false

    /**
     * Swaps which button is shown; the callbacks read the stop button's visibility to tell whether
     * a test is running.
     */
    private fun changeBtn(flag: Boolean) {
        if (flag){
            btStart.visibility = View.GONE
            btStop.visibility = View.VISIBLE
        } else {
            btStart.visibility = View.VISIBLE
            btStop.visibility = View.GONE
        }
    }

    /**
     * Holds the reconnect timeout so the session callback and the upgrade-done handler can cancel
     * or replace it.
     */
    private val mHandler = Handler()
    // Counts the round as failed if the device has not come back after the upgrade.
    private val mConnectedFailRunnable = Runnable {
        // Acts only if the device is still unavailable when the timer fires; it then ends the test
        // without another round, whatever the skip setting.
        if(!BleConnector.isAvailable()){
            val reason = "The device connection is abnormal"
            BleLogger.debug("$TAG testFailed -> $reason")
            mCurTestFailedTime++
            changeBtn(false)
            changeStatus()
            tvStatus.append("\n设备连接异常")
        }
    }

    /**
     * Rewrites the status text with the three counters, which also clears any line appended
     * earlier.
     */
    private fun changeStatus(){
        val result = "当前测试${mCurTestTime}次，成功${mCurTestSuccessTime}次，失败${mCurTestFailedTime}次"
        tvStatus.text = result
    }

    /**
     * With a target of 3, the check after the third round sees 3 >= 3 and ends the test; otherwise
     * a new round begins.
     */
    private fun startNextTest(){
        if(mCurTestTime >= mTotalTestTime){
            BleLogger.debug("$TAG -> Test done!")
            changeBtn(false)
            ToastUtils.showLong("压测结束")
            changeStatus()
            tvStatus.append("\n压测结束")
        }else{
            BleLogger.debug("$TAG -> startNextTest")
            startTest()
            changeBtn(true)
            changeStatus()
        }
    }

    private fun startTest(){
        // While an upgrade is in progress no round starts, and the counter is not advanced.
        if (BleInitializer.isUpgrading()) {
            BleLogger.debug("$TAG startTest -> Upgrading")
            return
        }
        mCurTestTime++
        isSkipFailed = cbSkipCheckBox.isChecked
        // The counter is raised before this line, so the two-entry list is read at index 1 first,
        // then 0, then 1, and consecutive rounds alternate versions.
        val index = mCurTestTime % mTestFirmwareList.size
        // Drops any saved extra-package versions and stores the chosen version as JSON under the
        // FirmwareVersion class name before the upgrade screen opens.
        SpStore.developerSp.remove(ExtraPackVersions::class.java.name)
        SpStore.developerSp.put(
            FirmwareVersion::class.java.name,
            Gson().toJson(mTestFirmwareList[index])
        )
        BleLogger.debug("$TAG startTest -> isSkipFailed:$isSkipFailed, mCurTestTime:$mCurTestTime, mTotalTestTime:$mTotalTestTime, ${mTestFirmwareList[index]}")
        toFirmwareUpdate()
    }

    /**
     * Counts one failure, then either schedules the next round after 2000 ms when skipping is on,
     * or stops the test and leaves the result on screen.
     */
    private fun testFailed(reason: String){
        mCurTestFailedTime++
        BleLogger.debug("$TAG testFailed -> reason: $reason")
        ToastUtils.showLong(reason)
        changeStatus()
        if(isSkipFailed){
            BleLogger.debug("$TAG -> The stress test failed, Skip to the next stress test!")
            Handler().postDelayed({
                if (btStop.isVisible) startNextTest()
            }, 2000)
        }else{
            BleLogger.debug("$TAG -> Interrupt the stress test!")
            changeBtn(false)
            tvStatus.append("\n压测失败，中断压测")
        }
    }

    /**
     * Chooses the upgrade screen by BleCache.mPlatform and passes isAutoUpdate = true. The when
     * has no else branch, so other platforms open nothing, and the round stays counted with no
     * upgrade started.
     */
    private fun toFirmwareUpdate() {
        val bundle = Bundle()
        bundle.putBoolean("isAutoUpdate", true)
        when (BleCache.mPlatform) {
            "SIFLI" -> {
                if (BleCache.mPrototype == "SF12") {
                    startActivity(Intent(this, FirmwareUpgradeSmaActivity::class.java).putExtras(bundle))
                } else {
                    startActivity(Intent(this, FirmwareUpgradeSActivity::class.java).putExtras(bundle))
                }
            }
            "ATS" -> {
                startActivity(Intent(this, FirmwareUpgradeATSActivity::class.java).putExtras(bundle))
            }
            "JL",
            "JL707",
            "JL707Lite"-> {
                startActivity(Intent(this, FirmwareUpgradeJSmaActivity::class.java).putExtras(bundle))
            }
        }
    }

    /**
     * Judges each round from connection events; the reconnect and status handlers act only while
     * the stop button is visible.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onDeviceConnecting(isOta: Boolean) {
            if(isOta){
                ToastUtils.showLong(R.string.device_connecting)
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            if (connected) {
                // Reconnection cancels the pending timeout, so the failure check does not run for
                // this round.
                mHandler.removeCallbacks(mConnectedFailRunnable)
                ToastUtils.showLong(R.string.device_connectied)
                // After reconnecting, check the package status to judge the round
                if(btStop.visibility == View.VISIBLE){
                    // A watch that supports the status read is already asked for it by the connect
                    // sync (DeviceConfigSync), so it is sent here only to the others.
                    if (!DeviceCapabilities.supportsPackageStatusRead) {
                        BleConnector.sendData(BleKey.PACKAGE_STATUS, BleKeyFlag.READ)
                    }
                }
            }
        }

        override fun onReadPackageStatus(packageStatus: BlePackageStatus) {
            // Replies that arrive while no test is running are ignored.
            if(!btStop.isVisible){
                return
            }

            // A value of 1 in either package field fails the round. The UI check comes first, so a
            // reply with both fields set is reported as a UI error. Any other reply counts as a
            // success and starts the next round.
            if(packageStatus.mUIPackageStatus == 1){
                testFailed("ui error")
                return
            }

            if(packageStatus.mFontPackageStatus == 1){
                testFailed("font error")
                return
            }

            mCurTestSuccessTime++
            startNextTest()
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only a timeout of the package-status command counts as a failure, and this check is
            // not gated on a running test.
            if (bleKey == BleKey.PACKAGE_STATUS) {
                testFailed("BleKey.PACKAGE_STATUS send timeout")
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // With nothing stored, the parse yields null and a default FirmwareVersionList supplies
        // the data.
        dataList = (Gson().fromJson(
            SpStore.developerSp.getString(FirmwareVersionList::class.java.name),
            FirmwareVersionList::class.java
        ) ?: FirmwareVersionList()).data
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun initItem(holder: ViewHolderHelper, item: FirmwareVersion, position: Int) {
        holder.setText2(android.R.id.text1, item.toString())
        holder.setTextColor2(android.R.id.text1, resources.getColor(R.color.line_color))
    }

    override fun initList(): List<FirmwareVersion> {
        return dataList
    }

    override fun itemLayoutId(): Int {
        return android.R.layout.simple_list_item_1
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_ota_stress_test
    }

    override fun initView() {
        super.initView()
        // Starts with only the start button shown, so the callbacks treat the screen as idle.
        changeBtn(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the BLE callback and clears the upgrading flag so it does not stay set after
        // this screen closes.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacks(mConnectedFailRunnable)
        BleInitializer.setUpgrading(false)
    }

    /**
     * Runs on the upgrade-done event and replaces any earlier timeout with one of 4 minutes
     * (240000 ms) for ATS and 2 minutes (120000 ms) for other platforms.
     */
    @Subscribe(tag = "FRIMWARE_UPGRADE_DONE")
    fun onFirmwareUpgradeDone(data: String) {
        BleLogger.debug("$TAG onFirmwareUpgradeDone $data")
        changeStatus()
        mHandler.removeCallbacks(mConnectedFailRunnable)
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.MINUTES.toMillis(
            when(BleCache.mPlatform){
                "ATS" -> {
                    4L
                } else -> {
                    2L
                }
            }
        ))
    }

    override fun onResume() {
        super.onResume()
    }

    fun onStartTest(view: View) {
        // At least two stored versions are needed because each test alternates between two.
        if(dataList.size < 2){
            ToastUtils.showLong("ota错误, 轮训升级的ota配置文件不能少于两个版本信息")
            return
        }

        runIfConnected {
            // An empty field gives one round; any other text is parsed with toInt.
            mTotalTestTime = if (etTestTime.text.isNullOrEmpty()) {
                1
            } else {
                etTestTime.text.toString().toInt()
            }
            mCurTestTime = 0
            mCurTestSuccessTime = 0
            mCurTestFailedTime = 0
            changeBtn(true)
            mTestFirmwareList.clear()
            // Only the first two stored versions take part, whatever the list size.
            mTestFirmwareList.addAll(dataList.take(2))
            startTest()
        }
    }

    /**
     * Only hides the stop button, which makes the callbacks ignore status replies; pending handler
     * posts are not removed here.
     */
    fun onStopTest(view: View) {
        BleLogger.debug("$TAG -> Stop test!")
        changeBtn(false)
    }
}
