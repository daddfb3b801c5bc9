/*
 * Drives the screen for finding and binding a watch over Bluetooth. It scans (and also accepts a
 * QR code), lists the devices it finds, connects to the one the user picks and finishes the bind.
 * The scan is gated step by step on permissions, the Bluetooth adapter and location services.
 * Found devices collect in a cache that is sorted and copied into the shown list at most about
 * once per 100 ms. A BleConnector callback follows the connection through session, identity and
 * firmware version. When the firmware version arrives, it saves the bound device, schedules the
 * first data sync and closes the screen.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.BlePermissionHelper
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.ConfirmPopup
import com.android.mltcode.paycertificationapi.DeviceConfigSync
import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.QrScanHelper
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.WindowAlphaHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.ForegroundNotifier
import com.telnevio.smartv3.biz.fitness_site.hyky.HykyManager
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.model.DeviceLaseRecord
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.ui.device.model.AddDeviceViewModel
import com.telnevio.smartv3.util.isLocationEnabled
import com.telnevio.smartv3.view.PagerIndicator
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo
import java.util.Timer
import java.util.TimerTask

/**
 * The base class supplies mList, mListAdapter and mListView. This class fills mList with BleDevice
 * rows and decides what tapping a row does.
 */
class AddDeviceActivity : BaseListFunctionActivity<BleDevice>() {
    private val pagerIndicator by lazy { findViewById<PagerIndicator>(R.id.pager_indicator) }
    private val tv1 by lazy { findViewById<TextView>(R.id.tv_minute) }
    private val tv2 by lazy { findViewById<TextView>(R.id.tv2) }
    private val tvBottom2 by lazy { findViewById<TextView>(R.id.tv_bottom2) }
    private val empty by lazy { findViewById<PFMedium>(R.id.empty) }

    private val ivScanBg by lazy { findViewById<ImageView>(R.id.iv_scan_bg) }

    /**
     * NewInstanceFactory builds a new view model each time and does not keep it in the activity's
     * ViewModelStore, so every new activity object gets its own copy.
     */
    private val viewModel = ViewModelProvider.NewInstanceFactory().create(AddDeviceViewModel::class.java)

    // 简单防抖，控制列表刷新节奏
    private var lastUpdateTime: Long = 0
    /**
     * The handler runs on the main looper, so a delayed refresh may touch the adapter directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateRunnable = Runnable { updateDeviceList() }
    /**
     * Throttle window in milliseconds. Example: results at 0, 40 and 90 ms give one refresh at
     * once, then one refresh at 190 ms, because each later arrival cancels and re-posts the
     * pending runnable.
     */
    private val DEVICE_UPDATE_INTERVAL = 100L

    private var mConfirmPopup: ConfirmPopup? = null

    /**
     * Holds the server's online device list. scan() uses it to let through bonded devices whose
     * names are not in the built-in model list. It is re-read in init once the list has loaded.
     */
    var mOnlineDeviceList = DeviceCapabilities.getOnlineDevices()

    /**
     * Built lazily on first use. It scans in low-latency mode, stops after 30 seconds, and hands
     * this activity to both the filter and the result callback.
     */
    private val mScanner: AbstractBleScanner by lazy {
        ScanRequestFactory.createScanRequest(scanMode = ScanMode.LOW_LATENCY)
            .withStopDelaySeconds(30)
            .withFilter(DeviceFilter(this))
            .withCallback(ScanResultCallback(this))
    }

