/*
 * Writes one cached test-info configuration to every nearby device whose name matches a typed
 * filter, one device at a time. A scan fills the list with matching devices, strongest signal
 * first. startSet then connects directly to the first device not yet written or marked failed, and the
 * BleConnector callbacks open a session and send the settings. A confirmed reply adds the address
 * to a DeviceSetRecord stored as JSON in SpStore. A 30 second timeout, or a write still
 * unrecorded 10 seconds after connecting, drops the connection and marks the device failed. Either
 * outcome clears the list and scans again, and during a run startSet follows once the scan is over;
 * deviceAddress, failedList and the pending timeout tie each attempt together.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceSetRecord
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.WindowAlphaHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTestInfoSet

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class DeveloperTestInfoSetActivity : BaseListFunctionActivity<BleDevice>() {
    private var mLoadingPopup: LoadingPopup? = null
    private val TAG = "TestInfoSet"
    private val etOldBleName: EditText by lazy { findViewById(R.id.et_old_ble_name) }
    private val btStartSet: AppCompatButton by lazy { findViewById(R.id.bt_start_set) }
    private val btStopSet: AppCompatButton by lazy { findViewById(R.id.bt_stop_set) }
    private val etSignal: EditText by lazy { findViewById(R.id.et_signal) }
    private val tvSearchNumber: TextView by lazy { findViewById(R.id.tv_search_number) }
    private val tvAlreadySet: TextView by lazy { findViewById(R.id.tv_already_set) }
    private val tvTestInfo: TextView by lazy { findViewById(R.id.tv_test_info) }
    /**
     * Read once when the activity is built. This same object is shown in tvTestInfo and sent as
     * the TEST_INFO_SET payload to every device in the run.
     */
    private val mSettings =
        BleCache.getObjectNotNull(BleKey.TEST_INFO_SET, BleTestInfoSet::class.java)
    /**
     * Addresses that failed in the current pass. startSet skips them, and the list is emptied when
     * every listed device has failed or when history is cleared.
     */
    private var failedList: MutableList<String> = mutableListOf()

    /**
     * Address of the device currently being written. The timeout, the disconnect counter and the
     * success path all key on it, so it must be set before connect is called.
     */
    private var deviceAddress = ""
    private val mScanner by lazy {
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(4)    // 搜索中断秒数
            .withFilter { device: BleDevice ->
                val bleName: String = device.mName ?: ""
                val temp = etOldBleName.text.toString()
                // A device passes only when the name field is non-empty and the device name
                // contains it, ignoring case. Its RSSI must also lie between the stored negative
                // threshold and 0. With the default 100 the range is -100..0; entering 70 makes it
                // -70..0, so a device at -75 is dropped and one at -60 is kept.
                temp.isNotEmpty() && bleName.isNotEmpty() &&
                    (bleName.contains(temp) || bleName.uppercase().contains(temp.uppercase())) &&
                    device.mRssi in SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE", -100)..0
            }
            .withCallback { fresh: Boolean, list: MutableList<BleDevice> ->
                if (fresh) {
                    // Merges by MAC address so a device seen in several scan batches is listed
                    // once. The list is then re-sorted so index order is signal order: an existing
                    // -50 device falls behind a new -40 one.
                    val addresses = mList.map { it.mBluetoothDevice.address }
                    val newDevices = list.filter { !addresses.contains(it.mBluetoothDevice.address) }
                    mList.addAll(newDevices)
                    mList.sortByDescending { e -> e.mRssi }
                    tvSearchNumber.text =
                        getString(R.string.device_found, mList.size)
                    mListAdapter.notifyDataSetChanged()
                }
            }
    }
    private val mConnectedFailMap = HashMap<String, Int>()      // 连接失败次数

    /**
     * Set by startSet and cleared by stopSet; the stop button's visibility follows it. While it is
     * set, each search is followed by startSet once its 4 second scan is over, so the run goes on.
     */
    private var isAutoSet = false

    private val mNextSetRunnable = Runnable { if (isAutoSet) startSet(btStartSet) }

    /**
     * Kept as a field so startSearch can cancel the pending connect timeout and onDestroy can
     * cancel every pending delay.
     */
    private val mHandler = Handler()

    override fun layoutId() = R.layout.activity_developer_test_info_set

    override fun itemLayoutId() = R.layout.item_device

    override fun initList() = mutableListOf<BleDevice>()

    /**
     * Scanning starts automatically once the window is attached, using whatever name filter the
     * field holds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    /**
     * Registers the shared BLE callback, which must be removed again in onDestroy.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        BleLogger.debug("$TAG Settings=$mSettings")
        tvTestInfo.setText(mSettings.toString())
        btStartSet.setVisibility(View.VISIBLE)
        btStopSet.setVisibility(View.GONE)
        // Tapping a row copies that device's BLE name into the filter and rescans, narrowing later
        // results to that name.
        mListView.setOnItemClickListener { adapterView, view, i, l ->
            etOldBleName.setText(DeviceCapabilities.requireBleName(mList[i].mName))
            startSearch(etOldBleName)
        }
        // A missing or empty stored record falls back to an empty DeviceSetRecord, so the counter
        // shows 0.
        val deviceSetRecord = savedDeviceSetRecord()
        tvAlreadySet.setText(deviceSetRecord.addresses.size.toString())
    }

    /** The saved record of devices already written; an empty one when nothing is stored. */
    private fun savedDeviceSetRecord(): DeviceSetRecord = Gson().fromJson(
        SpStore.userSp.getString(DeviceSetRecord::class.java.name),
        DeviceSetRecord::class.java
    ) ?: DeviceSetRecord()

    /**
     * Runs only after every listed device has failed. After 3 seconds it resets the
     * connect-failure counts and rescans.
     */
    private fun autoStart() {
        mHandler.postDelayed({
            BleLogger.debug("$TAG list is empty! ConnectedFailMap clear")
            mConnectedFailMap.clear()
            startSearch(etOldBleName)
        }, 3000)
    }

    /**
     * Wipes the stored record of written devices and both failure trackers, so devices already
     * written become eligible again.
     */
    fun clearHistory(view:View){
        SpStore.userSp.remove(DeviceSetRecord::class.java.name)
        tvAlreadySet.setText("0")
        startSearch(etOldBleName)
        failedList.clear()
        mConnectedFailMap.clear()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The dialog is built once and reused. Its settings action requests fine and background
        // location together with request code 3.
        if (mPermissionBackgroundPopup == null) {
            mPermissionBackgroundPopup = MessageDialog(this).apply {
                setContent(R.string.background_set_remind)
                setNegativeAction(R.string.cancel)
                setAction2(R.string.settings) {
                    mContext.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ), 3
                    )
                    true
                }
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    private fun requestEnableBluetooth() {
        WindowAlphaHelper.launchAction(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    private fun requestLocationPermission() {
        // On Android 10 and later only the explanatory dialog is shown. Below that, a denial asks
        // again immediately, and any other outcome falls through to the generic permission
        // reminder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionUtils.permission("LOCATION").requestWithExplain { status ->
                when (status) {
                    PermissionStatus.GRANTED -> {
                        startSearch(tvAlreadySet)
                    }

                    PermissionStatus.DENIED -> {
                        this.requestLocationPermission()
                    }

                    else -> {
                        permissionRemind()
                    }
                }
            }
        }
    }

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        holder.setText2(R.id.tv_name, item.mName)
        holder.setText2(R.id.tv_address, item.mBluetoothDevice.address)
        // Uses the positive RSSI as the image level: -60 dBm gives level 60.
        holder.getView<ImageView>(R.id.iv_rssi).setImageLevel(-item.mRssi)
    }

    fun startSearch(view: View) {
        // Cancels any pending connect timeout and next start first, so an attempt that has already
        // ended cannot trigger a second rescan or a second device.
        mHandler.removeCallbacks(mConnectedFailRunnable)
        mHandler.removeCallbacks(mNextSetRunnable)
        // Each precondition (location permission, Bluetooth on, location services on) is checked
        // in turn. Only the first missing one is handled, and the scan is not started until all
        // pass.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
        } else if (!isLocationEnabled()) {
            locationServerRemind()
        } else {
            ToastUtils.showLong(R.string.search_device_remind)
            if (etSignal.text.toString().isEmpty()) {
                etSignal.setText("100")
            }
            // The threshold is stored negated before scanning because the scan filter reads it
            // from PrefsHolder on every result.
            etSignal.text.toString().toIntOrNull()?.let { SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE", -it) }
            SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())
            // The list is emptied before each scan, so results always reflect only the latest
            // search.
            mList.clear()
            mListAdapter.notifyDataSetChanged()
            tvSearchNumber.text = getString(R.string.device_found, mList.size)
            mScanner.setScanningState(true)
            if (isAutoSet) mHandler.postDelayed(mNextSetRunnable, TimeUnit.SECONDS.toMillis(4))
        }
    }

    fun startSet(view: View) {
        // Drops any existing bound device before a new target is chosen.
        BleConnector.unbind()
        BleLogger.debug("$TAG startSet failedList=$failedList")
        BleLogger.debug("$TAG startSet mConnectedFailMap=$mConnectedFailMap")
        if (mList.isEmpty()) {
            ToastUtils.showLong("没有搜索到设备")
            return
        }
        isAutoSet = true
        // Because mList is sorted by RSSI, this picks the strongest device not yet written or
        // marked failed.
        val setAddresses = savedDeviceSetRecord().addresses
        val device =
            mList.find { !failedList.contains(it.mBluetoothDevice.address) && !setAddresses.contains(it.mBluetoothDevice.address) }
        if (device == null) {
            BleLogger.debug("$TAG no device")
            ToastUtils.showLong("没有可用的设备，请检查一下该设备是否支持或者是否已升级到最新固件")
            // Every listed device has failed or is written, so the failed list is reset and a fresh search
            // follows after a delay.
            failedList.clear()
            autoStart()
        } else {
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadingPopup(mContext)
            }
            mLoadingPopup?.showAtContent()
            // Starts the 30 second guard that skips this device if no result arrives.
            mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
            btStopSet.setVisibility(View.VISIBLE)
            deviceAddress = device.mBluetoothDevice.address
            // The connection is direct and without binding; onDestroy restores needBind and
            // mConnectDirectly.
            BleConnector.needBind = false
            BleConnector.mConnectDirectly = true
            BleConnector.setBleDevice(device).connect(true)
            BleLogger.debug("$TAG $isAutoSet connect new device -> $device")
        }
    }

    // 停止设置
    fun stopSet(view: View) {
        ToastUtils.showLong("已关闭，如果正在搜索设备请等待设备搜索完毕")
        isAutoSet = false
        btStopSet.setVisibility(View.GONE)
    }

    // 连接超时则跳过当前设备，重新搜索
    private val mConnectedFailRunnable: Runnable = Runnable {
        // Acts only while the loading popup is showing. Both the success reply and the forced
        // close dismiss it, so a finished attempt makes this a no-op.
        BleLogger.debug("$TAG mConnectedFailRunnable $deviceAddress")
        if (mLoadingPopup?.isShowing == true) {
            // A timeout adds 8 to the address's count, while each disconnect in
            // onSessionStateChange adds 1.
            mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 8
            mLoadingPopup?.dismiss()
            BleLogger.debug("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            BleConnector.closeConnection(true)
            failedList.add(deviceAddress)
            startSearch(etOldBleName)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onSessionStateChange(connected: Boolean) {
            // Counts every disconnect against the current target, including the planned close
            // after a successful write.
            if (!connected) {
                try {
                    BleLogger.debug("$TAG ConnectedFailTime $deviceAddress -> ${mConnectedFailMap[deviceAddress]}")
                    mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 1

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.setVisibility(View.VISIBLE)
            BleLogger.debug("$TAG onDeviceConnected -> $device")
            // Waits 5 seconds after connecting, then opens a session with random values and sends
            // the settings.
            mHandler.postDelayed({
                BleConnector.sendInt32(
                    BleKey.SESSION,
                    BleKeyFlag.CREATE,
                    Random.nextInt()
                )
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                BleConnector.sendObject(BleKey.TEST_INFO_SET, BleKeyFlag.UPDATE, mSettings)
                // 设置未成功记录时，断开连接并跳过该设备
                mHandler.postDelayed({
                    val deviceSetRecord = savedDeviceSetRecord()
                    // If the success path has already stored this device's address, the write was
                    // confirmed and nothing more is done (the run may be at the next device by now).
                    // Otherwise the device is closed, added to failedList and the next search starts.
                    if (deviceSetRecord.addresses.contains(device.address)) {
                        return@postDelayed
                    }
                    mLoadingPopup?.dismiss()
                    BleLogger.debug("$TAG force closeConnection $deviceAddress")
                    BleConnector.closeConnection(true)
                    failedList.add(deviceAddress)
                    // The rescan is posted to the UI thread because startSearch touches views and
                    // the adapter.
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showLong("自动开始下一次操作，请稍等...")
                        startSearch(etOldBleName)
                    }
                }, 5000)
            }, 5000)
        }

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            when (bleKey) {
                // A successful TEST_INFO_SET reply ends the attempt. The popup is dismissed first,
                // which also turns a later timeout into a no-op.
                BleKey.TEST_INFO_SET -> if (success) {
                    mLoadingPopup?.dismiss()
                    BleLogger.debug("$TAG info set success $deviceAddress")
                    // After 100 ms the connection is closed and the record is updated by reading,
                    // appending and rewriting the JSON. The record is then read again to refresh
                    // the displayed count before the next search.
                    mHandler.postDelayed({
                        BleConnector.closeConnection(true)
                        val temp = savedDeviceSetRecord()
                        temp.addresses.add(deviceAddress)
                        SpStore.userSp.put(DeviceSetRecord::class.java.name, Gson().toJson(temp))
                        val deviceSetRecord = savedDeviceSetRecord()
                        tvAlreadySet.text = deviceSetRecord.addresses.size.toString()
                        ToastUtils.showLong("自动开始下一次操作，请稍等...")
                        mLoadingPopup?.dismiss()
                        startSearch(etOldBleName)
                    }, 100)
                }
            }
        }

    }

    override fun onDestroy() {
        // Restores connector flags that startSet changed, and removes the callback so the shared
        // connector no longer calls into this screen.
        BleConnector.needBind = true
        BleConnector.otaMode = false
        BleConnector.mConnectDirectly = false
        mHandler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
        mScanner.stop()
    }
}
