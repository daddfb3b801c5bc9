/*
 * Runs a developer flow that finds and pairs a device, then opens the calibration screen. The
 * usual path goes from startSearch to AddDeviceActivity, then through onActivityResult to
 * onCodePairChange. A second path connects straight to a given address; the BLE callbacks then
 * carry it through identity creation and the firmware read to the same onCodePairChange. The
 * isScanQrcode flag is shared by both paths. The callback is registered in init and removed in
 * onDestroy.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ConfirmPopup
import com.android.mltcode.paycertificationapi.DeviceConfigSync
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.AppFeatureGate as FeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SelectPairPopup
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.postEvent
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.ui.device.AddDeviceActivity
import com.telnevio.smartv3.ui.device.AutoBindActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo

import java.util.Timer
import java.util.TimerTask

class DeveloperBacCalibrationSearchActivity : BaseActivity() {

    /**
     * Kept so the BLE callbacks can dismiss the popup that conntectDevice shows; it stays null
     * until a direct connection is attempted.
     */
    private var mConfirmPopup: ConfirmPopup? = null
    private var mSelectPairPopup: SelectPairPopup? = null
    var isBindDevice = false
    /**
     * Every BLE callback checks this flag. It is true only from a direct-connect toAddDevice call
     * until the first ending event: a disconnect, a failed identity, a firmware read, a confirm
     * tap or onCodePairChange.
     */
    var isScanQrcode = false
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            if (isScanQrcode && !connected) {
                isScanQrcode = false
                mConfirmPopup?.dismiss()
            }
        }

        override fun onIdentityCreate(success: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            if (isScanQrcode) {
                // On success the base commands are sent, and the flow goes on when
                // onReadFirmwareVersion fires.
                if (success) {
                    DeviceConfigSync.sendBaseCommands()
                } else {
                    isScanQrcode = false
                    mConfirmPopup?.dismiss()
                    BleConnector.closeConnection(true)
                }
            }
        }

        override fun onReadFirmwareVersion(version: String) {
            if (isScanQrcode) {
                // The flag is cleared first, so a later firmware read does not run the completion
                // again.
                isScanQrcode = false
                mConfirmPopup?.dismiss()

                SpStore.getUserSp().put("CHECK_FIRMWARE_VERSION", false)
                // A classic connection is opened only if none is running yet; HID is used only
                // when classic is not supported.
                if (DeviceCapabilities.isClassicAddressAllowed()) {
                    if (!FeatureGate.RunningStateChecker.isClassicConnected()) {
                        BleConnector.connectClassic()
                    }
                } else if (DeviceCapabilities.supportsHid()) {
                    BleConnector.connectHID()
                }

                // The direct path ends through the same handler the event bus calls, with a
                // placeholder payload.
                onCodePairChange(Any())
            }
        }
    }

    val rootView by lazy { findViewById<RelativeLayout>(R.id.root_view) }

    override fun init(bundle: Bundle?) {
        // This registration must be paired with the removal in onDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun layoutId() = R.layout.activity_developer_test_bac_calibration_search

    override fun initView() {
    }

    private fun conntectDevice(name: String?, address: String?) {
        LogUtils.d("conntectDevice -> " + name + " , " + address)
        // Auto-bind names go to AutoBindActivity with only the address set. No popup is shown, and
        // isScanQrcode stays as toAddDevice set it.
        if (DeviceCapabilities.isAutoBindingSupported(name)) {
            var data = Bundle()
            data.putString("mArg0", address)
            data.putParcelable("mArg2", null)
            data.putSerializable("mArg3", null)
            val intent = Intent(this, AutoBindActivity::class.java)
            intent.putExtras(data)
            startActivity(intent)
            return
        }

        // The connection starts before the popup appears. A confirm tap ends the attempt: it
        // clears the flag, sends the identity update, and closes the link 200 ms later on a Timer
        // thread.
        BleConnector.setAddress(address).connect(true)
        var confirmPopup = ConfirmPopup(this)
        confirmPopup.setOnConfirm {
            isScanQrcode = false
            confirmPopup.dismiss()
            // 发送 IDENTITY 更新，200ms 后关闭连接。
            BleConnector.sendInt8(BleKey.IDENTITY, BleKeyFlag.UPDATE, 16)
            val mt = Timer()
            mt.schedule(object : TimerTask() {
                override fun run() {
                    BleConnector.closeConnection(true)
                    mt.cancel()
                }
            }, 200)
        }

        confirmPopup.icon.setImageResource(DeviceCapabilities.getPairDrawable(name))
        mConfirmPopup = confirmPopup
        confirmPopup.show(rootView)
    }


    private fun toAddDevice(mac: String?, address: String?) {
        // The search screen opens only when both values are empty, as with startSearch's "" and
        // "", and request code 1 routes its result. Any non-empty value leads to a direct connect.
        if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(address)) {
            isScanQrcode = false
            isBindDevice = true
            startActivityForResult(Intent(this, AddDeviceActivity::class.java), 1)
        } else {
            isScanQrcode = true
            conntectDevice(mac, address)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored, so isBindDevice stays true if the search screen is
        // left without binding.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                isBindDevice = false
                onCodePairChange(Any())
            }

            // For codes 2 and 3, updatePairState(false) runs after 200 ms; with false it only
            // logs.
            2, 3 -> Handler().postDelayed({ updatePairState(false) }, 200)

        }
    }


    @Subscribe(tag = "code_pair_change")
    fun onCodePairChange(data: Any) {
        LogUtils.d("onCodePairChange isScanQrcode=" + isScanQrcode)
        isScanQrcode = false

        RequestCommonMethod.updateDeviceInfo(object : ResultCallback<String> {
            override fun handleResponse(text: String?) {

            }

            override fun handleError(desc: String) {

            }

        })

        DeviceInfoChecker.checkDeviceInfo()
        updatePairState()

        startActivity(Intent(this@DeveloperBacCalibrationSearchActivity, DeveloperBacCalibrationActivity::class.java))
    }

    override fun onDestroy() {
        // Need-bind is turned back on before the callback is removed.
        BleConnector.setNeedBind(true)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

  
    fun startSearch(view: View) {

        toAddDevice("", "")
    }

    @Subscribe(tag = "bind_stage_change")
    fun updatePairState(state: Boolean = true) {
        LogUtils.d("updatePairState " + state)
         if (state) postEvent("bind_stage_change")
    }
}
