/*
 * Drives activation of the watch's WeChat Pay feature between the BLE link, a backend service and
 * the PayCertificationApi SDK. When a session opens, the device's pay settings are read. If they
 * show the feature is not activated, autoCheckAndActivate asks the backend whether the device is
 * legal and, if it is, starts the SDK. The SDK's output goes to the watch through BleStreamWriter,
 * and the watch's type-2 third-party data goes back into the SDK, whose result callbacks end the
 * attempt. The shared fields activating, requestId, verifyTimeoutActive and settings hold the
 * state, and stateCallback reports (isActivated, isActivating). init must run first because it
 * sets mApp and registers the BLE callback.
 */
package com.telnevio.smartv3.biz

import android.app.Application
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DistributionVerificationCallback
import com.android.mltcode.paycertificationapi.PayCertificationApi
import com.android.mltcode.paycertificationapi.StreamWriter
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.SPUtils
import com.bluetrum.fota.utils.HexUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getChangeDeviceStateBody
import com.telnevio.smartv3.network.getDeviceStateBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleWechatPaySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WeChatPayManager {
    private const val TAG = "WeChatPayManager"
    /**
     * Set only by init; initSdk reads it, so calling initSdk before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApp: Application
    /**
     * Last settings read from the device; while null, isActivated() is false.
     */
    private var settings: BleWechatPaySettings? = null
    /**
     * Guards against overlapping attempts; every path that ends an attempt sets it back to false.
     */
    private var activating = false
    /**
     * Set when the 30-second timer fires, so the next settings read is handled as a timeout check
     * instead of a normal read.
     */
    private var verifyTimeoutActive = false
    /**
     * Joined with the colon-free MAC, so "12:34:56:78:9A:BC" is stored under this prefix plus
     * "123456789ABC".
     */
    private const val DEVICE_STATE_UPLOADED_PREFIX = "wechat_pay_device_state_uploaded_"
    
    // Incremented per activation attempt and on disconnect so stale callbacks can be ignored
    internal var requestId = 0L

    // 30 seconds timeout for device verification
    private const val VERIFY_TIMEOUT_MS = 30000L
    /**
     * At most one timer is pending, because startVerifyTimeout cancels the previous job before
     * launching a new one.
     */
    private var verifyTimeoutJob: Job? = null
    /**
     * SupervisorJob keeps one failed timer coroutine from cancelling the scope; timers run on the
     * main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun uploadedKey(mac: String): String = DEVICE_STATE_UPLOADED_PREFIX + mac

    /**
     * Written only when the backend reports the device as legal.
     */
    internal var deviceState: DeviceState? = null

    /**
     * Invoked with (isActivated, isActivating) whenever the activation state changes.
     */
    var stateCallback: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    fun setOnStateChangedListener(listener: ((Boolean, Boolean) -> Unit)?) {
        stateCallback = listener
    }

    /**
     * An empty address, such as before any connection, returns false without reading preferences.
     */
    fun isUploaded(mac: String = BleCache.mBleAddress): Boolean {
        val clean = mac.replace(":", "")
        if (clean.isEmpty()) return false
        return SPUtils.getInstance().getBoolean(uploadedKey(clean), false)
    }

    fun isActivatingNow(): Boolean = activating

    /**
     * Changes the flag directly, outside the guarded flow in autoCheckAndActivate.
     */
    fun setActivating(activating: Boolean) {
        this.activating = activating
    }

    /**
     * Passing true makes the next settings read run the timeout check.
     */
    fun setVerifyTimeoutActive(active: Boolean) {
        verifyTimeoutActive = active
    }

    fun init(app: Application) {
        mApp = app
        BleConnector.addHandleCallback(callback)
    }

    /**
     * Does nothing when the address is empty, so a flag is never stored under the bare prefix.
     */
    private fun saveUploadedState(uploaded: Boolean, mac: String = BleCache.mBleAddress) {
        val clean = mac.replace(":", "")
        if (clean.isEmpty()) return
        SPUtils.getInstance().put(uploadedKey(clean), uploaded)
    }

    /** Stores whether the state was uploaded under the preference key [stateKey] itself. */
    fun saveUploadedStateOf(uploaded: Boolean, stateKey: String) {
        SPUtils.getInstance().put(stateKey, uploaded)
    }

    /**
     * onFailed is called only when isManual is true; automatic attempts report failure only
     * through logs and stateCallback.
     */
    fun autoCheckAndActivate(isManual: Boolean = false, onFailed: ((String) -> Unit)? = null) {
        if (!DeviceCapabilities.isHk8UltraSupported()) return
        if (!BleConnector.isAvailable()) {
            BleLogger.warning("WeChatPayManager autoCheckAndActivate cancelled -> BLE not available")
            if (isManual) {
                onFailed?.invoke("BLE not connected")
            }
            return
        }
        if (activating) {
            BleLogger.debug("WeChatPayManager autoCheckAndActivate ignored -> activation already in progress")
            return
        }

        // Marks the attempt before the network call so a second call is ignored. Incrementing
        // requestId makes callbacks from any earlier attempt stale.
        activating = true
        val currentRequestId = ++requestId
        stateCallback?.invoke(false, true)
        BleLogger.debug("WeChatPayManager autoCheckAndActivate (isManual=$isManual, requestId=$currentRequestId) -> checking MAC legality online...")

        val body = getDeviceStateBody()
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/wechat/pay/getDeviceState")
        NetWorkUtils.printParam("$baseUrl/wechat/pay/getDeviceState", body)
        val url = "$baseUrl/wechat/pay/getDeviceState"
        // Gson cannot see generic arguments at runtime, so the Response<DeviceState> type is built
        // explicitly.
        @Suppress("UNCHECKED_CAST")
        val type = TypeToken.getParameterized(Response::class.java, DeviceState::class.java) as TypeToken<Response<DeviceState>>
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, object : ParsedRequestListener<Response<DeviceState>> {
                override fun onResponse(response: Response<DeviceState>?) {
                    // Another attempt or a disconnect has changed requestId. The newer owner
                    // manages activating, so this callback leaves it alone.
                    if (currentRequestId != requestId) {
                        BleLogger.debug("WeChatPayManager getDeviceState success -> ignored stale callback for MAC legality check")
                        return
                    }
                    val data = response?.data ?: run {
                        activating = false
                        stateCallback?.invoke(isActivated(), false)
                        if (isManual) onFailed?.invoke("Device state missing")
                        return
                    }
                    // Either flag is enough: isLegalDevice=0 with isLegalMac=1 counts as legal.
                    val isLegal = (data.isLegalDevice == 1) || (data.isLegalMac == 1)
                    BleLogger.debug("WeChatPayManager getDeviceState -> isLegalDevice=${data.isLegalDevice}, isLegalMac=${data.isLegalMac}")
                    if (!isLegal) {
                        activating = false
                        stateCallback?.invoke(isActivated(), false)
                        if (isManual) onFailed?.invoke("Device not legal")
                        return
                    }
                    deviceState = data
                    // The link may drop while the request is in flight, so availability is checked
                    // again before the SDK starts.
                    if (BleConnector.isAvailable()) {
                        BleLogger.debug("WeChatPayManager getDeviceState -> legal device, calling initSdk")
                        initSdk(currentRequestId)
                    } else {
                        BleLogger.warning("WeChatPayManager initSdk skipped -> BLE disconnected after state check")
                        activating = false
                        stateCallback?.invoke(isActivated(), false)
                        if (isManual) onFailed?.invoke("BLE disconnected")
                    }
                }

                override fun onError(anError: ANError?) {
                    // A stale error is dropped without touching activating or notifying anyone.
                    if (currentRequestId != requestId) return
                    val code = anError?.errorCode
                    val msg = anError?.errorDetail ?: ""
                    BleLogger.error("WeChatPayManager getDeviceState failed: code=$code, msg=$msg")
                    activating = false
                    stateCallback?.invoke(isActivated(), false)
                    if (isManual) onFailed?.invoke(msg)
                }
            })
    }

    /**
     * Only requests a read; onReadWechatPaySettings decides what happens next.
     */
    fun checkAndActivate() {
        if (!DeviceCapabilities.isHk8UltraSupported()) return
        BleLogger.debug("WeChatPayManager checkAndActivate -> reading WeChat Pay settings from device")
        BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
    }

    fun changeDeviceState(force: Boolean = false) {
        // The address is captured now, so the flag is saved for this device even if the connection
        // changes before the response arrives.
        val mac = BleCache.mBleAddress
        // With force false, the upload is sent at most once per MAC until the flag is cleared.
        if (!force && isUploaded(mac)) {
            BleLogger.debug("WeChatPayManager changeDeviceState -> already uploaded for $mac, skip")
            return
        }
        val body = getChangeDeviceStateBody(2)
        NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/wechat/pay/changeDeviceState")
        NetWorkUtils.printParam("$baseUrl/wechat/pay/changeDeviceState", body)
        val url = "$baseUrl/wechat/pay/changeDeviceState"
        @Suppress("UNCHECKED_CAST")
        val type = TypeToken.getParameterized(Response::class.java, DeviceState::class.java) as TypeToken<Response<DeviceState>>
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, object : ParsedRequestListener<Response<DeviceState>> {
                // Any parsed response counts as success; its content is not inspected.
                override fun onResponse(response: Response<DeviceState>?) {
                    BleLogger.debug("WeChatPayManager changeDeviceState success for $mac")
                    saveUploadedState(true, mac)
                }

                // Nothing is saved, so the next non-forced call tries the upload again.
                override fun onError(anError: ANError?) {
                    BleLogger.error("WeChatPayManager changeDeviceState failed: code=${anError?.errorCode}, msg=${anError?.errorDetail}")
                }
            })
    }

    /**
     * Restarts the 30-second window. Each chunk passed to distributeData restarts it too, so the
     * timeout measures 30 seconds without new data rather than the whole attempt.
     */
    private fun startVerifyTimeout() {
        cancelVerifyTimeout()
        verifyTimeoutJob = scope.launch {
            delay(VERIFY_TIMEOUT_MS)
            verifyTimeoutActive = true
            BleLogger.debug("WeChatPayManager Verification timeout (30s) -> re-reading settings to check activation status")
            BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
        }
    }

    /**
     * Clearing the flag here means a settings read already on its way is handled as a normal read.
     */
    internal fun cancelVerifyTimeout() {
        verifyTimeoutJob?.cancel()
        verifyTimeoutJob = null
        verifyTimeoutActive = false
    }

    internal fun initSdk(currentRequestId: Long) {
        // Checked again because initSdk is internal and may run after the attempt was superseded.
        // On this path activating is cleared, but stateCallback is not called.
        if (currentRequestId != requestId || !BleConnector.isAvailable()) {
            BleLogger.warning("WeChatPayManager initSdk cancelled -> expired requestId or BLE disconnected")
            activating = false
            return
        }

        BleLogger.debug("WeChatPayManager initSdk -> initializing WeChat Pay SDK (requestId=$currentRequestId)")
        // The writer is bound to this requestId, so once a newer attempt or a disconnect changes
        // it, the SDK's writes are refused.
        PayCertificationApi.init(
            mApp,
            BleCache.mBleName,
            BleStreamWriter(currentRequestId)
        )
        startVerifyTimeout()
    }

    private fun distributeData(data: ByteArray) {
        startVerifyTimeout()
        PayCertificationApi.distributionData(data, DistributionVerificationListener())
    }

    /**
     * A null settings value counts as 0; any non-zero isActivate counts as activated.
     */
    fun isActivated(): Boolean = (settings?.isActivate ?: 0) != 0

    /**
     * Forces the backend upload even if it was already recorded. It also updates the cached
     * settings so isActivated() is true without another read; if settings is null it stays null,
     * while the callback still reports true.
     */
    internal fun onActivatedSuccess() {
        BleLogger.debug("WeChatPayManager onActivatedSuccess -> device successfully activated")
        cancelVerifyTimeout()
        changeDeviceState(true)
        activating = false
        settings?.isActivate = 1
        stateCallback?.invoke(true, false)
    }

    private val callback = object : BleHandleCallback {
        override fun onReadWechatPaySettings(wechatPaySetting: BleWechatPaySettings) {
            BleLogger.debug("WeChatPayManager onReadWechatPaySettings -> isActivate=${wechatPaySetting.isActivate}")
            settings = wechatPaySetting
            // Timeout check: the read decides the attempt, either ending it or treating it as
            // success.
            if (verifyTimeoutActive) {
                verifyTimeoutActive = false
                if (wechatPaySetting.isActivate == 0) {
                    BleLogger.error("WeChatPayManager Verification timeout check: device still not activated")
                    activating = false
                } else {
                    BleLogger.debug("WeChatPayManager Verification timeout check: device activated successfully")
                    onActivatedSuccess()
                }
                stateCallback?.invoke(isActivated(), activating)
            } else {
                // Already activated: the upload happens once per MAC, and any attempt is closed.
                if (wechatPaySetting.isActivate != 0) {
                    if (isUploaded()) {
                        BleLogger.debug("WeChatPayManager onReadWechatPaySettings -> device state already uploaded, skip changeDeviceState")
                    } else {
                        changeDeviceState()
                    }
                    activating = false
                    stateCallback?.invoke(true, false)
                } else {
                    // Clearing the flag means a later activation is uploaded again. A new check
                    // starts only while connected, supported and idle.
                    saveUploadedState(false)
                    stateCallback?.invoke(false, activating)
                    if (BleConnector.isAvailable() && DeviceCapabilities.isHk8UltraSupported()) {
                        if (!activating) {
                            autoCheckAndActivate()
                        }
                    }
                }
            }
        }

        override fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {
            val type = thirdPartyData.mType
            val data = thirdPartyData.mData
            // Only type 2 carries pay data; other types are ignored here.
            if (type == 2) {
                BleLogger.debug("WeChatPayManager Received device WeChat Pay third-party data: ${HexUtils.bytesToHex(data)}")
                distributeData(data)
            }
        }

        override fun onSessionStateChange(status: Boolean) {
            BleLogger.debug("WeChatPayManager onSessionStateChange -> status=$status")
            // Opening a session triggers a settings read.
            if (status) {
                if (DeviceCapabilities.isHk8UltraSupported()) {
                    checkAndActivate()
                }
            } else {
                // Incrementing requestId makes every outstanding network, SDK-writer and initSdk
                // callback stale.
                requestId++
                cancelVerifyTimeout()
                activating = false
                stateCallback?.invoke(isActivated(), false)
            }
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Ends the attempt without cancelling the timer, so a pending timer can still fire and
            // re-read settings.
            if (!status && bleKey == BleKey.THIRD_PARTY_DATA) {
                BleLogger.error("WeChatPayManager Stream transfer error: errorCode = $errorCode")
                activating = false
                stateCallback?.invoke(isActivated(), false)
            }
        }
    }

    private class BleStreamWriter(private val currentRequestId: Long) : StreamWriter {
        
        /**
         * The SDK is told to hand over chunks of at most 180 bytes.
         */
        override fun getMaxDataLength(): Int = 180

        override fun writeRAW(raw: ByteArray): Boolean {
            // Returning false tells the SDK that the chunk was not sent.
            if (currentRequestId != requestId || !BleConnector.isAvailable()) {
                BleLogger.warning("WeChatPayManager BleStreamWriter drop chunk -> expired requestId or BLE disconnected")
                return false
            }
            BleConnector.sendRawData(raw)
            return true
        }
    }

    private class DistributionVerificationListener : DistributionVerificationCallback {
        override fun onSuccess(businessType: Byte, errorCode: Byte, data: ByteArray?) {
            BleLogger.debug("WeChatPayManager distributionData onSuccess: business=$businessType, error=$errorCode")
            // errorCode 0 means success. Any other code ends the attempt and re-reads settings so
            // the cached state matches the device.
            if (errorCode.toInt() == 0) {
                onActivatedSuccess()
            } else {
                cancelVerifyTimeout()
                activating = false
                stateCallback?.invoke(isActivated(), false)
                BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
            }
        }

        override fun onError(businessType: Byte, dataError: Byte, errorCode: Int, errorMsg: String?) {
            BleLogger.error("WeChatPayManager distributionData onError: business=$businessType, err_type=$dataError, errorCode=$errorCode, msg=$errorMsg")
            // For -10 and 1, the attempt ends and settings are re-read. For 2, the attempt stays
            // open, the timer restarts and settings are re-read. Any other value ends the attempt
            // without a read.
            when (dataError) {
                (-10).toByte() -> { // sdk error
                    BleLogger.error("WeChatPayManager SDK internal error: $errorMsg")
                    cancelVerifyTimeout()
                    activating = false
                    stateCallback?.invoke(isActivated(), false)
                    BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
                }
                1.toByte() -> { // business
                    BleLogger.error("WeChatPayManager Business error: $errorMsg")
                    cancelVerifyTimeout()
                    activating = false
                    stateCallback?.invoke(isActivated(), false)
                    BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
                }
                2.toByte() -> { // untimely
                    BleLogger.error("WeChatPayManager Untimely error: $errorMsg")
                    startVerifyTimeout()
                    BleConnector.sendData(BleKey.WECHAT_PAY_SET, BleKeyFlag.READ)
                }
                else -> {
                    BleLogger.error("WeChatPayManager Unknown distribution error type $dataError")
                    cancelVerifyTimeout()
                    activating = false
                    stateCallback?.invoke(isActivated(), false)
                }
            }
        }
    }
}
