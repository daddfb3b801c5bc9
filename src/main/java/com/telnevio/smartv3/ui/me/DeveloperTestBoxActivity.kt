/*
 * Developer screen that sends test commands to a connected BLE device and shows its replies. The
 * spinner stores a test mode index. getTestInfoSet combines that index with the SSID and password
 * fields into a BleTestInfoSet, which onSet sends and onBatchSet caches. mBleHandleCallback is
 * registered in init and removed in onDestroy. While registered, connection changes refresh the
 * status line, and IPC info replies requested by onICInfo fill tvInfo.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.android.mltcode.paycertificationapi.AppEvents
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.AddDeviceActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceOp
import com.valrevia.smable3.entity.BleIPCICInfo
import com.valrevia.smable3.entity.BleIPCInfo
import com.valrevia.smable3.entity.BleTestInfoSet

class DeveloperTestBoxActivity : BaseActivity() {
    /**
     * Spinner position, kept in step by the listener. 0 is the blank first option, so the value
     * stays 0 until the user picks a real entry.
     */
    private var mTestMode = 0
    private val tvConnectInfo by lazy { findViewById<TextView>(R.id.tv_connect_info) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    private val mSpTestMode by lazy { findViewById<AppCompatSpinner>(R.id.sp_test_mode) }
    private val etSsid by lazy { findViewById<EditText>(R.id.et_ssid) }
    private val etPassword by lazy { findViewById<EditText>(R.id.et_password) }


    override fun init(bundle: Bundle?) {
        // Paired with removeHandleCallback in onDestroy, so callbacks stop reaching this activity
        // once it is destroyed.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        // Sets the connection line once at start; later changes arrive through
        // onSessionStateChange.
        showInto()
        // 构造选项数据
        val options = listOf(
            "",             // 0
            "进入GC613S测试模式",  // 1
            "进入IPC测试模式",     // 2
            "进入老化测试",       // 3
            "进入喇叭测试模式",   // 4
            "进入dut测试模式",   // 5
            "退出dut测试模式",    // 6
        )
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, options)
        mSpTestMode.adapter = adapter
        mSpTestMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position is used as the mode value directly, e.g. picking the third entry
                // gives mode 2.
                mTestMode = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_box
    }

    fun onAdd(v: View) {
        startActivity(Intent(this, AddDeviceActivity::class.java))
    }

    fun onBatchSet(v: View) {
        // Stores the current form values before the next screen starts, so they are already in
        // BleCache when it opens.
        BleCache.putObject(BleKey.TEST_INFO_SET, getTestInfoSet())
        startActivity(Intent(this, DeveloperTestInfoSetActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onICInfo(v: View) {
        runIfConnected {
            // Only sends the read request; the reply arrives later through onReadIPCInfo in
            // mBleHandleCallback.
            BleConnector.sendData(BleKey.IPC_WIFI_INFO, BleKeyFlag.READ)
        }
    }

    fun onReset(v: View) {
        runIfConnected {
            BleConnector.sendObject(BleKey.DEVICE_OP,BleKeyFlag.UPDATE,BleDeviceOp(2 ))
        }
    }

    fun onSet(v: View) {
        runIfConnected {
            val testInfoSet = getTestInfoSet()
            BleConnector.sendObject(BleKey.TEST_INFO_SET,BleKeyFlag.UPDATE, testInfoSet)
            ToastUtils.showLong("发送 " + testInfoSet)

            // With mode 0, the blank entry, the settings are sent and nothing else happens. Any
            // real mode also posts the "unbind" event two seconds later.
            if (mTestMode > 0) {
                // Handler() uses the calling thread's Looper, so the delayed event is posted on
                // that thread.
                Handler().postDelayed({
                    AppEvents.postEvent("unbind", true)
                }, 2000)
            }
        }
    }

    fun onShutdown(v: View) {
        runIfConnected {
            BleConnector.sendObject(BleKey.DEVICE_OP,BleKeyFlag.UPDATE,BleDeviceOp(0))
        }
    }


    fun onUnbind(v: View) {
        // Posts the same event onSet posts after a test mode, but immediately and without going
        // through runIfConnected.
        AppEvents.postEvent("unbind", true)
    }

    private fun getTestInfoSet(): BleTestInfoSet {
        // Empty fields are sent as empty strings, not null.
        val ssid = etSsid.text.toString()
        val password = etPassword.text.toString()
        return BleTestInfoSet(ssid, password, mTestMode)
    }

    private fun showInto() {
        // Combines the cached device name, a space and the connected or disconnected string
        // resource.
        if (BleConnector.isAvailable()) {
            tvConnectInfo.text =
                BleCache.mBleName + " " + getString(R.string.device_connectied)
        } else {
            tvConnectInfo.text =
                BleCache.mBleName + " " + getString(R.string.device_disconnected)
        }
    }

    /**
     * Initialized when the activity is constructed, so it already exists when init registers it.
     */
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            showInto()
        }

        override fun onReadIPCInfo(ipcInfo: BleIPCInfo) {
            // Each raw code is turned into text through the matching of() lookup. The motherboard
            // value is shown offset by ten, so a raw 3 appears as V13.
            tvInfo.text = "IPC IC信息: " +
                    "\nIC厂家: ${BleIPCICInfo.Manufacturer.of(ipcInfo.mIPCICInfo.mManufacturer)}" +
                    "\nIC型号: ${BleIPCICInfo.Model.of(ipcInfo.mIPCICInfo.mModel)}" +
                    "\n主板型号: V${ipcInfo.mIPCICInfo.mMotherboardModel + 10}" +
                    "\n摄像头厂商: ${BleIPCICInfo.CameraManufacturer.of(ipcInfo.mIPCICInfo.mCameraManufacturer)}" +
                    "\n摄像头型号: ${BleIPCICInfo.CameraModel.of(ipcInfo.mIPCICInfo.mCameraModel)}" +
                    "\n防抖传感器厂家: ${BleIPCICInfo.AntiShakeSensorManufacturer.of(ipcInfo.mIPCICInfo.mAntiShakeSensorManufacturer)}" +
                    "\n防抖传感器型号: ${BleIPCICInfo.AntiShakeSensorModel.of(ipcInfo.mIPCICInfo.mAntiShakeSensorModel)})";
        }
    }
}
