/*
 * Runs a repeating loop that scans for BLE devices, connects to the first one found and writes an
 * IMEI or serial value into it. startSearch resets per-device state and starts mScanner, which is
 * built with ImeiScanFilter and ImeiScanCallback over this activity. startSet connects to mList[0]
 * and arms a 30-second timeout. mBleHandleCallback then drives the rest: it reads the device's
 * unique data and either accepts it, writes a user-entered id, or asks the server for a value.
 * Every ending leads to reStart, which unbinds and searches again, while completed addresses build
 * up as a JSON AlreadyIMEISetDeviceList in SpStore.userSp.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton

import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.AlreadyIMEISetDeviceList
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ImeiCheckResult
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.android.mltcode.paycertificationapi.startActionForResult
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class DeveloperIMEISetStartActivity : BaseListFunctionActivity<BleDevice>() {
    internal val TAG = "IMEISet"

    private val etId by lazy { findViewById<EditText>(R.id.et_id) }

    private val spinnerWriteType by lazy { findViewById<Spinner>(R.id.spinner_write_type) }
    /**
     * Holds the spinner position. 0 is the prompt entry and makes startSet refuse, while 1
     * ("imei") or 2 ("sn") is sent as the type in reads, writes and the server's "type" parameter.
     */
    private var mWriteType = 0
    /**
     * Filled from etId at each startSet. When it is non-empty, it is written directly without
     * asking the server, and it is also accepted as a correct read-back value.
     */
    private var toId = ""

    internal val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }

    internal val btStartSet by lazy { findViewById<AppCompatButton>(R.id.bt_start_set) }

    private val btStopSet by lazy { findViewById<AppCompatButton>(R.id.bt_stop_set) }

    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }

    internal val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }

    private val tvValue by lazy { findViewById<TextView>(R.id.tv_value) }

    /**
     * Name and address of the device being processed, set in startSet. The address is the key for
     * mConnectedFailMap and the saved history, and both values are sent to the server.
     */
    private var deviceName = ""
    private var deviceAddress = ""

    /**
     * Refreshed on every startSearch from etSignal (100 when the field is empty) and from
     * etOldBleName.
     */
    internal var rssi: Int = 100
    internal var filterName: String = ""

    /**
     * Built lazily on first use as a low-latency scan that stops after 10 seconds.
     */
    private val mScanner: AbstractBleScanner by lazy {
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY).withStopDelaySeconds(10)
            .withFilter(ImeiScanFilter(this))
            .withCallback(ImeiScanCallback(this))
    }
    private var mLoadingPopup: LoadingPopup? = null

    /**
     * Wrapped in runOnUiThread because reStart is reached from BLE callbacks and network responses
     * as well as the UI.
     */
    private fun dismissLoadPopup() {
        runOnUiThread {
            mLoadingPopup?.dismiss()
        }
    }

    /**
     * Per-address failure score: +1 for each session drop, +8 for a connect timeout, and set to 10
     * when the value read back after a write does not match. Only clearHistory empties it.
     */
    val mConnectedFailMap = HashMap<String, Int>()
    /**
     * A single kept handler, so startSearch can cancel the pending timeout with removeCallbacks.
     * The other delays use new Handlers and cannot be cancelled.
     */
    private val mHandler = Handler()

    // Fires when connecting to the current device takes too long: mark it as failed and search again
    private val mConnectedFailRunnable = Runnable {
        BleLogger.debug("$TAG mConnectedFailRunnable $deviceAddress")
        // The popup is still showing only if no reStart has dismissed it since startSet, so a
        // timeout left over from a finished device does nothing.
        if (mLoadingPopup?.isShowing == true) {
            mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 8
            mLoadingPopup?.dismiss()
            BleLogger.debug("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            BleConnector.closeConnection(true)
            startSearch(etOldBleName)
        }
    }

    internal var isAutoSet = false
    /**
     * isReadAgain marks the read that follows a successful write, so a mismatch then is final.
     * isWriteAgain limits a rejected write to one retry. startSearch clears both.
     */
    private var isReadAgain = false
    private var isWriteAgain = false

    /**
     * Server answer for the current device. Its imei is one accepted read-back value and the value
     * for a write retry. It is cleared by reStart and by a network error.
     */
    private var mCurIMEICheckAvailableData: ImeiCheckResult? = null

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.visibility = View.VISIBLE

            // Waits 5 seconds after the connection before the first read.
            Handler().postDelayed({ sendReadDeviceUniqueDataOnConnect(this@DeveloperIMEISetStartActivity) }, 5000)
        }

        private fun sendReadDeviceUniqueDataOnConnect(activity: DeveloperIMEISetStartActivity) {
            // Continues only when the connector is not bound. It opens a session with random
            // CREATE and UPDATE values, then reads DEVICE_UNIQUE_DATA_SET for the chosen type.
            if (BleConnector.isBound()) return
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
            BleConnector.sendInt8(BleKey.DEVICE_UNIQUE_DATA_SET, BleKeyFlag.READ, activity.mWriteType)
            BleLogger.debug("${activity.TAG} onDeviceConnected -> read DEVICE_UNIQUE_DATA_SET")
        }

        override fun onSessionStateChange(connected: Boolean) {
            if (!connected) {
                try {
                    mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onReadDeviceUniqueDataSettings(deviceUniqueDataSettings: BleDeviceUniqueDataSettings) {
            // Decoded as US-ASCII, the same charset sendIMEI uses to encode, so a written value
            // reads back as an equal string.
            val none = String(deviceUniqueDataSettings.mData, Charsets.US_ASCII)
            when (none) {
                // A read matches the server's imei or a non-empty toId. takeIf turns an empty toId
                // into null, and a null server result also gives null; neither ever equals the
                // non-null string, so an empty read cannot match an empty id.
                mCurIMEICheckAvailableData?.imei, toId.takeIf { !TextUtils.isEmpty(it) } -> {
                    BleLogger.debug("$TAG onReadDeviceUniqueDataSettings -> done! $deviceAddress -> $none")
                    SpStore.userSp.let {
                        // Gson returns null when the key is missing, so the first success starts a
                        // new list. This device's address is appended and the list is saved back.
                        val getList = (Gson().fromJson(
                            it.getString(AlreadyIMEISetDeviceList::class.java.name),
                            AlreadyIMEISetDeviceList::class.java
                        ) ?: AlreadyIMEISetDeviceList()).apply {
                            items.add(deviceAddress)
                        }
                        SpStore.userSp.put(AlreadyIMEISetDeviceList::class.java.name, Gson().toJson(getList))
                        tvValue.text = "${getList.items.size}"

                        // Sends a shutdown command, then waits 2 seconds before reStart unbinds
                        // and starts the next search.
                        BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                        Handler().postDelayed({
                            BleLogger.debug("${this@DeveloperIMEISetStartActivity.TAG} onReadDeviceUniqueDataSettings Shutdown success! Force closeConnection!")
                            reStart()
                        }, 2000)
                    }
                }
                else -> {
                    // A mismatch on the read after a write gives up on the device. On the first
                    // read, a non-empty toId is written directly; otherwise the server is asked,
                    // with the value just read.
                    if (isReadAgain) {
                        BleLogger.debug("$TAG onReadDeviceUniqueDataSettings -> imei failed!")
                        mConnectedFailMap[deviceAddress] = 10
                        reStart()
                    } else {
                        if (!TextUtils.isEmpty(toId)) {
                            BleLogger.debug("$TAG onReadDeviceUniqueDataSettings -> 直接写入")
                            sendIMEI(toId)
                        } else {
                            BleLogger.debug("$TAG onReadDeviceUniqueDataSettings -> getIMEIInfo")
                            getIMEIInfo(deviceName, deviceAddress, none)
                        }
                    }

                }
            }
        }

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            when (bleKey) {
                BleKey.DEVICE_UNIQUE_DATA_SET -> {
                    // An accepted write is checked by reading again 2 seconds later. isReadAgain
                    // routes that answer to the final check.
                    if (success) {
                        BleLogger.debug("$TAG onCommandReply -> The code has been written, and the status needs to be read again!")
                        Handler().postDelayed({
                            BleConnector.sendData(BleKey.DEVICE_UNIQUE_DATA_SET, BleKeyFlag.READ)
                            isReadAgain = true
                        }, 2000)
                    } else {
                        BleLogger.debug("$TAG onCommandReply -> needs to be write again!")
                        // Retries once with the server's imei. In the toId path
                        // mCurIMEICheckAvailableData stays null, so no retry happens there.
                        Handler().postDelayed({
                            mCurIMEICheckAvailableData?.let {
                                if (!isWriteAgain) {
                                    sendIMEI(it.imei)
                                    isWriteAgain = true
                                }
                            }
                        }, 2000)
                    }
                }
                else -> {

                }
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            when (bleKey) {
                // If a unique-data command times out, the device is dropped and the search starts
                // again.
                BleKey.DEVICE_UNIQUE_DATA_SET -> {
                    reStart()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Does not cancel mConnectedFailRunnable itself. startSearch removes it before scanning.
     */
    private fun reStart() {
        mCurIMEICheckAvailableData = null
        BleLogger.debug("$TAG reStart")
        dismissLoadPopup()
        BleConnector.unbind()
        startSearch(etOldBleName)
    }

    override fun itemLayoutId(): Int = R.layout.item_device

    override fun layoutId(): Int = R.layout.activity_developer_test_imei_set_start

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so callbacks stop once the activity is gone.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Searching starts on its own as soon as the window is attached.
        startSearch(etOldBleName)
    }

    override fun initList(): MutableList<BleDevice> = mutableListOf()

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        // RSSI is a negative dBm value, so -65 becomes image level 65.
        holder.getView<ImageView>(R.id.iv_rssi).setImageLevel(-item.mRssi)
    }

    override fun initView() {
        super.initView()

        btStartSet.visibility = View.GONE
        btStopSet.visibility = View.GONE

        // The list order fixes mWriteType: position 0 is the prompt, 1 is "imei" and 2 is "sn".
        spinnerWriteType.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, listOf("请选择写入类型", "imei", "sn")).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        spinnerWriteType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mWriteType = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        mListView.setOnItemClickListener { parent, view, position, id ->
            etOldBleName.setText(DeviceCapabilities.getOldBleName(mList[position].mName))
            startSearch(etOldBleName)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The dialog is built once and cached. Its settings action asks for fine and background
        // location with request code 3.
        if (mPermissionBackgroundPopup == null) {
            val dialog = MessageDialog(this)
            dialog.setContentRes(R.string.background_set_remind)
            dialog.setCancelButton(R.string.cancel)
            dialog.setAction2(R.string.settings) {
                mContext.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    3
                )
                true
            }
            mPermissionBackgroundPopup = dialog
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }


    /**
     * requestEnableBluetooth 请求开启蓝牙权限
     */
    private fun requestEnableBluetooth() {
        startActionForResult(BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    /**
     * requestLocationPermission 请求定位权限
     */
    private fun requestLocationPermission() {
        // From Android Q on, only the dialog is shown. Below Q: granted starts the search, denied
        // asks again, and any other status shows a reminder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
            return
        }
        PermissionUtils.permission("LOCATION").requestWithExplain { status ->
            when (status) {
                PermissionStatus.GRANTED -> startSearch(etOldBleName)
                PermissionStatus.DENIED -> requestLocationPermission()
                else -> permissionRemind()
            }
        }
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(mConnectedFailRunnable)
        // Resets connector flags, including isNeedBind, which startSet turns off.
        BleConnector.isNeedBind = true
        BleConnector.isOtaMode = false
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
        mScanner.stop()
    }

    /**
     * Deletes the saved history, shows 0, searches again and forgets every failure score.
     */
    fun clearHistory(view: View) {
        BleLogger.debug("$TAG clearHistory")
        SpStore.userSp.remove(AlreadyIMEISetDeviceList::class.java.name)
        tvValue.text = "0"
        startSearch(etOldBleName)
        mConnectedFailMap.clear()
    }

    fun startSearch(view: View) {
        // Cancelled first so that a restart from any path cannot let the old 30-second timeout
        // fire later.
        mHandler.removeCallbacks(mConnectedFailRunnable)
        // Checked in order: fine location permission, Bluetooth on, location service on. Each
        // failure shows a prompt and returns without scanning.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
            return
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
            return
        }
        if (!isLocationEnabled()) {
            locationServerRemind()
            return
        }

        ToastUtils.showLong(R.string.search_device_remind)
        if (etSignal.text.toString().isEmpty()) etSignal.setText("100")
        etSignal.text.toString().toIntOrNull()?.let { rssi = it }

        filterName = etOldBleName.text.toString()

        // Clears the previous results, so the count shown starts at 0.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)

        mScanner.setScanningState(true)

        BleLogger.debug("$TAG start scan s: $filterName, $rssi, $isReadAgain")
        // The flags are logged before being reset, so the log shows the previous device's state.
        isReadAgain = false
        isWriteAgain = false

        // Shows how many addresses are saved as done.
        SpStore.userSp.let {
            val getList = Gson().fromJson(
                it.getString(AlreadyIMEISetDeviceList::class.java.name), AlreadyIMEISetDeviceList::class.java
            ) ?: AlreadyIMEISetDeviceList()

            tvValue.text = "${getList.items.size}"
        }
    }

    fun startSet(view: View) {
        toId = etId.text.toString()

        if (mWriteType == 0) {
            ToastUtils.showLong("请选择写入类型")
            return
        }

        if (mList.isEmpty()) {
            ToastUtils.showLong("No device!")
            return
        }

        // The showing popup is what mConnectedFailRunnable checks, so it must be shown before the
        // 30-second timeout is armed.
        showLoadPopup()

        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))

        // Always takes the first listed device.
        val getFirstDevice = mList[0]

        isAutoSet = true

        btStopSet.visibility = View.VISIBLE

        deviceAddress = getFirstDevice.mBluetoothDevice.address
        deviceName = getFirstDevice.mName

        // Connects without binding and connects directly. onDestroy sets isNeedBind back to true.
        BleConnector.isNeedBind = false
        BleConnector.isMConnectDirectly = true
        BleConnector.setBleDevice(getFirstDevice).connect(true)

        BleLogger.debug("$TAG $isAutoSet connect new device -> ${getFirstDevice.mName} ${getFirstDevice}")
    }

    /**
     * Created once and reused. It is shown only when not already visible.
     */
    private fun showLoadPopup() {
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(mContext)
        }
        if (mLoadingPopup?.isShowing == true) return
        mLoadingPopup?.showAtContent()
    }

    /**
     * Only clears the flag and hides the button. It does not close the connection or cancel the
     * timeout.
     */
    fun stopSet(view: View) {
        isAutoSet = false
        btStopSet.visibility = View.GONE
    }

    /**
     * The payload is the write type plus the ASCII bytes of raw, so "123" becomes three bytes.
     */
    private fun sendIMEI(raw: String) {
        BleLogger.debug("$TAG sendIMEI -> $raw")
        BleConnector.sendObject(
            BleKey.DEVICE_UNIQUE_DATA_SET, BleKeyFlag.UPDATE, BleDeviceUniqueDataSettings(
                mWriteType, raw.toByteArray(Charsets.US_ASCII)
            )
        )
    }

    /**
     * Posts the device name, the MAC with colons removed ("AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF"), the value just read and the write type.
     */
    fun getIMEIInfo(name: String, mac: String, imei: String) {
        val paramMap = HashMap<String, String>().apply {
            this["bleName"] = name
            this["mac"] = mac.replace(":", "")
            this["imei"] = imei
            this["type"] = mWriteType.toString()
        }

        val callback = object : ResultCallback<ImeiCheckResult?> {
            override fun handleResponse(response: ImeiCheckResult?) {
                mCurIMEICheckAvailableData = response
                BleLogger.debug("${this@DeveloperIMEISetStartActivity.TAG} getIMEIInfo handleResponse -> $response")
                when {
                    response != null && !TextUtils.isEmpty(response.imei) -> {
                        // If the server's value equals what the device already holds, the device
                        // is shut down and skipped without being added to the saved history;
                        // otherwise that value is written.
                        if (response.imei == imei) {
                            BleLogger.debug("${this@DeveloperIMEISetStartActivity.TAG} getIMEIInfo handleResponse -> Shutdown directly")
                            BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                            Handler().postDelayed({
                                BleLogger.debug("${this@DeveloperIMEISetStartActivity.TAG} Shutdown success! Force closeConnection!")
                                reStart()
                            }, 2000)
                        } else {
                            sendIMEI(response.imei)
                        }
                    }
                    else -> {
                        // A null response or empty imei means there is no value to write, so the
                        // device is dropped.
                        ToastUtils.showLong("没有可用的IMEI!...")
                        BleLogger.debug("${this@DeveloperIMEISetStartActivity.TAG} getIMEIInfo handleResponse -> no IMEI")
                        reStart()
                    }
                }
            }

            override fun handleError(error: String) {
                // A network error drops the device and searches again.
                mCurIMEICheckAvailableData = null
                BleLogger.debug("getIMEIInfo -> error! $error")
                reStart()
            }
        }

        NetWorkUtils.post("/imei/checkAvailable", null, paramMap, callback)
    }

}
