/*
 * Scans for nearby BLE devices that pass a signal, name and address filter and lists them, then
 * connects to the first listed device to give it a new Bluetooth address. The target address comes
 * from the address field when it holds a valid address. Otherwise it comes from a POST to the
 * mac_ota_tools/find endpoint. A checkbox decides whether it is written with the Alipay settings
 * key or the address settings key. Each stage is chained through delayed posts on one main-thread
 * Handler: connect, wait 4 s, write, wait 4 s, report to the server, then close and, in auto mode,
 * scan again. A 30 s timeout runnable and per-address counts in mConnectedFailMap track
 * connections that fail, and stopSet or onDestroy cancel all pending posts.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MacOtaToolsResult
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.android.mltcode.paycertificationapi.startActivityForAction
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAddressSettings
import com.valrevia.smable3.entity.BleAlipaySettings

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class DeveloperBleAddressSetStartActivity : BaseListFunctionActivity<BleDevice>() {
    /**
     * Set by startSet and cleared by stopSet; while it is true, reStart schedules a new scan after
     * each attempt.
     */
    var isAutoSet = false
    val TAG = "AddressSet"

    /**
     * Its text is the name substring the scan filter requires, ignoring case, and startSearch
     * saves it to the DEVELOPER_UPDATE_BLE_NAME preference.
     */
    val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    private val etAddress by lazy { findViewById<EditText>(R.id.et_address) }
    val btStartSet by lazy { findViewById<AppCompatButton>(R.id.bt_start_set) }
    private val btStopSet by lazy { findViewById<AppCompatButton>(R.id.bt_stop_set) }
    /**
     * Holds the signal threshold as a positive number, so 80 filters out devices weaker than -80
     * dBm. A non-numeric entry makes the filter's threshold 0.
     */
    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }
    val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    private val cbAlipay by lazy { findViewById<CheckBox>(R.id.cb_alipay) }

    private var mLoadingPopup: LoadingPopup? = null
    /**
     * Holds the target address from the address field without colons. It is empty when the field
     * held no valid address, and the target is then fetched from the server.
     */
    private var toMac = ""
    var deviceAddress = ""
    private var deviceName = ""
    /**
     * Built on first use as a low-latency scan that stops after 10 seconds; found devices pass
     * AutoSetDeviceFilter before DeviceScanCallback adds them to the list.
     */
    private val mScanner by lazy {
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(10)
            .withFilter(AutoSetDeviceFilter(this))
            .withCallback(DeviceScanCallback(this))
    }

    /**
     * Keeps a tally per device address: the connect timeout adds 8, each session drop adds 1, and
     * autoStart clears it after a scan finds nothing.
     */
    val mConnectedFailMap = HashMap<String, Int>()

    // 未连接处理
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Fires 30 s after startSet unless onDeviceConnected or startSearch removes it first. It acts
     * only while the loading popup is visible, so a firing after the popup has closed does
     * nothing.
     */
    private val mConnectedFailRunnable = Runnable {
        BleLogger.debug("$TAG mConnectedFailRunnable $deviceAddress")
        if (mLoadingPopup?.isShowing == true) {
            val _count = mConnectedFailMap[deviceAddress] ?: 0
            // Weighted 8 against 1 for a plain session drop, so an address with one timeout and
            // two drops reads 10.
            mConnectedFailMap.put(deviceAddress, _count+8)
            dismissLoadPopup()
            BleLogger.debug("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            // Closes the stalled connection and starts a fresh scan, which also empties the list.
            BleConnector.closeConnection(true)
            startSearch(etOldBleName)
        }
    }

    override fun initList(): MutableList<BleDevice> {
        return arrayListOf()
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_ble_address_set_start
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        // Shows the scan name and address; the signal icon level is the negated RSSI, so -60 dBm
        // gives level 60.
        holder.setText(R.id.tv_name, item.mName)
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    /**
     * Registered here and removed in onDestroy, so BLE events reach this activity for its whole
     * lifetime.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        btStartSet.visibility = View.GONE

        btStopSet.visibility = View.GONE
        // Tapping a row copies its normalized name into the name field and rescans, which narrows
        // the filter to that name.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(DeviceCapabilities.normalizeBleName(mList[position].mName))
            startSearch(etOldBleName)
        }
    }

    /**
     * Runs the first scan once the window is attached, using whatever the name and signal fields
     * hold.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    /**
     * Resets the connector's bind and OTA flags, detaches the callback and closes any connection,
     * then stops the scanner and drops every pending delayed step.
     */
    override fun onDestroy() {
        BleConnector.setNeedBind(true)
        BleConnector.setOtaMode(false)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleConnector.closeConnection(true)
        super.onDestroy()
        mScanner.stop()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Each missing precondition (fine location permission, Bluetooth on, location services on)
     * triggers its own request and ends the call; the scan starts only when all three hold.
     */
    fun startSearch(view: View) {
        // Cancels a pending connect timeout so it cannot fire during the new scan.
        mHandler.removeCallbacks(mConnectedFailRunnable)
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
        // An empty signal field defaults to 80, meaning -80 dBm.
        if (etSignal.text.toString().isEmpty()) {
            etSignal.setText("80")
        }
        // Stored negated, so 80 is saved as -80; non-numeric text skips the save.
        etSignal.text.toString().toIntOrNull()?.let { SpStore.prefs().put("DEVELOPER_SIGNAL_VALUE", -it) }
        SpStore.prefs().put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())

        // The list is emptied before scanning, so the duplicate check in AutoSetDeviceFilter
        // compares only against devices found in this scan.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        mScanner.setScanningState(true) // 搜索
    }

    /**
     * Connects only to mList[0], the first listed device; with an empty list it shows a toast and
     * arms nothing.
     */
    fun startSet(view: View) {
        BleLogger.debug("$TAG startSet mConnectedFailMap=$mConnectedFailMap")
        toMac = ""
        val _address = etAddress.text.toString()
        // checkBluetoothAddress needs the colon form with upper-case hex, so "AA:BB:CC:00:11:22"
        // becomes "AABBCC001122". A lower-case or partial entry leaves toMac empty, and the server
        // then supplies the address.
        if (BluetoothAdapter.checkBluetoothAddress(_address)) {
            toMac = _address.replace(":", "")
        }
        if (mList.isEmpty()) {
            ToastUtils.showLong("No device!")
            return
        }
        showLoadPopup()
        // Arms the 30 s connect timeout, which onDeviceConnected cancels.
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30L))
        isAutoSet = true
        // device
        val device = mList[0]
        // ui
        btStopSet.visibility = View.VISIBLE
        // conn
        deviceAddress = device.mBluetoothDevice.address
        deviceName = device.mName
        // Binding is turned off for this connection and turned back on in onDestroy;
        // onConnectedWriteMac sends session frames when the connector is not bound.
        BleConnector.apply {
            setNeedBind(false)
            setBleDevice(device).connect(true)
        }
        BleLogger.debug("$TAG $isAutoSet connect new device -> ${device.mName} $device")
    }

    // ble
    private val mBleHandleCallback = object : BleHandleCallback {
        // Cancels the connect timeout and waits 4 s before continuing in onConnectedWriteMac.
        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.visibility = View.VISIBLE
            BleLogger.debug("$TAG onDeviceConnected -> $deviceAddress, $device")
            mHandler.removeCallbacks(mConnectedFailRunnable)

            mHandler.postDelayed({ onConnectedWriteMac(this@DeveloperBleAddressSetStartActivity) }, 4000)
        }

        // With no binding, two SESSION frames with random values are sent first, create then
        // update. The device's own address loses its colons to match the target's format. A manual
        // target is written at once; otherwise the server lookup runs 2 s later.
        private fun onConnectedWriteMac(activity: DeveloperBleAddressSetStartActivity) {
            if (!BleConnector.isBound()) {
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
            }

            val deviceAddress = activity.deviceAddress.replace(":", "")
            if (TextUtils.isEmpty(activity.toMac)) {
                activity.mHandler.postDelayed({ fetchMacFromServer(activity, deviceAddress) }, 2000)
            } else {
                BleLogger.debug("${activity.TAG} onDeviceConnected -> write direct")
                activity.sendMac(deviceAddress, activity.toMac)
            }
        }

        // Queries the server only while the connector reports the link as available; otherwise the
        // attempt ends through reStart.
        private fun fetchMacFromServer(activity: DeveloperBleAddressSetStartActivity ,deviceAddress: String) {
            BleLogger.debug("${activity.TAG} onDeviceConnected -> use internet")
            if (BleConnector.isAvailable()) {
                activity.macOtaToolsFind(activity.deviceName, deviceAddress)
            } else {
                BleLogger.debug("${activity.TAG} ble is not available")
                activity.reStart()
            }
        }

        // Each session drop adds 1 to the current address's tally; the try block prints any
        // exception from the update.
        override fun onSessionStateChange(connected: Boolean) {
            if (!connected) {
                try {
                    BleLogger.debug("$TAG ConnectedFailTime $deviceAddress -> ${mConnectedFailMap[deviceAddress]}")
                    val _count = mConnectedFailMap[deviceAddress] ?: 0
                    mConnectedFailMap.put(deviceAddress, _count+1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 上传mac地址 给服务器
     */
    private fun macOtaToolsFind(bleName: String, macAddress: String) {
        // The same five form fields are posted again in sendMac, there with the target address in
        // place of the current one.
        val params = HashMap<String, String>()
        params.put("userPin", DeviceUtils.getUniqueDeviceId())
        params.put("bleName", bleName)
        params.put("macAddress", macAddress)
        params.put("flag", "1")
        params.put("state", "0")
        val callback = object : ResultCallback<MacOtaToolsResult> {
            override fun handleResponse(response: MacOtaToolsResult?) {
                BleLogger.debug(
                    "$TAG macOtaToolsFind handleResponse -> $response")
                // A null response or an empty mac counts as no address available: a toast is shown
                // and the attempt ends.
                if (response != null && !TextUtils.isEmpty(response.mac)) {
                    sendMac(macAddress, response.mac)
                } else {
                    ToastUtils.showLong("没有可用的地址...")
                    reStart()
                }
            }

            // A network error also ends the attempt; the only retry is reStart's rescan in auto
            // mode.
            override fun handleError(error: String) {
                BleLogger.debug(
                    "$TAG macOtaToolsFind handleError -> $error")
                reStart()
            }
        }
        NetWorkUtils.post<MacOtaToolsResult>("/mac_ota_tools/find", params, callback)
    }

    /**
     * Writes the target address to the device, or shuts the device down
     * when it already has that address.
     */
    private fun sendMac(currentMac: String, targetMac: String) {
        // Both values are colon-free hex, so a device that already holds the target compares
        // equal. After its shutdown, the cached SHUTDOWN entry is removed 5 s later and the
        // attempt ends.
        if (currentMac == targetMac) {
            BleLogger.debug("$TAG sendMac handleResponse -> Shutdown directly")
            BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)

            mHandler.postDelayed({
                BleLogger.debug("$TAG Shutdown success! Force closeConnection!")
                BleCache.remove(BleKey.SHUTDOWN)
                reStart()

            }, 5000)
            return
        }

        BleLogger.debug("$TAG sendMac handleResponse -> Ble address settings")
        // The checkbox picks the key: ALIPAY_SET carries the address in BleAlipaySettings after
        // two zero arguments, and BLE_ADDRESS_SET carries it in BleAddressSettings. Twelve hex
        // characters become 6 bytes.
        if (cbAlipay.isChecked) {
            BleConnector.sendObject(
                BleKey.ALIPAY_SET,
                BleKeyFlag.UPDATE,
                BleAlipaySettings(0, 0, ConvertUtils.hexString2Bytes(targetMac))
            )
        } else {
            BleConnector.sendObject(
                BleKey.BLE_ADDRESS_SET,
                BleKeyFlag.UPDATE,
                BleAddressSettings(ConvertUtils.hexString2Bytes(targetMac))
            )
        }

        // After 4 s the new address is reported to the server; success and error both lead to
        // reStart, so the response content is not used.
        mHandler.postDelayed({
            BleLogger.debug("$TAG sendMac -> Ble address settings sent! Sending fire-and-forget confirm to server.")
            val callback = object : ResultCallback<MacOtaToolsResult> {
                override fun handleResponse(response: MacOtaToolsResult?) {
                    reStart()
                }

                override fun handleError(error: String) {
                    reStart()
                }
            }
            val params = HashMap<String, String>()
            params.put("userPin", DeviceUtils.getUniqueDeviceId())
            params.put("bleName", deviceName)
            params.put("macAddress", targetMac)
            params.put("flag", "1")
            params.put("state", "0")
            NetWorkUtils.post<MacOtaToolsResult>("/mac_ota_tools/find", params, callback)
        }, 4000)
    }

    // UI
    private fun showLoadPopup() {
        // The popup is created once and reused, and a call while it is showing does nothing.
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(mContext)
        }
        if (mLoadingPopup?.isShowing == true) {
            return
        }
        mLoadingPopup?.showAtContent()
    }

    /**
     * Dismissal goes through runOnUiThread so the method can be called from any thread.
     */
    private fun dismissLoadPopup() {
        runOnUiThread {
            mLoadingPopup?.dismiss()
        }
    }

    /**
     * Clearing isAutoSet keeps reStart from rescanning. removeCallbacksAndMessages cancels every
     * pending step: the timeout, the delayed write, the server lookup, the report and the rescan.
     */
    fun stopSet(view: View) {
        isAutoSet = false
        btStopSet.visibility = View.GONE
        mHandler.removeCallbacksAndMessages(null)
        dismissLoadPopup()
        BleConnector.closeConnection(true)
    }

    /**
     * Ends one attempt whatever its outcome by hiding the popup and closing the connection.
     */
    fun reStart() {
        BleLogger.debug("$TAG reStart")
        dismissLoadPopup()
        BleConnector.closeConnection(true)
        // In auto mode the next scan starts 500 ms after the connection is closed.
        if (isAutoSet) {
            mHandler.postDelayed({ startSearch(etOldBleName) }, 500)
        }
    }


    // 权限
    private fun requestEnableBluetooth() {
        startActivityForAction(BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    /**
     * From Android Q up, a dialog asks for fine and background location together with request code
     * 3. Below Q the LOCATION group is requested with an explanation, and the result goes to
     * locationPermissionSet.
     */
    private fun requestLocationPermission() {
        val sdk = android.os.Build.VERSION.SDK_INT
        if (sdk >= android.os.Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
            return
        }
        PermissionUtils.permission("LOCATION").requestWithExplain { status -> locationPermissionSet(status) }
    }

    /**
     * A granted status restarts the scan, a plain denial asks again, and any other status shows
     * the permission reminder.
     */
    private fun locationPermissionSet(status: PermissionStatus) {
        when (status) {
            PermissionStatus.GRANTED -> startSearch(etOldBleName)

            PermissionStatus.DENIED -> requestLocationPermission()

            else -> permissionRemind()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The dialog is built once and kept in mPermissionBackgroundPopup; later calls only show
        // it again.
        if (mPermissionBackgroundPopup == null) {
            val dialog = MessageDialog(this)
            dialog.setMessage(R.string.background_set_remind)
            dialog.setAction1(R.string.cancel)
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
        mPermissionBackgroundPopup?.showAt(rootView)
    }

    /**
     * Accepts a device only if all four checks pass: its RSSI is at or above the negated signal
     * field, and its address contains neither "ff:ff:ff" nor "00:00:00" in any case. Its name must
     * also contain the name field ignoring case, and its address must not already be in the list.
     * With signal 80, a device at -75 dBm passes the signal check and one at -85 dBm fails.
     */
    private class AutoSetDeviceFilter(private val activity: DeveloperBleAddressSetStartActivity) : ScanRequestFactory.Filter<BleDevice?> {
        override fun apply(device: BleDevice?): Boolean {
            if (device!=null &&
                // 信号过滤
                -(activity.etSignal.text.toString().toIntOrNull() ?: 0) <= device.mRssi &&
                // 已经设置过地址
                !device.mBluetoothDevice.address.contains("ff:ff:ff", true) &&
                !device.mBluetoothDevice.address.contains("00:00:00", true) &&
                // 名称过滤
                device.mName.contains(activity.etOldBleName.text.toString(), true)
            ) {
                //查找是否已经存在列表
                if (activity.mList.isNullOrEmpty() ||
                    activity.mList.all { !it.mBluetoothDevice.address.equals(device.mBluetoothDevice.address, true) }
                ){
                    return true
                }
            }
            return false
        }
    }

    /**
     * Appends each accepted device, then refreshes the found count and the list.
     */
    private class DeviceScanCallback(private val activity: DeveloperBleAddressSetStartActivity) : com.android.mltcode.paycertificationapi.ScanCallback<BleDevice>() {
        override fun onDeviceFound(device: BleDevice?) {
            if (device == null) return
            BleLogger.debug(" DeveloperBleUpDateStartActivity onDeviceFound -> device:" + device.mName)
            activity.mList.add(device)
            activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
            activity.mListAdapter.notifyDataSetChanged()
        }

        /**
         * When a scan ends with an empty list, autoStart schedules another scan; a non-empty list
         * leaves scanning stopped.
         */
        override fun onScanStateChanged(isScanning: Boolean) {
            if (!isScanning) {
                BleLogger.debug("DeveloperActivity ${activity.mList.size}, ${activity.mList.isNullOrEmpty()}")
                if (activity.mList.isNullOrEmpty()) {
                    activity.autoStart()
                }
            } else {
                activity.tvSearchNumber.text = activity.getString(R.string.device_found, activity.mList.size)
                activity.mListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Waits 3 s, clears the failure tally and scans again, so 10 s scans repeat with 3 s gaps
     * until a device is found.
     */
    fun autoStart() {
        mHandler.postDelayed({
            BleLogger.debug("$TAG list is empty! ConnectedFailMap clear")
            mConnectedFailMap.clear()
            startSearch(etOldBleName)
        }, 3L * 1000)
    }
}
