/*
 * Lets a developer find nearby BLE devices by name and signal strength, then connect to them one
 * at a time and write a temperature value to each. startSearch checks the prerequisites, saves the
 * name and signal filter to preferences and starts the scanner. The scan filter reads those
 * preferences, and each match fills mList. startTemperatureValue connects to the first listed
 * device that has neither failed nor been written. mBleHandleCallback then sends the value,
 * records each confirmed address in a stored TemperatureValueRecord, or adds the address to
 * failedList after a timeout, and starts a new search either way; during a run the next
 * startTemperatureValue follows once that scan is over.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TemperatureValueRecord
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.WindowAlphaHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationServiceEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class DeveloperTemperatureValueStartActivity : BaseListFunctionActivity<BleDevice>() {
    private val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }

    private var mLoadingPopup: LoadingPopup? = null
    private val btStartTemperatureValue by lazy { findViewById<View>(R.id.bt_start_temperature_value) as AppCompatButton }
    private val btStopTemperatureValue by lazy { findViewById<View>(R.id.bt_stop_temperature_value) as AppCompatButton }
    private val etSignal by lazy { findViewById<View>(R.id.et_signal) as EditText }
    private val tvSearchNumber by lazy { findViewById<View>(R.id.tv_search_number) as TextView }
    private val tvAlreadyTemperatureValue by lazy { findViewById<View>(R.id.tv_already_temperature_value) as TextView }
    private val etTemperatureValue by lazy { findViewById<View>(R.id.et_temperature_value) as EditText }
    /**
     * Addresses that timed out without a confirmed write; startTemperatureValue skips them, and
     * only clearTemperatureValueHistory empties the list.
     */
    private val failedList: MutableList<String> = ArrayList()
    /**
     * Set by startTemperatureValue, cleared by stopTemperatureValue and when no device is left. While
     * it is set, each search is followed by startTemperatureValue once its 10 second scan is over.
     */
    private var isAutoTemperatureValue = false
    /**
     * Address of the device being written, set in startTemperatureValue and read by both callbacks
     * to record success or failure.
     */
    private var deviceAddress = ""
    private val mHandler = Handler()
    private val mNextRunnable = Runnable { if (isAutoTemperatureValue) startTemperatureValue(btStartTemperatureValue) }
    override fun initList(): MutableList<BleDevice> = ArrayList()
    override fun itemLayoutId() = R.layout.item_device
    override fun layoutId() = R.layout.activity_developer_test_temperature_value_start
    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so replies are only handled while this screen
        // exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        btStartTemperatureValue.visibility = View.VISIBLE
        btStopTemperatureValue.visibility = View.GONE
        // Tapping a device copies its parsed name into the name filter and rescans, narrowing
        // results to devices whose names contain it.
        mListView.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                etOldBleName.setText(DeviceCapabilities.parseBleName(mList[i].mName))
                startSearch(etOldBleName)
            }

        // Shows how many addresses the stored record holds; with no stored record Gson yields
        // null, so an empty record gives "0".
        tvAlreadyTemperatureValue.text =
            (Gson().fromJson(
                SpStore.userSp.getString(TemperatureValueRecord::class.java.name),
                TemperatureValueRecord::class.java
            ) ?: TemperatureValueRecord()).addresses.size.toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    /**
     * Wipes the stored record and the failed list, so previously handled or failed devices become
     * candidates again.
     */
    fun clearTemperatureValueHistory(view: View) {
        SpStore.userSp.remove(TemperatureValueRecord::class.java.name)
        tvAlreadyTemperatureValue.text = "0"
        startSearch(etOldBleName)
        failedList.clear()
    }

    fun startSearch(view: View) {
        // A start still pending from an earlier search is dropped, so only one device is taken.
        mHandler.removeCallbacks(mNextRunnable)
        // Each missing prerequisite starts its own request and returns; the search runs only once
        // location permission, Bluetooth and location service are all on.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
            return
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
            return
        }
        if (!isLocationServiceEnabled()) {
            locationServerRemind()
            return
        }
        ToastUtils.showLong(R.string.search_device_remind)
        // An empty signal field defaults to 60.
        if (etSignal.text.toString().isEmpty()) {
            etSignal.setText("60")
        }
        // The entered magnitude is stored negated to compare with RSSI, e.g. 60 is saved as -60,
        // so a device at -55 passes the filter and one at -70 does not.
        etSignal.text.toString().toIntOrNull()?.let { SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE", -it) }
        SpStore.userSp.put(
            "DEVELOPER_UPDATE_BLE_NAME",
            etOldBleName.text.toString()
        )
        // The list and counter are reset before scanning, so each search starts from zero devices.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        mScanner.setScanningState(true)
        if (isAutoTemperatureValue) mHandler.postDelayed(mNextRunnable, TimeUnit.SECONDS.toMillis(10))
    }

    fun startTemperatureValue(view: View) {
        LogUtils.d("startTemperatureValue failedList=" + failedList)
        if (mList.isEmpty()) {
            ToastUtils.showLong(R.string.no_device_not_temperature_value)
            return
        }
        // Picks the first device in list order whose address is neither in failedList nor in the
        // stored record; null means every listed device has failed or is already written.
        var bleDevice: BleDevice? = null
        isAutoTemperatureValue = true
        val recorded = (Gson().fromJson(
            SpStore.userSp.getString(TemperatureValueRecord::class.java.name),
            TemperatureValueRecord::class.java
        ) ?: TemperatureValueRecord()).addresses
        for (candidate in mList) {
            if (!failedList.contains(candidate.mBluetoothDevice.address) && !recorded.contains(candidate.mBluetoothDevice.address)) {
                bleDevice = candidate
                break
            }
        }
        if (bleDevice == null) {
            LogUtils.d("no device")
            ToastUtils.showLong(R.string.no_device_to_temperature_value)
            isAutoTemperatureValue = false
            return
        }
        if (mLoadingPopup == null) mLoadingPopup = LoadingPopup(mContext)
        mLoadingPopup?.showAtContent()
        btStopTemperatureValue.visibility = View.VISIBLE
        deviceAddress = bleDevice.mBluetoothDevice.address
        // Connects without binding; onDestroy sets needBind back to true.
        BleConnector.needBind = false
        BleConnector.setBleDevice(bleDevice).connect(true)
        LogUtils.d("${isAutoTemperatureValue} connect new device -> $bleDevice")
    }

    fun stopTemperatureValue(view: View) {
        ToastUtils.showLong(R.string.close_auto_temperature_value_tip)
        isAutoTemperatureValue = false
        btStopTemperatureValue.visibility = View.GONE
        mHandler.removeCallbacksAndMessages(null)
        mLoadingPopup?.dismiss()
        BleConnector.closeConnection(true)
    }

    override fun onDestroy() {
        // Restores the connector's global flags and detaches the callback before the activity goes
        // away.
        BleConnector.needBind = true
        BleConnector.otaMode = false
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.stop()
    }

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, i: Int) {
        holder.setText2(R.id.tv_name, item.mName)
        holder.setText2(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    /**
     * 扫描器
     */
    private val mScanner: AbstractBleScanner by lazy {
        // Low-latency scan with a 10-second stop delay; the filter and callback below decide which
        // results reach the list.
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(10)
            .withFilter(object : AbstractBleScanner.ScanFilter {
                // Keeps devices above the configured signal that match the configured name
                override fun match(device: BleDevice): Boolean {
                    // Read from preferences on every match rather than captured, so values saved
                    // by startSearch apply without rebuilding the lazy scanner.
                    val signal = SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE")
                    val name = SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME")
                    return device.mRssi >= signal && device.mName.contains(name)
                }
            })
            .withCallback(object : AbstractBleScanner.AbstractScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    super.onScanResult(callbackType, result)
                    // Wraps the raw result; the contains check below depends on BleDevice equality
                    // to drop repeat reports of one device.
                    val bleDevice = BleDevice(result)
                    // 去重并更新列表
                    if (mList.contains(bleDevice)) return
                    mList.add(bleDevice)
                    mListAdapter.notifyDataSetChanged()
                    tvSearchNumber.text = getString(
                        R.string.device_found,
                        mList.size
                    )
                }
            })
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        // A successful reply for TEMPERATURE_VALUE closes the popup, drops the connection,
        // clears the cached key and records the address.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            if (bleKey == BleKey.TEMPERATURE_VALUE && success) {
                mLoadingPopup?.dismiss()
                LogUtils.d("Temperature Value success")
                BleConnector.closeConnection(true)
                BleCache.remove(BleKey.TEMPERATURE_VALUE)
                SpStore.userSp.run {
                    // The record is read, extended with deviceAddress and written back as JSON,
                    // then read again to refresh the counter; the onDeviceConnected timeout checks
                    // this same record.
                    val record = Gson().fromJson(
                        getString(TemperatureValueRecord::class.java.name),
                        TemperatureValueRecord::class.java
                    ) ?: TemperatureValueRecord()
                    record.addresses.add(deviceAddress)
                    put(TemperatureValueRecord::class.java.name, Gson().toJson(record))
                    tvAlreadyTemperatureValue.text =
                        (Gson().fromJson(
                            getString(TemperatureValueRecord::class.java.name),
                            TemperatureValueRecord::class.java
                        ) ?: TemperatureValueRecord()).addresses.size.toString()
                }

                ToastUtils.showLong(R.string.auto_next_temperature_value)
                // Starts a fresh scan so the next device can be chosen.
                startSearch(etOldBleName)
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopTemperatureValue.visibility = View.VISIBLE
            LogUtils.d("onDeviceConnected -> $device")
            // Waits 3 seconds after connecting before sending commands.
            mHandler.postDelayed({
                val temperature = etTemperatureValue.text.toString().toFloatOrNull()
                if (temperature == null) {
                    mLoadingPopup?.dismiss()
                    BleConnector.closeConnection(true)
                    return@postDelayed
                }
                // When the device is not bound, a session is created and then updated with random
                // values before the temperature is sent.
                if (!BleConnector.isBound) {
                    BleConnector.sendInt32(
                        BleKey.SESSION,
                        BleKeyFlag.CREATE,
                        Random.nextInt()
                    )
                    BleConnector.sendInt32(
                        BleKey.SESSION,
                        BleKeyFlag.UPDATE,
                        Random.nextInt()
                    )
                }
                // The value is sent as tenths, e.g. "36.5" becomes 365.
                BleConnector.sendInt16(
                    BleKey.TEMPERATURE_VALUE, BleKeyFlag.UPDATE,
                    (temperature * 10).toInt()
                )

                // Five seconds after sending, the address is looked up in the stored record; if
                // onCommandReply has not added it, the device is counted as failed.
                mHandler.postDelayed({
                    if (!(Gson().fromJson(
                            SpStore.userSp.getString(TemperatureValueRecord::class.java.name),
                            TemperatureValueRecord::class.java
                        ) ?: TemperatureValueRecord()).addresses.contains(deviceAddress)
                    ) {
                        mLoadingPopup?.dismiss()
                        LogUtils.d("force closeConnection")
                        BleConnector.closeConnection(true)
                        BleCache.remove(BleKey.TEMPERATURE_VALUE)
                        // Recording the failure makes startTemperatureValue skip this device on
                        // later runs.
                        failedList.add(deviceAddress)
                        // The search restarts on the UI thread because it updates views and the
                        // list.
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showLong(R.string.auto_next_temperature_value)
                            startSearch(etOldBleName)
                        }
                    }
                }, 5000)
            }, 3000)
        }
    }

    /**
     * On Android 10 and above, shows a dialog once and reuses it; its settings action requests
     * fine and background location together with request code 3.
     */
    @RequiresApi(29)
    private fun permissionBackgroundLocationRemind() {
        if (mPermissionBackgroundPopup == null) {
            val msg = MessageDialog(this)
            msg.setMessage(R.string.background_set_remind)
            msg.setAction1(R.string.cancel)
            msg.setAction2(R.string.settings) {
                mContext.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ), 3
                )
                // Returning true from the action.
                true
            }
            mPermissionBackgroundPopup = msg
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    private fun requestEnableBluetooth() {
        // Asks the system to turn Bluetooth on, using request code 1.
        WindowAlphaHelper.startActionForResult(
            this,
            BluetoothAdapter.ACTION_REQUEST_ENABLE,
            1
        )
    }

    private fun requestLocationPermission() {
        // From Android 10 the background-location dialog replaces the standard request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
            return
        }
        PermissionUtils.permission("LOCATION")
            .requestWithExplain {
                when (it) {
                    PermissionStatus.GRANTED -> {
                        // Once permission is granted, the search is retried.
                        startSearch(tvAlreadyTemperatureValue)
                    }
                    PermissionStatus.DENIED -> {
                        // A plain denial asks again; any other status shows the reminder instead.
                        requestLocationPermission()
                    }
                    else -> {
                        permissionRemind()
                    }
                }
            }
    }
}