    /**
     * The callback added here must stay registered until onDestroy removes it. It is the only way
     * bind progress reaches this screen. Which loader refreshes the online list depends on the
     * feature gate.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (AppFeatureGate.isNewDeviceListEnabled()) {
            viewModel.getNewDeviceListObject {
                if (it) {
                    mOnlineDeviceList = DeviceCapabilities.getOnlineDevices()
                }
            }
        } else {
            DeviceInfoChecker.checkDeviceInfo { have ->
                if (have) {
                    mOnlineDeviceList = DeviceCapabilities.getOnlineDevices()
                }
            }
        }

    }

    /**
     * A device is added only if it is in neither mList nor the cache. The first add always
     * refreshes at once, because lastUpdateTime starts at 0. The delayed runnable does not update
     * lastUpdateTime, so the throttle is measured from the last immediate refresh.
     */
    internal fun addBleDevice(bleDevice: BleDevice) {
        if (!mList.contains(bleDevice) && !mCacheSortByList.contains(bleDevice)) {
            mCacheSortByList.add(bleDevice)
            val now = System.currentTimeMillis()
            if (now - lastUpdateTime >= DEVICE_UPDATE_INTERVAL) {
                // 距离上次更新已经超过指定间隔，立即刷新
                updateDeviceList()
                lastUpdateTime = now
            } else {
                // 还在间隔内，取消之前的任务，延迟一段时间再刷新
                handler.removeCallbacks(updateRunnable)
                handler.postDelayed(updateRunnable, DEVICE_UPDATE_INTERVAL)
            }
        }
    }

    /**
     * Supplies the empty list that the base class fills and shows.
     */
    override fun initList() = ArrayList<BleDevice>()

    /**
     * The QR button is hidden unless the QR scan feature is on. When visible, its click goes to
     * onTitleRightClick.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.add_device)
        val ivQr = findViewById<ImageView>(R.id.abh_title_right)
        ivQr.setImageResource(R.drawable.ic_scan)
        ivQr.visibility =
            if (AppFeatureGate.isQrScanEnabled()) View.VISIBLE else View.GONE
        ivQr.imageTintList = ColorUtils.getColorStateList(
            this,
            R.color.text_color
        )

        // 手动添加设备
        mListView.setOnItemClickListener { parent, view, position, id ->
            mScanner.setScanningState(false)
            // Scanning is turned off before the tapped row is recorded. The record holds the row's
            // name and MAC as JSON, under a key built from the record class name.
            SpStore.getDefaultSp().put(
                "LAST_CLICK_DEVICE_DATA_" + DeviceLaseRecord::class.java.name,
                Gson().toJson(
                    DeviceLaseRecord().apply {
                        bleName = mList[position].mName
                        mac = mList[position].mBluetoothDevice.address
                    }), false
            )
            val name = mList[position].mName
            val mac = mList[position].mBluetoothDevice.address
            // Name and address come from the same mList row that was just recorded.
            conntectDevice(name, mac)
        }

        // The scan background is loaded with memory and disk caching off. If it decodes as a
        // GifDrawable, onScanStarted and onScanStopped start and stop it.
        Glide.with(this).load(R.drawable.bg_scan).skipMemoryCache(true).diskCacheStrategy(
            DiskCacheStrategy.NONE
        ).into(ivScanBg)
    }

    override fun itemLayoutId() = R.layout.item_device

    override fun initItem(holder: ViewHolderHelper, item: BleDevice, position: Int) {
        holder.setText2(R.id.tv_name, item.mName)
        holder.setText2(R.id.tv_address, item.mBluetoothDevice.address)
        // RSSI is negative, so it is negated to get an image level. Example: -65 dBm gives level
        // 65, and the item's level-list drawable picks the signal image for that range. Bonded
        // rows carry 0.
        holder.getView<ImageView>(R.id.iv_rssi).setImageLevel(-item.mRssi)
    }

    /**
     * Collects scan results in arrival order. Each refresh re-sorts it and copies it into mList.
     */
    private val mCacheSortByList = mutableListOf<BleDevice>()

