/*
 * Activates the voice assistant: a tap shows a loading popup, posts a request for the pay MAC
 * address, and on success writes that address to the watch over Bluetooth as an Alipay setting.
 * The response passes through PayMacAddressParsedListener and PayMacAddressResultCallback before
 * it reaches the inner callback built here. The loading popup also serves as shared state. Request
 * errors, Bluetooth stream failures and device-side unbinding close it, and a timer later reads it
 * to decide whether the device must be rebound. The Bluetooth callback added in init must be
 * removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.postEvent
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getPayMacAddressBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlipaySettings

class VoiceSetActivity : BaseActivity() {

    private val TAG: String = "VoiceSet"

    /**
     * Created on the first tap and kept afterwards; while it is showing, repeat taps and the back
     * key are ignored, and the timer in sendNewAddress reads it as a sign that nothing has
     * dismissed it.
     */
    private var mLoadingPopup: LoadingPopup? = null

    override fun layoutId() = R.layout.activity_voice_set

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroy so the finished screen stops receiving Bluetooth
        // events.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = DeviceCapabilities.getVoiceAssistantName()
        btnActive.setOnClickListener {
            if (null == mLoadingPopup) {
                mLoadingPopup = LoadingPopup(this)
            }
            // A tap while the popup is already showing returns early, so only one request runs at
            // a time.
            if (null != mLoadingPopup && mLoadingPopup!!.isShowing) {
                return@setOnClickListener
            }
            mLoadingPopup?.showAtContent()
            getPayMacAddress()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getPayMacAddress() {
        BleLogger.debug("$TAG getPayMacAddress")
        val body = getPayMacAddressBody()
        // Last link of the response chain; only a non-null DeviceState goes on to the Bluetooth
        // write.
        val callback = object : ResultCallback<DeviceState> {
            override fun handleResponse(responseData: DeviceState?) {
                LogUtils.d("getPayMacAddress -> $responseData")
                if (responseData != null) {
                    sendNewAddress(responseData.payAddress)
                }
            }

            override fun handleError(error: String) {
                BleLogger.debug("$TAG getPayMacAddress -> error = $error")
                dismissLoadPopup()
                ToastUtils.showLong(error)
            }
        }
        // A separate popup from mLoadingPopup, handed to PayMacAddressResultCallback to close once
        // the request ends.
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/pay/getPayMacAddress")
        NetWorkUtils.printParam("$baseUrl/pay/getPayMacAddress", body)
        val url = "$baseUrl/pay/getPayMacAddress"
        val resultCallback = PayMacAddressResultCallback(null, callback, loadingPopup)
        // The url also serves as the request tag. The parameterized TypeToken lets the parser
        // build the generic Response<DeviceState>, and its cast is what the suppression above
        // covers.
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, DeviceState::class.java) as TypeToken<Response<DeviceState>>,
                PayMacAddressParsedListener(resultCallback)
            )
    }

    private fun sendNewAddress(address: String) {
        BleLogger.debug("$TAG sendNewAddress -> $address")
        // The address loses its colons and is read as hex, e.g. AA:BB:CC:DD:EE:FF becomes
        // AABBCCDDEEFF and then six bytes.
        BleConnector.sendObject(BleKey.ALIPAY_SET,
            BleKeyFlag.UPDATE,
            BleAlipaySettings(
                0,
                0,
                ConvertUtils.hexString2Bytes(address.replace(":", ""))))
        // Six seconds after the write, a popup that is still showing means no error or unbind
        // closed it. The screen then posts "unbind", and three seconds later (nine in all) asks
        // for the unbind popup, closes its own popup and finishes.
        Handler().postDelayed({
            // Still loading after the update: the device has to be bound again
            if (null != mLoadingPopup && mLoadingPopup!!.isShowing) {
                BleLogger.debug("$TAG sendNewAddress -> done! need rebind!")
                postEvent("unbind", true)
                Handler().postDelayed({
                    postEvent("show_device_unbind_popup")
                    dismissLoadPopup()
                    finish()
                }, 3000)
            }
        }, 6000)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Back is swallowed while the popup shows, so the screen cannot be left mid-update.
     */
    override fun onHandleBackPressed() {
        if (null != mLoadingPopup && mLoadingPopup!!.isShowing) return
        super.onHandleBackPressed()
    }

    private fun dismissLoadPopup() {
        // Only the dismiss is moved to the UI thread, so this can be called from any callback
        // thread.
        if (null != mLoadingPopup && mLoadingPopup!!.isShowing) {
            runOnUiThread {
                mLoadingPopup?.dismiss()
            }
        }
    }

    // Only stream failures and unbinding from the device are handled on this screen
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            isSuccess: Boolean,
            code: Int,
            progress: Int,
            total: Int,
            bleKey: BleKey
        ) {
            // Only failed progress reports close the popup; successful ones are ignored.
            if (!isSuccess) {
                dismissLoadPopup()
                ToastUtils.showLong("Stream error = $code")
            }
        }

        // The device dropped the binding, so the popup closes and the screen exits.
        override fun onIdentityDeleteByDevice(force: Boolean) {
            dismissLoadPopup()
            finish()
        }
    }

    private val btnActive: Button by lazy {
        findViewById(R.id.btn_active)
    }
}
