/*
 * Runs a developer screen for breath-alcohol calibration over BLE, with each step shown as a line
 * in a list. The button handlers send BAC_CALIBRATION read or update requests. A BleHandleCallback
 * registered in initView and removed in onDestroy receives the replies. A read reply fills four
 * buttons with the returned values; any other reply turns value1 into a status line appended to
 * the list. The same callback also handles identity creation and the firmware-version reply, which
 * starts a classic or HID connection and then runs the code-pair flow.
 */
package com.telnevio.smartv3.ui.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.AppCompatButton

import com.android.mltcode.paycertificationapi.ClassicBluetoothHelper
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceConfigSync
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.runIfConnected
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleDeviceInfo

class DeveloperBacCalibrationActivity : BaseListFunctionActivity<String>() {

    /**
     * Lazy lookup defers findViewById until first use, so these views must not be touched before
     * the layout is inflated.
     */
    private val start_tv1: AppCompatButton by lazy { findViewById(R.id.start_tv1) }
    private val start_tv2: AppCompatButton by lazy { findViewById(R.id.start_tv2) }
    private val read_tv: AppCompatButton by lazy { findViewById(R.id.read_tv) }
    private val value1_btn: AppCompatButton by lazy { findViewById(R.id.value1_btn) }
    private val value2_btn: AppCompatButton by lazy { findViewById(R.id.value2_btn) }
    private val press1_btn: AppCompatButton by lazy { findViewById(R.id.press1_btn) }
    private val press2_btn: AppCompatButton by lazy { findViewById(R.id.press2_btn) }
    private val list_view: ListView by lazy { findViewById(R.id.list_view) }

    override fun layoutId() = R.layout.activity_developer_test_bac_calibration

    override fun itemLayoutId() = R.layout.item_result

    override fun init(savedInstanceState: Bundle?) {
    }

    /**
     * Starts empty; rows are added only by calibration status replies.
     */
    override fun initList(): List<String> {
        return mutableListOf()
    }

    override fun initItem(holder: ViewHolderHelper, item: String, position: Int) {
        holder.setText2(R.id.tv_name, item)
    }

    override fun initView() {
        super.initView()
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    @SuppressLint("MissingPermission")
    private val bleHandleCallback = object : BleHandleCallback {
        // On failure the BLE connection is closed instead of sending the base commands.
        override fun onIdentityCreate(isSuccess: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            if (isSuccess) {
                DeviceInfoChecker.post()
                DeviceConfigSync.apply {
                    sendBaseCommands()
                }
            } else {
                BleConnector.closeConnection(true)
            }
        }

        // Classic Bluetooth takes priority: HID is tried only when classic is unsupported. The
        // classic link is skipped if it is already connected. The code-pair flow then runs
        // whichever branch was taken.
        override fun onReadFirmwareVersion(version: String) {
            SpStore.getUserSp().put("CHECK_FIRMWARE_VERSION", false)
            if (DeviceCapabilities.isSupportClassicBluetooth()) {
                // 查看经典蓝牙是否已经连接
                if (!ClassicBluetoothHelper.isConnected()) {
                    BleConnector.connectClassic()
                }
            } else if (DeviceCapabilities.isSupportHid()) {
                BleConnector.connectHID()
            }
            onCodePairChange(Any())
        }

        override fun onSessionStateChange(isSessionEnabled: Boolean) {
        }

        @SuppressLint("SetTextI18n")
        override fun onReadBacCalibration(
            bac: BleBacCalibration,
            bleKeyFlag: BleKeyFlag
        ) {
            // READ replies show value2 and value4 as the two calibration values, and value3 and
            // value5 as the two voltages. Every other flag is treated as a progress report.
            if (bleKeyFlag == BleKeyFlag.READ) {
                value1_btn.setText("标定值1: ${bac.value2}")
                value2_btn.setText("标定值2: ${bac.value4}")
                press1_btn.setText("电压值1: ${bac.value3}")
                press2_btn.setText("电压值2: ${bac.value5}")
            } else {
                // Maps value1 to a status; for example, 2 appends the data-collecting text with
                // its 10 s timeout. Values outside 1 to 4 leave result unchanged, so the previous
                // status is appended again.
                when (bac.value1) {
                    1 -> {
                        result = "预热中(25s超时)"
                    }
                    2 -> {
                        result = "采集数据中(10s超时)"
                    }
                    3 -> {
                        result = "标定成功"
                    }
                    4 -> {
                        result = "标定失败"
                    }
                }
                mList.add(result)
                mListAdapter.notifyDataSetChanged()
                list_view.setSelection(mList.size - 1)
            }
        }
    }

    /**
     * Holds the last status text between replies.
     */
    var result: String = ""

    @SuppressLint("MissingPermission")
    fun read(view: View) {
        // Sent directly through BleConnector; the answer comes back in the READ branch of
        // onReadBacCalibration.
        BleConnector.sendData(BleKey.BAC_CALIBRATION, BleKeyFlag.READ)
    }

    @SuppressLint("MissingPermission")
    fun toStartSendText1(view: View) {
        // The connector passed in as `it` sends the update. Only value1 to value3 are set here;
        // the other fields keep what the cache returned.
        runIfConnected {
            BleCache.getObjectNotNull(BleKey.BAC_CALIBRATION, BleBacCalibration::class.java).apply {
                value1 = 1
                value2 = 1
                value3 = 2
                it.sendObject(BleKey.BAC_CALIBRATION, BleKeyFlag.UPDATE, this)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun toStartSendText2(view: View) {
        runIfConnected {
            BleCache.getObjectNotNull(BleKey.BAC_CALIBRATION, BleBacCalibration::class.java).apply {
                // Same request as toStartSendText1 except value2 is 2 and value3 is 8.
                value1 = 1
                value2 = 2
                value3 = 8
                it.sendObject(BleKey.BAC_CALIBRATION, BleKeyFlag.UPDATE, this)
            }
        }
    }

    @Subscribe(tag = "code_pair_change")
    fun onCodePairChange(data: Any) {
        RequestCommonMethod.updateDeviceInfo(
            CodePairChangeCallback()
        )
        DeviceInfoChecker.checkAfterBind()
        updatePairState()
    }

    @Subscribe(tag = "bind_stage_change")
    fun updatePairState(deleteBandInfo: Boolean = true) {
        LogUtils.d("updatePairState $deleteBandInfo")
        if (deleteBandInfo) {
            postEvent("bind_stage_change")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback added in initView.
        BleConnector.removeHandleCallback(bleHandleCallback)
    }
}
