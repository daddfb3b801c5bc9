/*
 * Runs a repeated batch job over nearby BLE watches: scan, connect to one device, open a session,
 * stream a user-chosen file to it as FAT_BIN_FILE, optionally shut it down, record its address as
 * done and scan again. Control moves from startSearch to the scanner, then startSet, then
 * BleConnector events delivered to mBleHandleCallback. Those events chain sendFirmwareFile,
 * syncFileDone and syncExit back into startSearch. mFileUrl, deviceAddress and isStartShutdown are
 * shared across these steps, and deviceAddress must be set in startSet before any callback updates
 * mConnectedFailMap. Timers posted on Handlers skip or force-finish a device when a step stalls,
 * so the loop keeps going without user input.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton

import com.android.mltcode.paycertificationapi.AlreadySetRecord
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.WindowAlphaHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStreamPacket

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.random.Random

class DeveloperFileSystemTestActivity: BaseListFunctionActivity<BleDevice>() {

    private val TAG = "FileSystemTest"

    /**
     * Only one loading popup is tracked; each new one replaces the reference, so later dismiss
     * calls reach only the most recent popup.
     */
    private var mLoadingPopup : LoadingPopup?=null
    private var mProgressPop: ProgressPopup?=null

    internal val etOldBleName: EditText by lazy { findViewById(R.id.et_old_ble_name) }
    internal val btStartSet  :AppCompatButton by lazy { findViewById(R.id.bt_start_set) }
    private  val btStopSet  :AppCompatButton by lazy { findViewById(R.id.bt_stop_set) }
    private  val etSignal :EditText by lazy { findViewById(R.id.et_signal) }
    internal val tvSearchNumber :TextView by lazy { findViewById(R.id.tv_search_number) }
    private  val tvAlreadySet   :TextView  by lazy { findViewById(R.id.tv_already_set) }
    private  val cbShutdown :CheckBox by lazy { findViewById(R.id.cb_shutdown) }
    private  val tvInfo :TextView by lazy { findViewById(R.id.tv_info) }


    /**
     * Content URI from the file picker; it stays null until onActivityResult gets an OK result,
     * and startSet refuses to run while it is null.
     */
    private var mFileUrl: Uri? = null
    internal var isAutoSet = false
    /**
     * Addresses that startSet will not pick; cleared when no candidate remains and by
     * clearHistory.
     */
    private var failedList = mutableListOf<String>()
    /**
     * Set while a shutdown is pending, so that a reconnect in onDeviceConnected resends SHUTDOWN
     * instead of only opening a session.
     */
    private var isStartShutdown = false

    internal var deviceAddress = ""
    /**
     * Built lazily on the first startSearch; each scan stops itself after 4 seconds and passes
     * results through DeveloperScanFilter and DeveloperScanCallback, both given this activity.
     */
    private val mScanner by lazy {
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(4)
            .withFilter(DeveloperScanFilter(this))
            .withCallback(DeveloperScanCallback(this))
    }

    /**
     * Per-address failure score: each closed session adds 1, each 30-second connect timeout adds
     * 8, and a command timeout or failed stream sets it to 10; autoStart and clearHistory clear
     * it.
     */
    internal val mConnectedFailMap = hashMapOf<String, Int>()

    /**
     * Used when no device is left to try: after 3 seconds it wipes the failure scores, so every
     * device is eligible again, and then scans anew.
     */
    internal fun autoStart(){
        mHandler.postDelayed({
            BleLogger.debug("$TAG list is empty! ConnectedFailMap clear")
            mConnectedFailMap.clear()
            startSearch(etOldBleName)
        }, 3000)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun permissionBackgroundLocationRemind() {
        if (mPermissionBackgroundPopup ==null){
            mPermissionBackgroundPopup = MessageDialog(this).apply {
                setContent(R.string.background_set_remind)
                setCancelText(R.string.cancel)
                setAction2(R.string.settings) {
                    // Asks for fine and background location together, because on Android 10 and
                    // later background location is granted only alongside foreground location.
                    mContext.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION),3)
                    true
                }
            }
        }
        mPermissionBackgroundPopup?.showAtBottom(rootView)
    }

    private fun requestLocationPermission() {
        // From Android 10 the background-location dialog is shown instead of the runtime request,
        // and the method returns without asking directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionBackgroundLocationRemind()
            return
        }
        PermissionUtils.permission("LOCATION").requestWithExplain(
            onResult = {
            when(it) {
                // A plain denial asks again by recursion, a grant starts a scan, and any other
                // status goes to permissionRemind.
                PermissionStatus.DENIED -> requestLocationPermission()
                PermissionStatus.GRANTED -> startSearch(tvAlreadySet)
                else -> permissionRemind()
            }
        })
    }

    /**
     * Full reset after a failure: closes both popups, unbinds the connector and scans again.
     */
    private fun reStart() {
        BleLogger.debug("$TAG reStart")
        mLoadingPopup?.dismiss()
        mProgressPop?.dismiss()
        BleConnector.unbind()

        startSearch(etOldBleName)
    }


    private fun requestEnableBluetooth() {
        WindowAlphaHelper.launchForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

    /**
     * Called once the stream reports that progress equals total.
     */
    private fun syncFileDone() {
        if (cbShutdown.isChecked) {
            BleLogger.debug("$TAG start shutdown")
            mLoadingPopup = LoadingPopup(mContext).apply {
                setTitle("正在关机")
                showAtContent()
            }
            // Fallback: if the shutdown popup is still open after 25 seconds, no reply came, and
            // the device is recorded as done anyway.
            val shutdownPopup = mLoadingPopup
            mHandler.postDelayed({
                if (mLoadingPopup === shutdownPopup && mLoadingPopup?.isShowing == true) {
                    mLoadingPopup?.dismiss()
                    BleLogger.debug("$TAG shutdown time out force exit!")
                    syncExit()
                }
            }, 25000L)
            isStartShutdown = true
            // If the link dropped during the transfer, a reconnect is scheduled after 10 seconds;
            // onDeviceConnected then sees isStartShutdown and sends SHUTDOWN.
            if (BleConnector.isAvailable()) {
               BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
            } else {
                // 未连接时先重连，连上后再发送关机指令
                mHandler.postDelayed({
                    BleConnector.setAddress(deviceAddress)
                        .connect(true)
                }, 10000L)
            }
        } else {
            syncExit()
        }
    }

    /**
     * Closes the link, records the device as finished, updates the counter and starts the next
     * scan.
     */
    private fun syncExit() {
        BleLogger.debug("$TAG -> syncExit")
        isStartShutdown = false
        BleConnector.closeConnection(true)
        // The record is stored as Gson JSON under the class name; a missing entry parses to null
        // and falls back to an empty AlreadySetRecord.
        var addressList = Gson().fromJson(SpStore.userSp.getString(AlreadySetRecord::class.java.name), AlreadySetRecord::class.java)
            ?: AlreadySetRecord()
        addressList.addresses.add(deviceAddress)
        SpStore.userSp.put(AlreadySetRecord::class.java.name, Gson().toJson(addressList))
        // Reads the stored JSON back, so the counter shows what was persisted.
        tvAlreadySet.text = (Gson().fromJson(SpStore.userSp.getString(AlreadySetRecord::class.java.name), AlreadySetRecord::class.java)
            ?: AlreadySetRecord()).addresses.size.toString()
        ToastUtils.showLong("自动开始下一次操作，请稍等...")
        mLoadingPopup?.dismiss()
        startSearch(etOldBleName)
    }

    private fun syncFailed(i:Int = 0) {
        // Only closes the progress popup and shows a toast; it does not rescan.
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(R.string.sync_failed)
    }

    override fun init(bundle: Bundle?) {
        // Registered here and removed in onDestroy, so BleConnector events reach this screen only
        // while it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initList(): List<BleDevice> {
        return ArrayList<BleDevice>()
    }

    override fun initView() {
        super.initView()
        btStartSet.visibility = View.GONE
        btStopSet.visibility = View.GONE
        // Tapping a result copies its normalized name into the name field, and startSearch then
        // stores it as DEVELOPER_UPDATE_BLE_NAME before rescanning.
        mListView.setOnItemClickListener { parent, view, position, id ->
            etOldBleName.setText(DeviceCapabilities.normalizeBleName(mList[position].mName))
            startSearch(this.etOldBleName)
        }
        tvAlreadySet.text = (Gson().fromJson(SpStore.userSp.getString(AlreadySetRecord::class.java.name), AlreadySetRecord::class.java)
            ?: AlreadySetRecord()).addresses.size.toString()
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, i: Int) {
        holder.setText(R.id.tv_name, item.mName)
        // The signal icon below takes the negated RSSI as its level: an RSSI of -65 dBm becomes
        // level 65.
        holder.setText(R.id.tv_address, item.mBluetoothDevice.address)
        (holder.getView(R.id.iv_rssi) as ImageView).setImageLevel(-item.mRssi)
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_file_system_test
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the file picker (request 123) replaces mFileUrl, which becomes
        // null when no data came back.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            mFileUrl = data?.data
            BleLogger.debug("$TAG onActivityResult mFileUrl=$mFileUrl")
            tvInfo.text = mFileUrl.toString()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scans as soon as the window is attached.
        startSearch(etOldBleName)
    }

    override fun onDestroy() {
        // Restores the binding, OTA and direct-connect flags, because startSet changed them for
        // this batch.
        BleConnector.needBind = true
        BleConnector.otaMode = false
        BleConnector.mConnectDirectly = false
        BleConnector.removeHandleCallback(mBleHandleCallback)
        isAutoSet = false
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.stop()
    }

    fun clearHistory(view: View) {
        SpStore.userSp.remove(AlreadySetRecord::class.java.name)
        tvAlreadySet.text = "0"
        startSearch(etOldBleName)
        failedList.clear()
        mConnectedFailMap.clear()
    }

    fun onChoose(v: View) {
        // GET_CONTENT with any MIME type and the openable category, so the chosen URI can be read
        // through contentResolver.openInputStream; the request code is 123.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("*/*")
        val intent3 = Intent.createChooser(intent, "Choose a file")
        startActivityForResult(intent3, 123)
    }


    fun startSearch(view: View) {
        // Cancels a pending 30-second skip so it cannot fire during the new scan.
        mHandler.removeCallbacks(mConnectedFailRunnable)
        // Each missing prerequisite starts its own prompt and ends this call; the scan starts only
        // once permission, Bluetooth and location services are all on.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION).not()) {
            requestLocationPermission()
            return
        }

        if (BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
            requestEnableBluetooth()
            return
        }

        if (isLocationEnabled().not()) {
            locationServerRemind()
            return
        }

        ToastUtils.showLong(R.string.search_device_remind)

        // Stores the threshold negated to match RSSI: an empty field becomes 100 and is saved as
        // -100, and an entry of 80 is saved as -80.
        if (etSignal.text.toString().isEmpty()) etSignal.setText("100")
        etSignal.text.toString().toIntOrNull()?.let { SpStore.userSp.put("DEVELOPER_SIGNAL_VALUE", -it) }
        SpStore.userSp.put("DEVELOPER_UPDATE_BLE_NAME", etOldBleName.text.toString())

        // Empties the list and resets the found count to 0 before scanning.
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)

        mScanner.setScanningState(true)
        // A new scan means no shutdown is pending.
        isStartShutdown = false
    }

    /**
     * 开始设置
     */
    fun startSet(view: View) {
        if (mFileUrl == null) {
            ToastUtils.showLong("请选择文件")
            return
        }

        // Drops any bond before connecting to another device.
        BleConnector.unbind()

        BleLogger.debug("$TAG startSet failedList=$failedList")
        BleLogger.debug("$TAG startSet mConnectedFailMap=$mConnectedFailMap")

        if (mList.isEmpty()) {
            ToastUtils.showLong("没有搜索到设备")
            return
        }

        isAutoSet = true
        var device: BleDevice? = null
        // Takes the first listed device, in list order, whose address is not in failedList.
        for (it in mList) {
            if ((failedList.contains(it.mBluetoothDevice.address)).not()) {
                device = it
                break
            }
        }

        if (device == null) {
            BleLogger.debug("$TAG no device")
            ToastUtils.showLong("没有可用的设备，请检查一下该设备是否支持或者是否已升级到最新固件")
            failedList.clear()
            autoStart()
            return
        }

        // The loading popup doubles as the "still connecting" marker: mConnectedFailRunnable acts
        // only while it is showing, and an opened session cancels the runnable.
        mLoadingPopup = LoadingPopup(mContext).apply {
            setTitle("正在连接")
            showAtContent()
        }
        //30秒内未连接成功则跳过该设备
        mHandler.postDelayed(mConnectedFailRunnable, TimeUnit.SECONDS.toMillis(30))
        btStopSet.visibility = View.VISIBLE
        deviceAddress = device.mBluetoothDevice.address
        // Connects straight to the chosen device without binding; onDestroy restores needBind.
        BleConnector.needBind = false
        BleConnector.mConnectDirectly = true
        BleConnector.setBleDevice(device).connect(true)
        BleLogger.debug("$TAG $isAutoSet connect new device -> $device")
    }

    /**
     * 关闭自动开始
     */
    fun stopSet(view: View) {
        ToastUtils.showLong("已关闭，如果正在搜索设备请等待设备搜索完毕")
        // Only clears the flag and hides the button; a connection or transfer already under way
        // carries on.
        isAutoSet = false
        btStopSet.visibility = View.GONE
    }

    /**
     * A Handler on the thread that constructs the activity, which is the main thread; it is kept
     * as a field so the skip runnable can be removed by identity.
     */
    private val mHandler = Handler()

    /**
     * Skips a device that did not open a session within 30 seconds: adds 8 to its score, closes
     * the link and rescans. Example: an address already at 1 reaches 9.
     */
    private val mConnectedFailRunnable = Runnable {
        BleLogger.debug("$TAG mConnectedFailRunnable $deviceAddress")
        if (mLoadingPopup?.isShowing == true) {
            mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 8
            mLoadingPopup?.dismiss()
            BleLogger.debug("$TAG ConnectedFailTime $deviceAddress ${mConnectedFailMap[deviceAddress]} -> skip")
            BleConnector.closeConnection(true)
            startSearch(etOldBleName)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // A command timeout overwrites the score with 10 instead of adding to it.
            mConnectedFailMap[deviceAddress] = 10
            reStart()
        }

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, flag: Boolean) {
            when (bleKey) {
                // A reply to SHUTDOWN ends this device's run; all other replies are ignored.
                BleKey.SHUTDOWN -> {
                    if (isStartShutdown) {
                        mLoadingPopup?.dismiss()
                        BleLogger.debug("$TAG shutdown success")
                        syncExit()
                    }

                }
                else -> {

                }
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            btStopSet.visibility = View.VISIBLE
            BleLogger.debug("$TAG onDeviceConnected -> $device")
            // Waits 5 seconds, then creates and updates a session with random values; the opened
            // session is reported through onSessionStateChange.
            mHandler.postDelayed({
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
                BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.UPDATE, Random.nextInt())
                // 关机流程中重连成功后，再次发送关机指令
                if (isStartShutdown) {
                    BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
                    // After a reconnect no reply is awaited: the device is recorded as done after
                    // 3 seconds unless a reply has already ended the run.
                    mHandler.postDelayed({
                        if (isStartShutdown) {
                            mLoadingPopup?.dismiss()
                            BleLogger.debug("$TAG force exit")
                            syncExit()
                        }
                    }, 3000L)
                }
            }, 5000L)
        }

        override fun onSessionStateChange(isOpen: Boolean) {
            try {
                if (isOpen.not()) {
                    BleLogger.debug("$TAG ConnectedFailTime $deviceAddress -> ${mConnectedFailMap[deviceAddress]}")
                    // A closed session adds 1 to the score without retrying; the 30-second
                    // runnable still handles the skip.
                    mConnectedFailMap[deviceAddress] = (mConnectedFailMap[deviceAddress] ?: 0) + 1
                } else {
                    mHandler.removeCallbacks(mConnectedFailRunnable)
                    // Sets the stream packet buffer limit and, unless a shutdown is pending, sends
                    // the file 1 second after the session opens.
                    BleStreamPacket.BUFFER_MAX_SIZE = 1000L
                    if (isStartShutdown.not()) mHandler.postDelayed({ sendFirmwareFile() }, 1000L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onStreamProgress(result: Boolean, op: Int, total: Int, progress: Int, bleKey: BleKey) {
            if (result) {
                // The percentage comes from the raw counts: 250 of 1000 gives 25. If both counts
                // are 0, 0/0 is NaN, toInt gives 0, and the completion branch still runs.
                mProgressPop?.setProgress(((progress.toFloat() / total) * 100).toInt())
                if (total == progress) {
                    mProgressPop?.dismiss()
                    mProgressPop = null
                    syncFileDone()
                }
            } else {
                // A failed stream sets the device's score to 10 and restarts from a fresh scan.
                mConnectedFailMap[deviceAddress] = 10
                reStart()
            }
        }
    }

    private fun sendFirmwareFile() {
        mLoadingPopup?.dismiss()
        // mFileUrl is non-null here because startSet returns early without it; if the resolver
        // returns null, no popup or stream is started.
        val stream = contentResolver.openInputStream(mFileUrl!!)
        if (stream != null) {
            mProgressPop = ProgressPopup(this).apply {
                setTitleResId(R.string.syncing)
                setProgress(0)
            }
            mProgressPop?.showAtContent()
            BleConnector.sendStream(BleKey.FAT_BIN_FILE, stream)
        }
    }
}
