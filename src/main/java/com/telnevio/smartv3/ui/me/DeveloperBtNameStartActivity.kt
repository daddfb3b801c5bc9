/*
 * Scans for BLE devices whose name contains an entered old name and whose signal meets an entered
 * threshold, lists them, and renames them one after another with an entered BT name. startSearch
 * saves the threshold and old name in preferences, BtNameScanFilter reads them for each scanned
 * device, and BtNameScanCallback fills the list. When auto mode is on, the end of each scan round
 * calls startBtName. startBtName connects to the first device not in failedList or the saved list.
 * After connection, sendBtName runs with a delay. A successful BT_NAME reply adds the address to the
 * saved AlreadyBtNameDeviceList and scans again. A timeout in retryNextDevice instead adds the address
 * to failedList and scans again.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.AlreadyBtNameDeviceList
import com.android.mltcode.paycertificationapi.BleScanCallback
import com.android.mltcode.paycertificationapi.BleScanFilter
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.android.mltcode.paycertificationapi.startActionForResult
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.LogUtils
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
import com.valrevia.smable3.entity.BleBtName
import kotlin.random.Random

class DeveloperBtNameStartActivity : BaseListFunctionActivity<BleDevice>() {

    private var mLoadingPopup: LoadingPopup? = null
    private val etOldBleName: EditText by lazy { findViewById(R.id.et_old_ble_name) }
    private val btStartBtName: AppCompatButton by lazy { findViewById(R.id.bt_start_bt_name) }
    private val btStopBtName: AppCompatButton by lazy { findViewById(R.id.bt_stop_bt_name) }
    private val etSignal: EditText by lazy { findViewById(R.id.et_signal) }
    private val tvSearchNumber: TextView by lazy { findViewById(R.id.tv_search_number) }
    private val tvAlreadyBtName: TextView by lazy { findViewById(R.id.tv_already_bt_name) }
    private val etBtName: EditText by lazy { findViewById(R.id.et_bt_name) }

    /**
     * True while the automatic rename loop runs. A finished scan round only calls startBtName
     * while this is set. stopBleName clears it, and so does startBtName when no device is left.
     */
    private var isAutoBtName = false

    /**
     * Addresses that got no reply in time during this activity's life. It is kept only in memory,
     * startBtName skips these addresses, and clearBtNameHistory empties it.
     */
    private var failedList = mutableListOf<String>()

    /**
     * Address of the device being renamed right now. The reply handler saves it as done, and
     * retryNextDevice checks it against the saved list to tell success from timeout.
     */
    private var deviceAddress = ""

    /**
     * True from the connect in startBtName until the reply or timeout for that device is handled.
     */
    private var isBtNaming = false

    private val mHandler = Handler()

    /**
     * Created lazily the first time startSearch passes its checks, or when onDestroy stops it. It
     * uses the low-latency mode, a period of 10 and this activity's own filter and callback.
     */
    private val mScanner: AbstractBleScanner by lazy {
        ScanRequestFactory.createScanner(scanMode = ScanMode.LOW_LATENCY)
            .setScanPeriod(10)
            .setBleScanFilter(BtNameScanFilter())
            .setBleScanCallback(BtNameScanCallback())
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_bt_name_start
    }

    override fun init(savedInstanceState: Bundle?) {
        // Stays registered until onDestroy removes it, so replies are handled for the whole life
        // of the screen.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initList(): MutableList<BleDevice> = mutableListOf()

    override fun initView() {
        super.initView()
        btStartBtName.isVisible = false
        btStopBtName.isVisible = false
        // Tapping a row puts that device's formatted name into the old-name field and scans again,
        // so the filter narrows to that name.
        mListView.setOnItemClickListener { _, _, position, _ ->
            etOldBleName.setText(DeviceCapabilities.formatBleName(mList[position].mName))
            startSearch(etOldBleName)
        }
        // Shows how many entries the saved list holds; if nothing is stored, the fallback empty
        // list shows "0".
        tvAlreadyBtName.text = savedBtNameList().items.size.toString()
    }

    /** The saved list of devices already renamed; an empty one when nothing is stored. */
    private fun savedBtNameList(): AlreadyBtNameDeviceList = Gson().fromJson(
        SpStore.userSp.getString(AlreadyBtNameDeviceList::class.java.name),
        AlreadyBtNameDeviceList::class.java
    ) ?: AlreadyBtNameDeviceList()

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        holder.setText2(R.id.tv_name, item.mName)
        holder.setText2(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scanning starts by itself once the window is attached, through the same permission and
        // adapter checks as the manual button.
        startSearch(etOldBleName)
    }

    override fun onDestroy() {
        // Restores the BleConnector flags that startBtName changed, and unregisters the callback
        // so replies no longer reach this activity.
        BleConnector.apply {
            needBind = true
            isOtaMode = false
            removeHandleCallback(mBleHandleCallback)
        }
        isAutoBtName = false
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.stop()
    }

    fun startSearch(view: View) {
        // Checks run in a fixed order: permission, then Bluetooth adapter, then location service.
        // Each failing check only asks the user and returns; the scan starts only when all three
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
                etSignal.setText("60")
            }
            // The threshold is saved negated. Entering 60 saves -60, and the filter then keeps
            // devices with RSSI of -60 or more, so a larger number lets in weaker signals.
            etSignal.text.toString().toIntOrNull()?.let { SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE", -it) }
            SpStore.userSp.put(
                "DEVELOPER_UPDATE_BLE_NAME",
                etOldBleName.text.toString()
            )
            // The list and count are reset before each round, so the count shows only devices
            // found in this scan.
            mList.clear()
            mListAdapter.notifyDataSetChanged()
            tvSearchNumber.text = getString(R.string.device_found, mList.size)
            mScanner.setScanningState(true)
        }
    }

    /**
     * Only stops the loop from going on. A device already connecting still gets its name sent, but
     * the scan round after it no longer starts another rename.
     */
    fun stopBleName(v: View) {
        ToastUtils.showLong(R.string.close_auto_bt_name_tip)
        isAutoBtName = false
        btStopBtName.isVisible = false
    }

    fun startBtName(v: View) {
        LogUtils.d("startTemperatureValue failedList=$failedList")
        // Both a name shorter than 2 characters and an empty device list stop the loop before
        // isAutoBtName is set.
        if (etBtName.text.toString().length < 2) {
            ToastUtils.showLong("Please enter the bt name")
            return
        }
        if (mList.isEmpty()) {
            ToastUtils.showLong(R.string.no_device_not_bt_name)
            return
        }
        isAutoBtName = true
        val btNameList = savedBtNameList().items
        // first device that has not failed before and has not been renamed yet
        val device = mList.find { device ->
            device.mBluetoothDevice.address !in failedList &&
                device.mBluetoothDevice.address !in btNameList
        }
        if (device != null) {
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadingPopup(mContext)
            }
            mLoadingPopup?.show()

            btStopBtName.isVisible = true

            deviceAddress = device.mBluetoothDevice.address
            isBtNaming = true
            // The device is connected without binding. The session commands in sendBtName make up
            // for that, and onDestroy sets needBind back to true.
            BleConnector.needBind = false
            BleConnector.setBleDevice(device).connect(true)
            LogUtils.d("$isAutoBtName connect new device -> $device")
        } else {
            LogUtils.d("no device")
            ToastUtils.showLong(R.string.no_device_to_bt_name)
            isAutoBtName = false
        }
    }

    private fun requestEnableBluetooth() {
        startActionForResult(BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    private fun requestLocationPermission() {
        // From API 29 (Android Q), a dialog asks for fine and background location together; older
        // versions go through PermissionUtils with an explanation.
        if (Build.VERSION.SDK_INT >= 29) {
            permissionBackgroundLocationRemind()
        } else {
            PermissionUtils.permission(PermissionConstants.LOCATION).requestWithExplain {
                getPermissionState(it)
            }
        }
    }

    private fun getPermissionState(state: PermissionStatus) {
        // The view passed to startSearch is not used. GRANTED scans again, DENIED asks again, and
        // any other status shows the permission reminder.
        when (state) {
            PermissionStatus.GRANTED -> {
                startSearch(tvAlreadyBtName)
            }
            PermissionStatus.DENIED -> {
                requestLocationPermission()
            }
            else -> {
                permissionRemind()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        // The dialog is built only once and reused each time it is shown.
        if (mPermissionBackgroundPopup == null) {
            mPermissionBackgroundPopup = MessageDialog(this).apply {
                setContent(R.string.background_set_remind)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.settings) {
                    this@DeveloperBtNameStartActivity.mContext.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        3
                    )
                    true
                }
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    // Keeps only devices that match the stored signal threshold and old name
    class BtNameScanFilter : BleScanFilter {
        /**
         * The preferences are read for each device, so new values from startSearch apply right
         * away. For example, with -60 and "Watch", a device named "Watch01" at -55 passes, but one
         * at -70 does not.
         */
        override fun match(device: BleDevice): Boolean {
            return device.mRssi >= SpStore.userSp.getInt("DEVELOPER_SIGNAL_VALUE") &&
                device.mName.contains(SpStore.userSp.getString("DEVELOPER_UPDATE_BLE_NAME"))
        }
    }

    inner class BtNameScanCallback : BleScanCallback {

        /**
         * When a round ends with scan false and auto mode on, the next rename starts on the UI
         * thread; this is what keeps the loop going.
         */
        override fun onScan(scan: Boolean) {
            // continue the automatic renaming once a scan round has ended
            if (!scan && isAutoBtName && !isBtNaming) {
                ThreadUtils.runOnUiThread {
                    startBtName(btStartBtName)
                }
            }
        }

        /**
         * Repeated reports of a device already in the list do not add it again. The start button
         * shows only once something has been found.
         */
        override fun onDeviceFound(device: BleDevice) {
            ThreadUtils.runOnUiThread {
                if (!mList.contains(device)) {
                    mList.add(device)
                }
                mListAdapter.notifyDataSetChanged()
                btStartBtName.isVisible = mList.isNotEmpty()
                tvSearchNumber.text = getString(R.string.device_found, mList.size)
            }
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {

        // A successful BT_NAME reply counts as done for the current device; a failed one is left
        // to the timeout in retryNextDevice.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            if (bleKey == BleKey.BT_NAME && success) {
                mLoadingPopup?.dismiss()
                LogUtils.d("Bt Name success")
                // The connection is closed and the cached BT_NAME is cleared before the next
                // device, so no old command is left over.
                BleConnector.closeConnection(true)
                BleCache.remove(BleKey.BT_NAME)
                val btNameList = savedBtNameList()
                btNameList.items.add(deviceAddress)
                SpStore.userSp.put(
                    AlreadyBtNameDeviceList::class.java.name,
                    Gson().toJson(btNameList)
                )
                // The list is read again from preferences so the counter matches what was just
                // saved.
                tvAlreadyBtName.text = savedBtNameList().items.size.toString()
                ToastUtils.showLong(R.string.auto_next_bt_name)
                // The new scan round ends through onScan(false), which starts the next device
                // while auto mode is still on.
                isBtNaming = false
                startSearch(etOldBleName)
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopBtName.isVisible = true
            LogUtils.d("onDeviceConnected -> $device")
            // Waits 3 seconds after connecting before sending the name.
            mHandler.postDelayed({
                sendBtName(this@DeveloperBtNameStartActivity)
            }, 3000L)
        }
    }

    private fun sendBtName(activity: DeveloperBtNameStartActivity) {
        // When the connector is not bound (as after needBind was set to false), a session is
        // created and updated with random values before the name is sent.
        if (!BleConnector.isBound) {
            BleConnector.apply {
                sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
            }
        }
        val btName = activity.etBtName.text.toString()
        // startBtName already refuses names shorter than 2 characters, so this only catches a name
        // edited after the connect; it then returns before the timeout is set, and no retry is
        // scheduled for that device.
        if (TextUtils.isEmpty(btName) || btName.length < 2) {
            ToastUtils.showLong("\u8bf7\u8f93\u51652-30\u957f\u5ea6\u7684\u84dd\u7259\u540d")
            return
        }
        BleConnector.sendObject(
            BleKey.BT_NAME, BleKeyFlag.UPDATE, BleBtName(btName)
        )
        // give up on this device if no reply arrives in time
        mHandler.postDelayed({
            retryNextDevice(activity)
        }, 5000L)
    }

    private fun retryNextDevice(activity: DeveloperBtNameStartActivity) {
        // Runs 5 seconds after the name is sent. If the reply handler already saved deviceAddress,
        // the method returns and nothing more happens.
        val btNameList = savedBtNameList().items
        if (activity.deviceAddress in btNameList) {
            return
        }
        activity.mLoadingPopup?.dismiss()
        LogUtils.d("force closeConnection")
        BleConnector.closeConnection(true)
        BleCache.remove(BleKey.BT_NAME)
        // Marks the device as failed so the next startBtName skips it and moves on to the next
        // device.
        activity.failedList.add(activity.deviceAddress)
        activity.isBtNaming = false
        ThreadUtils.runOnUiThread {
            searchNextDevice(activity)
        }
    }

    private fun searchNextDevice(activity: DeveloperBtNameStartActivity) {
        ToastUtils.showLong(R.string.auto_next_bt_name)
        activity.startSearch(activity.etOldBleName)
    }

    fun clearBtNameHistory(view: View) {
        // Clears the saved history and the counter, then scans again. failedList is cleared right
        // after the scan is started, so no results can come in before it is empty.
        SpStore.userSp.remove(AlreadyBtNameDeviceList::class.java.name)
        tvAlreadyBtName.text = "0"
        startSearch(etOldBleName)
        failedList.clear()
    }
}
