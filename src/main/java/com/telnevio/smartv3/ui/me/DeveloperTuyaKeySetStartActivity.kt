/*
 * Runs a bench loop that writes Tuya keys to nearby watches one device at a time. startSearch
 * scans for devices using the name and signal limits typed on screen, and startSet connects to the
 * first device in the list. Once connected, TuyaKeyBleCallback waits four seconds and then asks
 * the server for a key for that name and MAC. The callback either writes the returned key to the
 * watch or shuts the watch down, and every outcome ends in reStart, which unbinds and scans again.
 * A 30-second runnable guards each connection attempt, and mConnectedFailMap counts failed
 * attempts for each address.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.BleNameUtils
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TuyaKeyResult
import com.android.mltcode.paycertificationapi.TuyaKeySetHistory
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.WindowAlphaHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.androidnetworking.AndroidNetworking
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationServiceEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTuyaKey
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class DeveloperTuyaKeySetStartActivity : BaseListFunctionActivity<BleDevice>() {

    val TAG: String = "TuyaKeySet"
    val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    val btStartSet by lazy { findViewById<AppCompatButton>(R.id.bt_start_set) }
    private val btStopSet by lazy { findViewById<AppCompatButton>(R.id.bt_stop_set) }
    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }
    val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    private val tvValue by lazy { findViewById<TextView>(R.id.tv_value) }

    private var deviceAddress = ""
    private var deviceName = ""
    var rssi = 100
    var filterName = ""

    var isAutoSet = false

    /**
     * The scan is low latency and is set to stop by itself after 10 seconds. Both its filter and
     * its callback receive this activity, so they can read rssi, filterName and the list.
     */
    private val mScanner by lazy {
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(10).withFilter(TuyaKeyScanFilter(this)).withCallback(TuyaKeyScanCallback(this))
    }

    /**
     * Maps a device address to the number of failed attempts against it. The connection timeout
     * adds one to the count, and a key-write timeout sets it straight to 10.
     */
    val mConnectedFailMap = HashMap<String, Int>()
    private var mLoadingPopup: LoadingPopup? = null
    /**
     * Holds the 30-second connection timeout, so startSearch can cancel it.
     */
    private val mHandler = Handler()

    // Counts a failed connection attempt for the current device and moves on to a new search
    private val mConnectedFailRunnable = Runnable {
        BleLogger.d("$TAG mConnectedFailRunnable $deviceAddress")
        // The count only changes while the loading popup is still up. If reStart has already
        // dismissed the popup, a late firing does nothing.
        mLoadingPopup?.apply {
            if (isShowing) {
                mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 1
                dismiss()
                BleLogger.d("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
                BleConnector.closeConnection(true)
                startSearch(etOldBleName)
            }
        }
    }

    override fun itemLayoutId() = R.layout.item_device

    override fun layoutId() = R.layout.activity_developer_test_tuyakey_set_start

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so BLE events reach this screen only while it
        // exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        btStartSet.visibility = View.GONE
        btStopSet.visibility = View.GONE
        // Tapping a found device puts its formatted name into the name filter and starts a new
        // scan with that filter.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(BleNameUtils.formatName(mList[position].mName))
            startSearch(etOldBleName)
        }
        val uiId = SpStore.getUserSp()
        val json = uiId.getString(TuyaKeySetHistory::class.java.name)
        // Gson returns null for missing or empty JSON, so a fresh TuyaKeySetHistory stands in and
        // the counter shows 0.
        val info = Gson().fromJson(json, TuyaKeySetHistory::class.java) ?: TuyaKeySetHistory()
        tvValue.text = "${info.records().size}"
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSearch(etOldBleName)
    }

    override fun initList() = arrayListOf<BleDevice>()

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        holder.setText2(R.id.tv_name, item.mName)
        holder.setText2(R.id.tv_address, item.mBluetoothDevice.address)
        val ivRssi = holder.getView(R.id.iv_rssi) as ImageView
        // RSSI is negative, so negating it gives a positive image level. For example, -60 selects
        // level 60.
        ivRssi.setImageLevel(-item.mRssi)
    }

    override fun onDestroy() {
        // Restores the binding and OTA flags that startSet changed for direct connections.
        BleConnector.setNeedBind(true)
        BleConnector.setOtaMode(false)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacks(mConnectedFailRunnable)
        super.onDestroy()
        mScanner.stop()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun startSearch(view: View) {
        // Every new search cancels any pending 30-second connection timeout. This includes the
        // search started by the timeout itself.
        mHandler.removeCallbacks(mConnectedFailRunnable)
        // The checks run in a fixed order: location permission, then Bluetooth, then location
        // service. Each missing requirement starts its own request and ends this call, and the
        // permission grant callback calls startSearch again.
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
        // An empty signal field defaults to 100 before it is parsed into rssi.
        if (etSignal.text.toString().isEmpty()) {
            etSignal.setText("100")
        }
        etSignal.text.toString().toIntOrNull()?.let { rssi = it }
        filterName = etOldBleName.text.toString()
        // The list is cleared before scanning, so the displayed count restarts at zero and fills
        // in as devices are found.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        mScanner.setScanningState(true)
        BleLogger.d("$TAG start scan s: $filterName, $rssi")
    }


    fun startSet(view: View) {
        // Only the first listed device is used in each cycle.
        if (mList.size == 0) {
            ToastUtils.showLong("No device!")
            return
        }
        showLoadPopup()
        // Arms the failure guard. If the popup is still showing after 30 seconds, the attempt is
        // counted as a failure and a new scan begins.
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
        isAutoSet = true
        val device = mList[0]
        btStopSet.visibility = View.VISIBLE
        deviceAddress = device.mBluetoothDevice.address
        deviceName = device.mName
        // Binding is turned off and a direct connection is requested. The session is then opened
        // by hand in onDeviceConnected instead of by the normal bind flow.
        BleConnector.setNeedBind(false)
        BleConnector.setMConnectDirectly(true)
        BleConnector.setBleDevice(device).connect(true)
        BleLogger.d("$TAG $isAutoSet connect new device -> ${device.mName} $device")
    }

    fun stopSet(view: View) {
        // Only clears the flag and hides the stop button. A connection that is already in progress
        // continues.
        isAutoSet = false
        btStopSet.visibility = View.GONE
    }

    fun clearHistory(view: View) {
        BleLogger.d("$TAG clearHistory")
        // Removes the stored history, resets the displayed count and forgets all failure counts.
        SpStore.getUserSp().remove(TuyaKeySetHistory::class.java.name)
        tvValue.text = "0"
        startSearch(etOldBleName) // 刷新列表
        mConnectedFailMap.clear()
    }

    private fun reStart() {
        BleLogger.d("$TAG reStart")
        // Cancels any server request still in flight, so a late response cannot act on the next
        // device.
        AndroidNetworking.cancelAll()
        dismissLoadPopup()
        BleConnector.unbind()
        startSearch(etOldBleName)
    }

    private fun requestEnableBluetooth() {
        WindowAlphaHelper.startForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    private fun requestLocationPermission() {
        // From Android Q onward, a dialog asks for fine and background location together, using
        // request code 3, instead of the explained request flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
            return
        }
        PermissionUtils.permission("LOCATION").requestWithExplain { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    startSearch(etOldBleName)
                }

                PermissionStatus.DENIED -> {
                    requestLocationPermission()
                }

                else -> {
                    permissionRemind()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        if (mPermissionBackgroundPopup == null) {
            mPermissionBackgroundPopup = MessageDialog(this).apply {
                setMessage(R.string.background_set_remind)
                setAction1(R.string.cancel)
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
        mPermissionBackgroundPopup?.showAt(rootView)
    }

    private fun showLoadPopup() {
        // The popup is created once and reused. If it is already showing, it is not shown a second
        // time.
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(mContext)
        }
        mLoadingPopup?.apply {
            if (isShowing) {
                return
            }
        }
        mLoadingPopup?.showAtContent()
    }

    private fun dismissLoadPopup() {
        // reStart is reached from server and BLE callbacks, so the dismissal is posted to the UI
        // thread.
        runOnUiThread {
            mLoadingPopup?.dismiss()
        }
    }

    private fun tuyaKeyCheckAvailable(bleName: String, mac: String) {
        BleLogger.d("$TAG tuyaKeyCheckAvailable -> $bleName, $mac")
        NetWorkUtils.post(
            "/tuya/checkAvailable",
            HashMap<String, String>().apply {
                put("bleName", bleName)
                put("mac", mac)
            }, object : ResultCallback<TuyaKeyResult> {
                override fun handleResponse(result: TuyaKeyResult?) {
                    BleLogger.d("$TAG tuyaKeyCheckAvailable handleResponse -> $result")
                    // A result with an empty mac is treated the same as a null result: no key is
                    // written and the loop restarts.
                    if (result != null && !TextUtils.isEmpty(result.mac)) {
                        // If the server's mac equals the colon-free MAC just sent, no key is
                        // written. The watch is sent SHUTDOWN, and two seconds later the loop
                        // restarts.
                        if (result.mac == mac) {
                            BleLogger.d("$TAG tuyaKeyCheckAvailable handleResponse -> Shutdown directly")
                            BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                            Handler().postDelayed({
                                BleLogger.d("$TAG Shutdown success! Force closeConnection!")
                                reStart()
                            }, 2000)
                            return
                        }
                        // Builds the key payload from the server's uuid, auth key and mac, and
                        // writes it to the watch. The reply or timeout in TuyaKeyBleCallback then
                        // decides what happens next.
                        val bleTuyaKey = BleTuyaKey(
                            mUuid = result.uuid,
                            mKey = result.authKey(),
                            mMac = result.mac
                        )
                        BleLogger.d("$TAG tuyaKeyCheckAvailable handleResponse -> $bleTuyaKey")
                        BleConnector.sendObject(BleKey.TUYA_KEY_SET, BleKeyFlag.UPDATE, bleTuyaKey)
                        return
                    }
                    ToastUtils.showLong("没有可用的KEY...")
                    BleLogger.d("$TAG tuyaKeyCheckAvailable handleResponse -> no key")
                    reStart()
                }

                override fun handleError(error: String) {
                    BleLogger.d("$TAG tuyaKeyCheckAvailable handleError -> $error")
                    ToastUtils.showLong("error")
                    reStart()
                }
            })
    }

    private inner class TuyaKeyBleCallback : BleHandleCallback {

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {

            // Any reply to the key write restarts the loop, whether or not the write succeeded.
            when (bleKey) {
                BleKey.TUYA_KEY_SET -> {
                    BleLogger.d("$TAG tuyaKey settings! Force closeConnection!")
                    reStart()
                }

                else -> {}
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            when (bleKey) {
                BleKey.TUYA_KEY_SET -> {
                    BleLogger.d("$TAG tuyaKey settings time out! Force closeConnection!")
                    // A timed-out key write marks the address with a fixed count of 10, rather
                    // than adding one as the connection timeout does.
                    mConnectedFailMap[deviceAddress] = 10
                    reStart()
                }

                else -> {}
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.visibility = View.VISIBLE
            // Waits 4 seconds after connecting. If the device is not bound, it opens a session
            // with random CREATE and UPDATE values before the server lookup.
            Handler().postDelayed({
                if (!BleConnector.isBound()) {
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                    BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                }
                // The server lookup uses the name filter text rather than the device's own name.
                // The MAC has its colons removed, so AA:BB:CC:DD:EE:FF is sent as AABBCCDDEEFF.
                tuyaKeyCheckAvailable(filterName, device.address.replace(":", ""))
            }, 4000)
        }
    }

    /**
     * Created once per activity. The same instance is passed to both addHandleCallback and
     * removeHandleCallback.
     */
    private val mBleHandleCallback = TuyaKeyBleCallback()

}
