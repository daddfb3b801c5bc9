/*
 * Runs a watch face stress test that pushes every watch face from a stored list to the connected
 * BLE device, one after another. onStartTest resets the counters. startTest then picks the next
 * entry, and syncWatchFace streams a cached binary or downloads it first. StressTestBleCallback
 * tracks the transfer, waits 3 s after completion, reads the package status and either counts a
 * success and moves on or calls testFailed. The stop button's visibility is the shared "running"
 * flag that every callback and delayed task checks. On failure, the run either stops or, when the
 * skip box is ticked, continues after 3 s.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ResStrings
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BlePackageStatus

import java.io.File

class DeveloperWatchFaceStressTestActivity : BaseListActivity<WatchFaceInfo>() {

    private val TAG = "WatchFaceStressTest"

    private val btStart by lazy { findViewById<AppCompatButton>(R.id.bt_start) }
    private val btStop by lazy { findViewById<AppCompatButton>(R.id.bt_stop) }
    private val tvStatus by lazy { findViewById<TextView>(R.id.tv_status) }
    private val cbSkipCheckBox by lazy { findViewById<CheckBox>(R.id.cb_skip_failed) }

    /**
     * A single instance is kept so that the object registered in init is the same one removed in
     * onDestroy.
     */
    private val mBleHandleCallback = StressTestBleCallback()

    /**
     * Non-null only while a transfer is active, which is how onSessionStateChange decides whether
     * a disconnect fails the current test; every end of a transfer sets it back to null.
     */
    private var mProgressPop: ProgressPopup? = null

    /**
     * Counts tests started and doubles as a 1-based index: startTest reads dataList[mCurTestTime -
     * 1] after incrementing.
     */
    private var mCurTestTime = 0
    private var mCurTestSuccessTime = 0
    private var mCurTestFailedTime = 0

    /**
     * Parsed once in init and never changed, so its size is the total number of tests in a run.
     */
    private lateinit var dataList: List<WatchFaceInfo>

    //If the watchface fails to transfer, skip to the next watchface
    private var isSkipFailed: Boolean = false

    private inner class StressTestBleCallback : BleHandleCallback {
        override fun onReadPackageStatus(packageStatus: BlePackageStatus) {
            // Replies arriving after Stop was pressed are ignored. A UI or font status of 1 fails
            // the test; anything else counts as success.
            if (btStop.visibility == View.VISIBLE) {
                if (packageStatus.mUIPackageStatus == 1) {
                    testFailed("ui error")
                } else if (packageStatus.mFontPackageStatus == 1) {
                    testFailed("font error")
                } else {
                    mCurTestSuccessTime++
                    startNextTest()
                }
            }
        }

        /**
         * Only timeouts on the watch face stream and on the package status read end a test; other
         * keys are ignored.
         */
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.WATCH_FACE) {
                testFailed("BleKey.WATCH_FACE send timeout")
            } else if (bleKey == BleKey.PACKAGE_STATUS) {
                testFailed("BleKey.PACKAGE_STATUS send timeout")
            }
        }

        override fun onSessionStateChange(status: Boolean) {
            if (!status && mProgressPop != null) {
                testFailed("Disconnected")
            }
        }

        override fun onStreamProgress(
            isProgress: Boolean,
            errorCode: Int,
            total: Int,
            current: Int,
            bleKey: BleKey
        ) {
            if (isProgress) {
                // Converts to a percentage, e.g. current 512 of total 2048 gives 25.
                mProgressPop?.progress = (current.toFloat() / total * 100).toInt()
                // The transfer is complete when current reaches total; the popup is dropped and
                // the package status is read 3 s later.
                if (total == current) {
                    mProgressPop?.dismiss()
                    mProgressPop = null
                    Handler().postDelayed({
                        requestPackageStatus()
                    }, 3000)
                }
            } else {
                if (BleCache.mPlatform == "SIFLI" && errorCode == 2) {
                    // Insufficient capacity on SIFLI: clear the watch faces, then retry the same one
                    BleLogger.debug("$TAG testFailed -> If the capacity is insufficient, empty the watchface first!")
                    BleConnector.sendData(BleKey.WATCH_FACE, BleKeyFlag.DELETE)
                    Handler().postDelayed({
                        retryTest()
                    }, 1000)
                } else {
                    testFailed("errorCode:$errorCode")
                }
            }
        }
    }

    /**
     * The delayed call may fire after Stop, so it checks the running flag again before sending.
     */
    private fun requestPackageStatus() {
        if (btStop.visibility == View.VISIBLE) {
            BleConnector.sendData(BleKey.PACKAGE_STATUS, BleKeyFlag.READ)
        }
    }

    private fun retryTest() {
        if (btStop.visibility == View.VISIBLE) {
            // startTest increments before indexing, so stepping back first makes it resend the
            // same entry: test 3 fails for capacity, the counter drops to 2, and startTest raises
            // it to 3 again.
            mCurTestTime--
            startTest()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered before any test can start, so no stream or status event is missed.
        BleConnector.addHandleCallback(mBleHandleCallback)

        val json = SpStore.getObjectEditorSp().getString("WATCHFACE_LIST")

        // Each array element is mapped to WatchFaceInfo on its own; any exception (missing key,
        // non-array JSON) leaves the list empty.
        dataList = try {
            val jsonArray = JsonParser.parseString(json).asJsonArray
            jsonArray.map { Gson().fromJson(it, WatchFaceInfo::class.java) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The list shows the entries in the same order the test sends them.
     */
    override fun initList() = dataList.toMutableList()

    override fun initView() {
        super.initView()
        // The screen opens in the idle state, with only Start visible.
        changeBtn(false)
    }

    override fun itemLayoutId() = android.R.layout.simple_list_item_1

    override fun layoutId() = R.layout.activity_developer_watchface_stress_test

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleConnector.launch()
    }

    override fun onHandleBackPressed() {
        // Back is refused while a run is active so the callbacks never outlive the test silently.
        if (btStop.visibility == View.VISIBLE) {
            ToastUtils.showLong("压测中...")
        } else {
            super.onHandleBackPressed()
        }
    }

    fun onStartTest(view: View) {
        // Counters are reset only when a device is connected. changeBtn(true) runs before
        // startTest so callbacks already see the run as active.
        runIfConnected {
            mCurTestTime = 0
            mCurTestSuccessTime = 0
            mCurTestFailedTime = 0
            changeBtn(true)
            startTest()
            changeStatus()
        }
    }

    fun onStopTest(view: View) {
        BleLogger.debug("$TAG -> Stop test!")
        // Only the buttons change; a transfer already under way is not cancelled, but later status
        // replies and delayed requests see the flag and do nothing.
        changeBtn(false)
    }

    /**
     * This visibility pair is the single running flag that the rest of the class checks.
     */
    private fun changeBtn(isTesting: Boolean) {
        if (isTesting) {
            btStart.visibility = View.GONE
            btStop.visibility = View.VISIBLE
        } else {
            btStart.visibility = View.VISIBLE
            btStop.visibility = View.GONE
        }
    }

    private fun changeStatus() {
        tvStatus.text = "当前测试${mCurTestTime}次，成功${mCurTestSuccessTime}次，失败${mCurTestFailedTime}次"
    }


    private fun startNextTest() {
        // With 5 entries, the success after test 5 leaves mCurTestTime at 5, which is not less
        // than 5, so the run finishes.
        if (mCurTestTime < dataList.size) {
            BleLogger.debug("$TAG -> startNextTest")
            startTest()
            changeBtn(true)
            changeStatus()
        } else {
            BleLogger.debug("$TAG -> Test done!")
            changeBtn(false)
            ToastUtils.showLong("压测结束")
            changeStatus()
            tvStatus.append("\n压测结束")
        }
    }

    private fun startTest() {
        try {
            mCurTestTime++
            isSkipFailed = cbSkipCheckBox.isChecked
            val data = dataList[mCurTestTime - 1]
            BleLogger.debug("$TAG startTest -> isSkipFailed:$isSkipFailed, mCurTestTime:$mCurTestTime, $data")
            syncWatchFace(data)
        } catch (e: Exception) {
            BleLogger.error("$TAG startTest Exception:${e.message}")
            testFailed("startTest Exception:${e.message}")
        }
    }

    private fun syncWatchFace(data: WatchFaceInfo) {
        // An existing popup is reused; otherwise a new one starts at 0 %.
        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(this)
            mProgressPop?.progress = 0
        }

        if (mProgressPop?.isShowing == false) mProgressPop?.showAtContent()
        mProgressPop?.title = "${mCurTestTime}/${dataList.size} - ${data.id}"

        // The cache name combines device prototype, device name and watch face id, so a binary is
        // reused only for the same device and face.
        val fileName = "${BleCache.mPrototype}_${BleCache.mBleName}_${data.id}.bin"

        val file = File(PathHelper.getDir(DownloadDirType.WATCH_FACE), fileName)

        // A cached binary is streamed directly and the download is skipped.
        if (file.exists()) {
            BleLogger.debug("$TAG syncWatchFace -> WatchFace try get from WatchFaceFile file = $fileName size:${FileUtils.getSize(file)}")
            BleConnector.sendStream(
                BleKey.WATCH_FACE,
                PathHelper.getFile(DownloadDirType.WATCH_FACE, fileName)
            )
            return
        }

        val callback = object : HttpProgressCallback<String>() {
            override fun handleResponse(response: String?) {
                BleLogger.debug("$TAG syncWatchFace -> WatchFace try get from net")
                BleConnector.sendStream(
                    BleKey.WATCH_FACE,
                    PathHelper.getFile(DownloadDirType.WATCH_FACE, fileName)
                )
            }

            override fun handleProgress(progress: Int) {
            }

            override fun handleError(error: String) {
                // The partial file is removed so the existence check above does not treat it as a
                // valid cache next time.
                FileUtils.delete(file)
                ToastUtils.showLong(ResStrings.getString(1))
                testFailed("There was a download error：$error")
            }
        }

        // Downloads into the same directory and file name that the cache check uses, so the next
        // run finds it.
        NetWorkUtils.download(
            data.binPath,
            PathHelper.getDir(DownloadDirType.WATCH_FACE).absolutePath,
            fileName,
            callback
        )
    }

    /**
     * Always closes the popup and counts the failure; whether the run continues depends on the
     * skip setting read when this test began.
     */
    private fun testFailed(reason: String) {
        mProgressPop?.dismiss()
        mProgressPop = null
        mCurTestFailedTime++
        BleLogger.debug("$TAG testFailed -> reason: $reason")
        ToastUtils.showLong(reason)
        changeStatus()
        if(isSkipFailed) {
            BleLogger.debug("$TAG -> The stress test failed, Skip to the next stress test!")
            // The next entry starts after 3 s, and only while the test still runs (Stop shown)
            // and mCurTestTime is below the list size.
            Handler().postDelayed({
                if (btStop.visibility == View.VISIBLE) {
                    startNextTest()
                }
            },3000)
        }else{
            BleLogger.debug("$TAG -> Interrupt the stress test!")
            changeBtn(false)
            tvStatus.append("\n压测失败，中断压测")
        }
    }

    override fun initItem(holder: ViewHolderHelper, item: WatchFaceInfo, position: Int) {
        // Each row shows only the watch face id.
        holder.setText2(android.R.id.text1, item.id.toString())
        holder.setTextColor2(android.R.id.text1, resources.getColor(R.color.line_color))
    }
}
