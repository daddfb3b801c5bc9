/*
 * Drives activation of the watch's Alipay feature from one button. It reads the payment settings
 * over BLE, and while the device reports it is not activated it asks the backend for the device
 * state, may write a new payment MAC address to the device, and otherwise bridges the Alipay agent
 * SDK to the watch. The SDK's outgoing bytes are sent as THIRD_PARTY_DATA streams through
 * BleConnector, and incoming third-party packets of type 1 go back to the SDK's upload callback.
 * Once the SDK's IoT link connects, a timer rereads the settings every five seconds, and
 * onReadAlipaySettings decides whether to keep waiting, retry once or report success.
 */
package com.telnevio.smartv3.ui.device

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.aliagentsdk.AliAgentSdk
import com.alibaba.aliagentsdk.api.IAliAgent
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.alibaba.aliagentsdk.callback.ISend2BtCallback
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_rcsp.util.CHexConver
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getChangeDeviceStateBody
import com.telnevio.smartv3.network.getDeviceStateBody
import com.telnevio.smartv3.network.getPayMacAddressBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleThirdPartyData
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class AlipaySetActivity : BaseActivity() {
    private val TAG = "Alipay"
    /**
     * initAliAgent passes true for the SDK's test flag only when testMode equals
     * TEST_MODE_SDK_TEST, and nothing in this class changes testMode from the normal value.
     */
    private var TEST_MODE_SDK_NORMAL = 0
    private val TEST_MODE_SDK_TEST = 1
    private var testMode = TEST_MODE_SDK_NORMAL//默认连接Alipay环境

    private var mLoadingPopup: LoadingPopup? = null
    private var mAliAgent: IAliAgent? = null
    private var mBtDataUploadCallback: IBtDataUploadCallback? = null

    /**
     * Set true only by onIotConnected and cleared on disconnect, on failure or by
     * disconnectIOTServer. It keeps connectIOTServer from calling connectLp a second time and
     * disconnectIOTServer from calling disconnectLp when no link is open.
     */
    private var isIOTServerConnect: Boolean = false
    /**
     * java.util.Timer runs its task on its own background thread, so the periodic settings read
     * happens off the UI thread.
     */
    private val mActiveCheckTimer = Timer()
    private val mActiveCheckTask = object : TimerTask() {
        override fun run() {
            // The pre-increment makes the first tick count as 1. With ticks every 5 s, the count
            // reaches 6 after about 30 s, and that is the first value onReadAlipaySettings treats
            // as a timeout.
            BleLogger.debug("$TAG AutoRetryActiveTime=$mAutoRetryActiveTime, ActiveCheckTime=${++mActiveCheckTime}")
            getAlipayStateFromDevice()
        }
    }
    /**
     * Zero when the read started by the button returns, so getDeviceState is queried only for that
     * first read and not for the timer's reads.
     */
    private var mActiveCheckTime = 0
    /**
     * Number of automatic retries already made. When a later attempt also times out while this is
     * above zero, the activation is reported as failed.
     */
    private var mAutoRetryActiveTime: Int = 0
    /**
     * Last settings read from the device; gotoActive uses its mAlipayVersion to choose a branch.
     */
    private var mAlipaySettings: BleAlipaySettings? = null
    /**
     * Backend state from the last request, or null after an error.
     */
    private var mDeviceState: DeviceState? = null

    private val btnActive by lazy { findViewById<Button>(R.id.btn_active) }

    override fun layoutId() = R.layout.activity_alipay_set

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.alipay_set)
        btnActive.setOnClickListener {
            runIfConnected {
                if (mLoadingPopup == null) {
                    mLoadingPopup = LoadingPopup(this)
                }
                mLoadingPopup?.run {
                    // The isShowing check stops a second tap from starting a parallel attempt.
                    // Both counters are reset so that timeouts and retries count from this
                    // attempt.
                    if (!isShowing) {
                        showAtContent()
                        mActiveCheckTime = 0
                        mAutoRetryActiveTime = 0
                        getAlipayStateFromDevice()
                    }
                }
            }
        }
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Detaches from BleConnector, stops the activation checks and closes the IoT link if one is
     * open; disconnectIOTServer returns early when the agent was never created.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mActiveCheckTimer.cancel()
        disconnectIOTServer()
        super.onDestroy()
    }

    @Subscribe(tag = "FRIMWARE_UPGRADE_DONE")
    fun onFirmwareUpgradeDone(o: Any) {
        BleLogger.debug("$TAG -> onFirmwareUpgradeDone")
        finish()
    }

    override fun onHandleBackPressed() {
        // Back presses are ignored while the loading popup is showing, so the screen cannot be
        // left in the middle of an activation.
        if (mLoadingPopup?.isShowing == true) return
        super.onHandleBackPressed()
    }

    fun onTitleLeftClick(v: View) {
        finish()
    }

    /**
     * Does nothing until initAliAgent has created the agent. The SDK's checkFgsState runs first,
     * and only its success callback goes on to open the IoT link. An error hides the popup and
     * shows the code and message.
     */
    private fun connect() {
        if (mAliAgent == null) return
        BleLogger.debug("$TAG connect#checkFgsState")
        mAliAgent?.checkFgsState(object : IFgsStateCheckCallback {
            override fun onFgsCheckSuccess() {
                BleLogger.warning("$TAG checkFgsState#onFgsCheckSuccess")
                connectIOTServer()
            }

            override fun onFgsCheckError(message: String, errorCode: Int) {
                dismissLoadPopup()
                BleLogger.error("$TAG onFgsCheckError : code = $errorCode, $message")
                ToastUtils.showLong("Fgs check error, code = $errorCode, msg = $message")
            }
        })
    }

    private fun connectIOTServer() {
        if (mAliAgent == null) return
        BleLogger.debug("$TAG connectIOTServer -> isIOTServerConnect=$isIOTServerConnect")
        if (isIOTServerConnect) return
        mAliAgent?.connectLp()
    }

    fun disconnectIOTServer() {
        if (mAliAgent == null) return
        BleLogger.debug("$TAG disconnectIOTServer -> isIOTServerConnect=$isIOTServerConnect")
        if (!isIOTServerConnect) return
        try {
            mAliAgent?.disconnectLp()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // The flag is cleared in finally, so a disconnectLp that throws still lets a later
            // connectIOTServer call connectLp again.
            isIOTServerConnect = false
        }
    }

    private fun initAliAgent(context: Context) {
        BleLogger.debug("$TAG initAliAgent -> testMode=$testMode")
        val aliAgentSdk = AliAgentSdk.getInstance()
        // The SDK singleton is initialised with the application context rather than the activity.
        aliAgentSdk.init(context.applicationContext, testMode == TEST_MODE_SDK_TEST)
        mAliAgent = aliAgentSdk.agent
        mAliAgent?.apply {
            customBtImpl(object : IJustDataTransportAliBt {
                override fun sendData(data: ByteArray, send2BtCallback: ISend2BtCallback?) {
                    BleLogger.debug("$TAG mAliAgent#sendData -> size:${data.size}, ${CHexConver.bytesToStr(data)}")
                    // The SDK's bytes are sent as a THIRD_PARTY_DATA stream, and the boolean
                    // result maps directly to the SDK callback. A failure reports the message
                    // "false" with code -1.
                    val result = BleConnector.sendStream(BleKey.THIRD_PARTY_DATA, data, 1)
                    if (result) {
                        send2BtCallback?.onSendSuccess()
                    } else {
                        send2BtCallback?.onSendFailed(result.toString(), -1)
                    }
                    BleConnector.setDisableStreamLog(false)
                }

                override fun setBtDataUploadCallback(callback: IBtDataUploadCallback) {
                    BleLogger.debug("$TAG mAliAgent#setBtDataUploadCallback -> $callback")
                    // The SDK hands its receiver over here. onBleThirdPartyDataUpdate forwards
                    // device packets to it through a safe call, so packets that arrive before this
                    // point are dropped.
                    this@AlipaySetActivity.mBtDataUploadCallback = callback
                }
            })
        }
        mAliAgent?.setLpConnectedCallback(object : IConnectCallback {
            override fun onIotConnected() {
                BleLogger.debug("$TAG mAliAgent#onIotConnected >>> IOT server connected")
                isIOTServerConnect = true
                try {
                    // The first settings read is made 5 s after the link opens, then every 5 s.
                    // Timer.schedule throws if this task was already scheduled or the timer was
                    // cancelled, and the catch absorbs that.
                    mActiveCheckTimer.schedule(mActiveCheckTask, 5000, 5000)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onIotDisconnected() {
                BleLogger.debug("$TAG mAliAgent#onIotDisconnected -> IOT server disconnected")
                isIOTServerConnect = false
            }

            override fun onIotConnectFailure(msg: String, code: Int) {
                dismissLoadPopup()
                BleLogger.error("$TAG mAliAgent#onIotConnectFailure -> IOT server connection failed, code = $code, $msg")
                isIOTServerConnect = false
                ToastUtils.showLong("IOT server connection failed, code = $code, msg = $msg")
            }
        })
    }

    fun getAlipayStateFromDevice() {
        BleLogger.debug("$TAG getAlipayStateFromDevice")
        // The reply arrives asynchronously in onReadAlipaySettings, which drives the rest of the
        // flow.
        BleConnector.sendData(BleKey.ALIPAY_SET, BleKeyFlag.READ)
    }

    fun getDeviceState() {
        BleLogger.debug("$TAG getDeviceState")
        getDeviceStateBody().run {
            NetWorkUtils.post(
                "/pay/getDeviceState",
                this,
                object : ResultCallback<DeviceState> {
                    override fun handleError(errorMsg: String) {
                        BleLogger.debug("$TAG getDeviceState -> error = $errorMsg")
                        // A failed query is not fatal: gotoActive still runs, with the state set
                        // to null.
                        mDeviceState = null
                        gotoActive()
                    }

                    override fun handleResponse(response: DeviceState?) {
                        LogUtils.d("getDeviceState -> $response")
                        mDeviceState = response
                        gotoActive()
                    }

                }
            )
        }
    }

    private fun gotoActive() {
        BleLogger.debug("$TAG gotoActive")
        // With no backend state and settings version 1, the pay MAC address is fetched first and
        // gotoActive goes no further.
        if (mDeviceState == null && mAlipaySettings?.mAlipayVersion == 1) {
            getPayMacAddress()
            return
        }
        mDeviceState?.payAddress?.apply {
            // The device address is normalised before comparing: "0a:1b" becomes "0A1B". A backend
            // address that differs only triggers a rewrite when the settings version is 1; in
            // every other case the SDK connection starts.
            if (this != BleCache.mBleAddress.replace(":", "")
                    .uppercase(Locale.ROOT)
            ) {
                if (mAlipaySettings?.mAlipayVersion == 1) {
                    sendNewAddress(this)
                    return
                }
            }
        }
        BleLogger.debug("$TAG startActive")
        connect()
    }

    private fun dismissLoadPopup() {
        // Callers include SDK and network callbacks whose thread is not fixed here, so the dismiss
        // is posted to the UI thread.
        if (mLoadingPopup?.isShowing == true) {
            runOnUiThread { mLoadingPopup?.dismiss() }
        }
    }

    private fun getPayMacAddress() {
        BleLogger.debug("$TAG getPayMacAddress")
        getPayMacAddressBody().run {
            NetWorkUtils.post(
                "/pay/getPayMacAddress",
                this,
                object : ResultCallback<DeviceState> {
                    override fun handleResponse(response: DeviceState?) {
                        LogUtils.d("getPayMacAddress -> $response")
                        mDeviceState = response
                        // A null response writes nothing, and the popup stays up.
                        response?.apply {
                            sendNewAddress(payAddress)
                        }
                    }

                    override fun handleError(errorMsg: String) {
                        BleLogger.debug("$TAG getPayMacAddress -> error = $errorMsg")
                        mDeviceState = null
                        dismissLoadPopup()
                        // Checks the error text for these exact code substrings to choose between
                        // a firmware-upgrade dialog, an app-upgrade toast and showing the raw
                        // message.
                        if (errorMsg.contains("code=3009")) {
                            showFirmwareUpgradePopup()
                        } else if (errorMsg.contains("code=4005")) {
                            ToastUtils.showLong(R.string.please_upgrade_app_first_tip)
                        } else {
                            ToastUtils.showLong(errorMsg)
                        }
                    }
                }
            )
        }
    }

    private fun changeDeviceState() {
        // Reports the finished activation to the backend. The response is only logged and errors
        // are ignored.
        getChangeDeviceStateBody(2).run {
            NetWorkUtils.post(
                "/pay/changeDeviceState",
                this,
                object : ResultCallback<DeviceState> {
                    override fun handleResponse(response: DeviceState?) {
                        LogUtils.d("changeDeviceState -> $response")
                    }

                    override fun handleError(errorMsg: String) {
                    }
                }
            )
        }
    }

    /**
     * Registered in init and removed in onDestroy, so device events reach this screen only while
     * it exists.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean,
            errorCode: Int,
            total: Int,
            completed: Int,
            bleKey: BleKey
        ) {
            // A failed stream, including one that carries the SDK's data, ends the wait and shows
            // the error code.
            if (!success) {
                dismissLoadPopup()
                ToastUtils.showLong("Stream error = $errorCode")
            }
        }

        override fun onIdentityDeleteByDevice(isDevice: Boolean) {
            dismissLoadPopup()
            finish()
        }

        override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {
            // 设备上行的数据交给支付宝SDK
            if (thirdPartyData.mType == 1) {
                val packet = thirdPartyData.mData
                BleLogger.debug("$TAG upload data -> size:${packet.size}, ${
                    CHexConver.bytesToStr(packet)
                }, testMode = $testMode")
                mBtDataUploadCallback?.onDataUpload(packet)
            }
        }

        override fun onReadAlipaySettings(alipaySettings: BleAlipaySettings) {
            mAlipaySettings = alipaySettings
            // A value of 0 keeps the activation going; any other value takes the success branch.
            // The agent is created lazily on the first unactivated read.
            if (mAlipaySettings?.isActivate() == 0) {
                if (mAliAgent == null) {
                    initAliAgent(this@AlipaySetActivity)
                }

                if (mActiveCheckTime == 0) {
                    getDeviceState()
                }

                // Trace: the count reaches 6 with no retry made, so a toast is shown, the link is
                // dropped, the count is reset and the retry count becomes 1. connect runs 1 s
                // later. If the count reaches 6 again, the attempt fails and stops.
                if (mActiveCheckTime > 5) {
                    if (mAutoRetryActiveTime > 0) {
                        dismissLoadPopup()
                        ToastUtils.showLong(getString(R.string.activation_fail_tip))
                        BleLogger.debug("$TAG Auto retry activation failed")
                        disconnectIOTServer()
                        return
                    }

                    ToastUtils.showLong(getString(R.string.auto_retry_active_tip))
                    disconnectIOTServer()
                    mActiveCheckTime = 0
                    mAutoRetryActiveTime++
                    BleLogger.debug("$TAG start retry activation failed... $mAutoRetryActiveTime")
                    Handler().postDelayed({ reconnect(this@AlipaySetActivity) }, 1000)
                }
            } else {
                // Stops the periodic reads, then waits 2 s before hiding the popup and showing the
                // activated tip.
                mActiveCheckTimer.cancel()
                changeDeviceState()
                Handler().postDelayed({ showActivatedTip(this@AlipaySetActivity) }, 2000)
            }
        }

        private fun reconnect(activity: AlipaySetActivity) {
            activity.connect()
        }

        private fun showActivatedTip(activity: AlipaySetActivity) {
            activity.dismissLoadPopup()
            ToastUtils.showLong(R.string.activated_tip)
        }
    }

    private fun sendNewAddress(address: String) {
        BleLogger.debug("$TAG sendNewAddress -> $address")
        try {
            // Colons are removed and the hex text is converted to bytes. Any exception from the
            // conversion or the send goes to the catch, which hides the popup and shows "mac
            // error!".
            val mac = ConvertUtils.hexString2Bytes(address.replace(":", ""))
            val alipaySettings = BleAlipaySettings(0, 0, mac)
            BleConnector.sendObject(BleKey.ALIPAY_SET, BleKeyFlag.UPDATE, alipaySettings)
            // Six seconds after the write, the rebind only proceeds if the popup is still showing.
            // If a stream error or another path has already dismissed it, nothing more happens.
            // Otherwise an unbind event is posted, and 3 s later the unbind popup is requested and
            // the screen closes.
            Handler().postDelayed({
                mLoadingPopup?.apply {
                    if (isShowing) {
                        BleLogger.debug("$TAG sendNewAddress -> done! need rebind!")
                        EventBus.postEvent("unbind", true)
                        Handler().postDelayed({
                            EventBus.sendEvent("show_device_unbind_popup")
                            dismissLoadPopup()
                            finish()
                        }, 3000)
                    }
                }
            }, 6000)
        } catch (e: Exception) {
            e.printStackTrace()
            BleLogger.debug("$TAG sendNewAddress -> error: $address")
            dismissLoadPopup()
            ToastUtils.showLong("mac error!")
        }
    }

    fun showFirmwareUpgradePopup() {
        // Cancel only closes the dialog; confirm starts a firmware check through DeviceInfoChecker
        // for this activity.
        MessageDialog(this).apply {
            setContent(R.string.please_upgrade_firmware_first_tip)
            setAction1(R.string.cancel)
            setAction2(R.string.confirm) {
                DeviceInfoChecker.checkFirmware(FirmwareCheckCallback(this@AlipaySetActivity), "N")
                true
            }
            showAtContent()
        }
    }
}