    /**
     * Bind progress arrives in this order: session, then identity, then firmware version. Each
     * failure dismisses the pairing popup.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(success: Boolean) {
            if (!success) {
                mConfirmPopup?.dismiss()
            }
        }

        // If identity succeeds, the base commands go out. If it fails, the connection is closed as
        // well as the popup.
        override fun onIdentityCreate(success: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            if (success) {
                DeviceConfigSync.sendBaseCommands()
            } else {
                mConfirmPopup?.dismiss()
                BleConnector.closeConnection(true)
            }
        }

        // The firmware version reply is the last step of a successful bind. The firmware check
        // flag is cleared, and only Urban3 Pro devices with classic Bluetooth allowed also open a
        // classic connection.
        override fun onReadFirmwareVersion(version: String) {
            mConfirmPopup?.dismiss()

            SpStore.getUserSp().put("CHECK_FIRMWARE_VERSION", false)
            if (DeviceCapabilities.isUrban3Pro() && !AppFeatureGate.isClassicBtDisabled()) {
                BleConnector.connectClassic()
            }

            bindDone()
        }
    }

    /**
     *  绑定操作完成
     */
    private fun bindDone() {
        BleLogger.debug("AddDeviceActivity bindDone")
        if (DeviceCapabilities.isAgpsSyncRequired()) {
            AGPSInitializer.syncAGPS(false)
        }
        // Saves the bound device from BleCache under a key separate from the last-clicked record.
        SpStore.getDefaultSp().put(
            "LAST_BIND_DEVICE_DATA_" + DeviceLaseRecord::class.java.name,
            Gson().toJson(
                DeviceLaseRecord().apply {
                    bleName = BleCache.mBleName
                    flag = BleCache.mFirmwareFlag
                    bleVersion = BleCache.getString(BleKey.FIRMWARE_VERSION)
                    mac = BleCache.mBleAddress
                }), false
        )

        // When app sport or voice is supported, the activity finishes after 300 ms and
        // BindDoneTask runs after 1000 ms. Both run on Timer threads, not the main thread.
        // Otherwise the result is RESULT_OK and the activity finishes at once. The steps after
        // this if/else run in both cases.
        if (DeviceCapabilities.supportsAppSport() || DeviceCapabilities.supportsVoice()) {
            BleLogger.debug(
                "addDeviceActivity " + DeviceCapabilities.supportsAppSport() + " " + DeviceCapabilities.supportsVoice() + " "
            )
            Timer().schedule(AddDeviceActivity.BindDoneTask(), 1000L)

            // 配置绑定成功EventBus
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    EventPoster.sendEvent("code_pair_change")
                    finish()
                }
            }, 300L)
        } else {
            setResult(RESULT_OK)
            finish()
        }

        // 清除AI同声传译的缓存的翻译语言
        SpStore.getDeviceSp().remove(
            "AI_TRANSLATION_LEFT_LANGUAGE_" + LanguageTranslationData::class.java.name,
            false
        )
        SpStore.getDeviceSp().remove(
            "AI_TRANSLATION_RIGHT_LANGUAGE_" + LanguageTranslationData::class.java.name,
            false
        )

        // 启动前台服务
        if (DeviceCapabilities.isAlwaysSupported2() &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            ForegroundNotifier.getInstance().startService()
            ForegroundNotifier.getInstance().startForeground(0, 0)
        }

        // Runs on every completed bind, whichever branch was taken above.
        HykyManager.getInstance().uploadDeviceInfo()
    }

    /**
     * A static nested TimerTask, so it holds no reference to the activity and can run after the
     * activity has finished. It asks for weather for the saved city, then pushes the first sync to
     * the device.
     */
    class BindDoneTask : TimerTask() {
        override fun run() {
            // 同步天气
            WeatherManager.getInstance().getWeatherForCity(SpStore.getUserSp().getString(
                SPKey.CURRENT_CITY, ""))

            if (DeviceCapabilities.supportsAppSport() || DeviceCapabilities.supportsVoice()) {
                // sync app sport
                if (DeviceCapabilities.supportsAppSport()) {
                    BleLogger.debug("addDeviceActivity : sync app sports")
                    SportSyncHelper
                        .sendSportList()
                }

                // Urban3 devices use their own sync chain and return early, skipping the batch
                // sync and the weather step below.
                if (DeviceCapabilities.isUrban3()) {
                    UrbanSyncHelper
                        .setWatchFaceOpenState(true)
                        .setTimeSystem(0)
                        .syncWatchFaces()
                        .syncToDevice()
                    return
                }

                // The batch sync gets its weather payload from WeatherManager, converted to
                // WeatherSyncData JSON. A missing weather value or a failed conversion falls back
                // to the example weather string.
                BatchSyncHelper
                    .sendCurrentData(true, true)
                    .addCustomConfig(
                        object : WeatherConfig() {
                            override fun getWeatherDataString(): String {
                                val weatherData = WeatherManager.getInstance().getWeatherData()
                                return if (weatherData != null) {
                                    try {
                                        val weatherSyncData = WeatherSyncData.fromWeatherData(weatherData)
                                        Gson().toJson(weatherSyncData)
                                    } catch (e: Exception) {
                                        BleLogger.error("getAutoWeatherDataString error: " + e.message)
                                        getExampleWeatherDataString()
                                    }
                                } else {
                                    getExampleWeatherDataString()
                                }
                            }
                        })
                    .startSync()

                // MainRou devices get weather again through the singleton helper after the batch
                // sync starts.
                if (DeviceCapabilities.isMainRou()) {
                    SingletonSyncHelper
                        .sendWeather()
                        .syncToDevice()
                }

            } else {
                // When neither sport nor voice is supported, one chain sets watch face state, time
                // system and health models, then sends watch faces, weather and current data.
                SingletonSyncHelper
                    .setWatchFaceOpenState(true)
                    .setTimeSystem(0)
                    .setHealthCuffModel()
                    .setHealthSnModel()
                    .syncWatchFaces()
                    .sendWeather()
                    .sendCurrentData(true, true)
                    .syncToDevice()
            }
        }
    }

    /**
     * Sorting is skipped for zero or one entry. mList is rebuilt only from the cache, so rows put
     * straight into mList, such as bonded devices from scan(), are replaced on the next refresh.
     */
    private fun updateDeviceList() {
        if (mCacheSortByList.size > 1) {
            mCacheSortByList.sortWith(DeviceSortComparator())
        }

        mList.clear()
        mList.addAll(mCacheSortByList)
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * Reads name and mac query parameters from the scanned text. An empty lowercase mac falls back
     * to an uppercase MAC parameter. Example: a URI ending in ?name=W1&MAC=AA gives name W1 and
     * mac AA.
     */
    private fun doScanResult(result: String) {
        try {
            val uri = Uri.parse(result)
            val name = uri.getQueryParameter("name")
            var mac: String? = uri.getQueryParameter("mac")
            if (TextUtils.isEmpty(mac)) {
                mac = uri.getQueryParameter("MAC")
            }

            LogUtils.d("doScanResult -> $name , $mac")
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(mac)) {
                Toast.makeText(this, R.string.qrcode_failed, Toast.LENGTH_LONG).show()
                return
            }

            // Only a code whose MAC exactly equals the bound address is refused. The comparison is
            // a case-sensitive string match, and a different device goes on to connect.
            if (BleConnector.isBound()) {
                if (mac == BleCache.mBleAddress) {
                    BleLogger.debug("doScanResult , " + BleConnector.isBound() + " -> " + BleCache.mBleAddress + " = " + mac)
                    Toast.makeText(
                        this,
                        R.string.qrcode_failed_connected,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
            }
            // If the code has a name but no MAC, the non-null assertion throws here and the catch
            // below shows the QR failure toast.
            conntectDevice(name, mac!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.qrcode_failed, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Ends in one of three ways: a confirmation dialog for third-party devices, a hand-off to
     * AutoBindActivity, or a direct BLE connect with a pairing popup.
     */
    private fun conntectDevice(name: String?, address: String) {
        LogUtils.d("conntectDevice -> $name, $address")

        if (AppFeatureGate.isThirdPartyDevice(name)) {
            val messageDialog = MessageDialog(this).apply {
                isCancelable = false
                setTitleText(name!!)
                setContentRes(AppFeatureGate.getThirdPartyTipRes())
                setAction(R.string.cancel)
                setAction2(R.string.confirm) {
                    AppFeatureGate.onAction(this@AddDeviceActivity)
                    true
                }
            }
            messageDialog.show()
            return
        } else {
            if (AppFeatureGate.needsRefreshDeviceInfo()) {
                BleConnector.setRefreshDeviceInfo(true)
            }
        }

        // Auto-bind devices skip the popup. AutoBindActivity gets the address as mArg0 and null
        // for mArg2 and mArg3.
        if (DeviceCapabilities.isAutoBindingSupported(name)) {
            val bundle = Bundle()
            bundle.putString("mArg0", address)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(this, AutoBindActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            return
        }

        // The connection starts before the popup appears. The popup's confirm step then sends the
        // identity request over that connection.
        BleConnector.setAddress(address).connect(true)

        val confirmPopup = ConfirmPopup(this)
        // The popup is marked pair-confirmed only for names in the allowed firmware list.
        confirmPopup.setPairConfirmed(DeviceCapabilities.getAllowedFirmwareNames().contains(name))
        // Confirming sends an IDENTITY update carrying 16, then schedules ConnectDelayTask 200 ms
        // later. The reply comes back through mBleHandleCallback.
        confirmPopup.setOnConfirm {
            confirmPopup.dismiss()
            BleConnector.sendInt8(BleKey.IDENTITY, BleKeyFlag.UPDATE, 16)

            Timer().schedule(ConnectDelayTask(), 200L)
        }
        // Known models show their own pairing picture, except M5s LE, RN01/RN06 and BC01, which
        // get the generic spinner.
        if (
            DeviceCapabilities.getBleNameList().contains(name)
            && !DeviceCapabilities.isM5sLe() && !DeviceCapabilities.isRn01OrRn06() && !DeviceCapabilities.isBc01()
        ) {
            confirmPopup.icon.setImageResource(DeviceCapabilities.getPairDrawable(name))
        } else {
            confirmPopup.icon.setImageResource(R.drawable.pair_loading)
            confirmPopup.icon.imageTintList = ColorUtils.getColorStateList(this, R.color.text_color)
            val rotateAnimation1 =
                RotateAnimation(360.0f, 0f, 1, 0.5f, 1, 0.5f).apply {
                    repeatCount = -1
                    duration = 1800
                    interpolator = LinearInterpolator()
                }
            confirmPopup.icon.startAnimation(rotateAnimation1)
        }
        // Kept so that bind callbacks, the back key and onDestroy can dismiss it.
        mConfirmPopup = confirmPopup
        confirmPopup.showAt(rootView)
    }

    /**
     * While the pairing popup is showing, back acts as its confirm action instead of leaving the
     * screen.
     */
    override fun onHandleBackPressed() {
        mConfirmPopup?.let {
            if (it.isShowing) {
                it.invokeConfirm()
                return
            }
        }
        super.onHandleBackPressed()
    }

    override fun layoutId() = R.layout.activity_add_device

    /**
     * Scanning begins once the window is attached, after initView has set up the views that the
     * scan callbacks update.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onPermissionScan()
    }

    /**
     * Stops the scanner and removes the BLE callback, so no results or bind events reach a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mConfirmPopup?.dismiss()
        mScanner.stop()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    private fun onPermissionScan() {
        // On API 29 and later, a missing background location permission blocks the scan only when
        // the feature gate asks for it. Otherwise scan() runs straight away.
        if (Build.VERSION.SDK_INT >= 29 && !PermissionUtils.isGranted(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            if (AppFeatureGate.requiresBackgroundLocation()) {
                requestLocationPermission()
                return
            }
        }
        scan()
    }

    private fun requestLocationPermission() {
        // A grant retries scan(). A denial leaves the screen idle until the user taps retry.
        BlePermissionHelper.requestLocationPermission(this) { granted ->
            if (granted) {
                scan()
            }
        }
    }

    /**
     * Resets the screen to the searching state and shows the list, hiding the empty view from an
     * earlier scan.
     */
    internal fun onScanStarted() {
        pagerIndicator.setScanning(true)
        tv1.setText(R.string.searching)
        tv2.setText(R.string.close_device_to_your_phone)
        tvBottom2.visibility = View.GONE
        empty.visibility = View.GONE
        mListView.visibility = View.VISIBLE

        val gifDrawable = ivScanBg.drawable
        if (gifDrawable is GifDrawable) {
            gifDrawable.start()
        }
    }

    /**
     * The empty view replaces the list only when no device was found. The GIF is stopped only if
     * it is running.
     */
    internal fun onScanStopped() {
        pagerIndicator.setScanning(false)
        tv1.setText(R.string.search_complete)
        tv2.text = ""
        tvBottom2.visibility = View.VISIBLE
        if (mList.isEmpty()) {
            empty.visibility = View.VISIBLE
            mListView.visibility = View.GONE
        }

        val gifDrawable = ivScanBg.drawable
        if (gifDrawable is GifDrawable) {
            if (gifDrawable.isRunning) {
                gifDrawable.stop()
            }
        }
    }

    /**
     * The checks run in order: location permission, then BLUETOOTH_SCAN on Android 12 and later,
     * then the adapter switched on, then location services on. Each failure prompts the user and
     * returns. The prompt's callback, or onActivityResult for Bluetooth, calls scan() again.
     */
    private fun scan() {
        if (!PermissionUtils.isGranted("LOCATION")) {
            requestLocationPermission()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!BlePermissionHelper.hasBluetoothScanPermission(this)) {
                BlePermissionHelper.requestBluetoothScanPermission(this) { granted ->
                    if (granted) {
                        scan()
                    }
                }
                return
            }
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBluetooth()
            return
        }
        if (!isLocationEnabled()) {
            locationServerRemind()
            return
        }

        // System-bonded devices with a name are listed before scanning, with RSSI 0. A bonded
        // device is kept only if its name is a known model or matches a bleName in the online
        // list.
        val bondedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
        mList.clear()
        for (bondedDevice in bondedDevices) {
            if (bondedDevice != null && !TextUtils.isEmpty(bondedDevice.name)) {
                val bleDevice = BleDevice(
                    bondedDevice,
                    0,
                    null,
                    bondedDevice.name,
                    bondedDevice.type,
                    bondedDevice.address
                )
                BleLogger.debug("onDeviceFound -> from system bonded $bleDevice")
                if (!DeviceCapabilities.getBleNameList().contains(bleDevice.mName)) {
                    if (mOnlineDeviceList.firstOrNull { it.bleName == bleDevice.mName } == null) {
                        continue
                    }

                }
                mList.add(bleDevice)
            }
        }
        // Clearing the cache makes every scan start from an empty result set, while the bonded
        // rows stay in mList.
        mCacheSortByList.clear()
        mListAdapter.notifyDataSetChanged()

        mScanner.setScanningState(true)
    }


    fun onTitleLeftClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Camera permission is asked for with an explanation first. Only a GRANTED status opens the QR
     * scanner, and a null result shows the failure toast.
     */
    fun onTitleRightClick(view: View) {
        requestWithExplain(
            PermissionUtils.permission("CAMERA"),
            getString(R.string.camera_explain_title),
            getString(R.string.camera_explain_content)
        ) { status ->
            if (status == PermissionStatus.GRANTED)
                QrScanHelper.scanQr(this, false) {
                    if (it != null) {
                        doScanResult(it)
                    } else {
                        ToastUtils.showLong(R.string.qrcode_failed)
                    }
                }
        }
    }

    fun onBottomLeftClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Lets the user retry the whole gated scan sequence after it stops or after a refused prompt.
     */
    fun onBottomRightClick(view: View) {
        scan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the Bluetooth enable request. Scanning resumes only if the user turned
        // Bluetooth on.
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    scan()
                }
            }
        }
    }

    private fun requestEnableBluetooth() {
        try {
            // Starts the system Bluetooth enable action with request code 1. If starting it
            // throws, a toast asks the user to turn Bluetooth on by hand.
            WindowAlphaHelper.startActionForResult(
                this,
                BluetoothAdapter.ACTION_REQUEST_ENABLE,
                1
            )
        } catch (e: Exception) {
            ToastUtils.showLong("Please turn on bluetooth")
            BleLogger.error("requestEnableBluetooth -> " + e.message)
        }
    }

    fun helpBindClick(view: View) {
        // Opens the BLE help page for users who cannot find their device.
        AppFeatureGate.openBleFaq(mContext)
    }
}
