/*
 * Lets a developer pick a font file, either from bundled assets or through the system file picker,
 * then scans for nearby BLE devices and connects to the one tapped. Scan results pass through a
 * signal-strength filter that reads a saved threshold, and survivors are appended to the inherited
 * list. The tapped device is handed to BleConnector, and a registered callback reacts to the
 * connection. Two seconds after connecting, it opens DeveloperFontRepairRSmaActivity and passes
 * the chosen file path under "mArg0". The callback is added in init and removed in onDestroy,
 * where binding is also switched back on.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ScanFilterListener
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.ScanResultListener
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.android.mltcode.paycertificationapi.startActionForResult
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.isLocationEnabled
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.lang.ref.WeakReference

class DeveloperFontRepairStartActivity: BaseListFunctionActivity<BleDevice>() {

    private val tvFile by lazy { findViewById<TextView>(R.id.tv_file) }
    private val etSignal by lazy { findViewById<EditText>(R.id.et_signal) }

    // Keeps only devices at or above the saved signal threshold
    private class ScanFilterCallback : ScanFilterListener {

        override fun check(
            device: BluetoothDevice?,
            scanRecord: ScanRecord?,
            rssi: Int,
        ): Boolean {
            // The check reads the preference on every scan result, so a threshold saved by
            // startSearch applies to the next scan without rebuilding the scanner.
            return rssi >= SpStore.getPreferences().getInt("DEVELOPER_SIGNAL_VALUE", -60)
        }
    }

    private class ScanResultHandler(activity: DeveloperFontRepairStartActivity) : ScanResultListener {
        /**
         * A weak reference stops the scanner from keeping a destroyed activity alive; once it is
         * collected, results are dropped silently.
         */
        private val activityRef = WeakReference(activity)
        override fun onDeviceFounded(device: BleDevice) {
            val activity = activityRef.get() ?: return
            activity.mList.add(device)
            activity.mListAdapter.notifyDataSetChanged()
        }
    }

    override fun initList(): ArrayList<BleDevice> {
        return arrayListOf()
    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_fontrepair_start
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_device
    }

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        holder.setText2(R.id.tv_name, item.mName)
        holder.setText2(R.id.tv_address, item.mBluetoothDevice.address)
        val ivRssi: ImageView = holder.getView(R.id.iv_rssi) as ImageView
            // RSSI is negative, so negating it gives a positive level: -55 dBm becomes level 55.
            ivRssi.setImageLevel(-item.mRssi)
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }


    private var mLoadingPopup: LoadingPopup? = null

    private var mConnectHandler: Handler? = null

    override fun initView() {
        super.initView()

        // The threshold is stored as a negative dBm value but shown as a positive number: a saved
        // -60 appears as "60".
        etSignal.setText((-SpStore.getPreferences().getInt("DEVELOPER_SIGNAL_VALUE", -60)).toString())
        mListView.setOnItemClickListener { _, _, pos, _ ->
            val strFile = tvFile.text.toString()
            if (TextUtils.isEmpty(strFile)) {
                ToastUtils.showLong("Choose a file")
                return@setOnItemClickListener
            }
            // The popup is created on the first tap and reused afterwards.
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadingPopup(mContext)
            }
            mLoadingPopup?.showAtContent()
            val device = mList[pos]
            // 停止后可以连接
            mScanner.setScanningState(false)
            // Binding stays off while this screen is in use; onDestroy turns it back on.
            BleConnector.setNeedBind(false)
            BleConnector
                .setBleDevice(device)
                .connect(true)
            LogUtils.d("connect new device -> $device")
        }
        // Passing the list view only fills the View parameter; startSearch runs its usual
        // permission and adapter checks.
        startSearch(mListView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so results from both chooseAssetFile and chooseFile
        // (both 123) are handled here the same way. An extra named "text" is preferred, and the
        // returned URI string is used as a fallback.
        if (resultCode == Activity.RESULT_OK) {
            // result filepath
            var path: String? = null
            if (data != null) {
                path = data.getStringExtra("text")
            }
            if (!TextUtils.isEmpty(path)) {
                tvFile.text = path
            } else if (data != null) {
                val uri = data.data
                if (uri != null) {
                    tvFile.text = uri.toString()
                }
            }
        }
    }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy so no connection event can open the next
        // screen from a finishing activity.
        BleConnector.setNeedBind(true)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mConnectHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
        mScanner.stop()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onDeviceConnected(device: BluetoothDevice) {
            LogUtils.d("onDeviceConnected -> $device")
            // The Handler is created on the thread that delivers onDeviceConnected, and the
            // delayed block runs on that thread's looper.
            val handler = Handler()
            mConnectHandler = handler
            handler.postDelayed({
                mLoadingPopup?.dismiss()
                val string = tvFile.text.toString()
                val bundle = Bundle()
                // The next screen reads the file path from "mArg0", whatever text is showing in
                // tvFile at that moment.
                bundle.putString("mArg0", string)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(this@DeveloperFontRepairStartActivity, DeveloperFontRepairRSmaActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }, 2000) // 延时 2 秒启动
        }
    }

    fun chooseAssetFile(view: View) {
        val bundle = Bundle()
        // "firmware_font" is passed to the asset browser under "mArg0".
        bundle.putString("mArg0", "firmware_font")
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this@DeveloperFontRepairStartActivity, DeveloperAssetFilesActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(intent, 123)
    }

    fun chooseFile(view: View) {
        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "*/*"
        chooseFile = Intent.createChooser(chooseFile, "Choose a file")
        startActivityForResult(chooseFile, 123)
    }

    /**
     * The scanner is built lazily on first use with low-latency scanning, a 10-second stop delay,
     * the RSSI filter and the weak-reference result handler.
     */
    private val mScanner: AbstractBleScanner by lazy {
        ScanRequestFactory
            .createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(10)
            .withFilter(ScanFilterCallback())
            .withCallback(ScanResultHandler(this))
    }

    // StartActivity 与 已连接设备进行连接，连接成功后，跳转页面并传递字库路径到下一个页面
    fun startSearch(view: View) {
        // Checks run in this order: location permission, Bluetooth on, location services on.
        // Scanning starts only when all three pass, and each failed check hands off to its own
        // prompt.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission()
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
        } else if (!isLocationEnabled()) {
            locationServerRemind()
        } else {
            // A typed "70" is saved as -70, so the filter then keeps devices at -70 dBm or
            // stronger. The value is saved before the scan starts, so the new scan uses it.
            etSignal.text.toString().toIntOrNull()?.let { SpStore.getPreferences().put("DEVELOPER_SIGNAL_VALUE", -it) }
            // Clearing the list first means a rescan never shows entries left over from the
            // previous scan.
            mList.clear()
            mListAdapter.notifyDataSetChanged()
            mScanner.setScanningState(true)
        }
    }

    private fun requestLocationPermission() {
        PermissionUtils.permission(PermissionConstants.LOCATION).requestWithExplain { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    startSearch(mListView)
                }
                PermissionStatus.DENIED -> {
                    // A denial asks again straight away. Any status other than granted or denied
                    // goes to permissionRemind.
                    requestLocationPermission()
                }
                else -> {
                    permissionRemind()
                }
            }
        }
    }

    private fun requestEnableBluetooth() {
        // Request code 1 differs from the file pickers' 123, but onActivityResult does not tell
        // them apart.
        startActionForResult(BluetoothAdapter.ACTION_REQUEST_ENABLE, 1)
    }

}
