/*
 * Repairs a device's firmware over Bluetooth. Once the window is attached, it scans for the device
 * at the cached DFU address. Each scan hit stores that device and calls checkFirmware, which asks
 * the server for the latest firmware. download then saves the zip into the firmware directory, and
 * its success hands the zip to Nordic's DFU service for mDevice. mStarted is set when scanning
 * begins and is cleared on any network, download or DFU failure; while it is true, back presses
 * are ignored. If the device reports OTA mode, the connection is closed and the scan restarts.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice
import android.os.Bundle

import com.android.mltcode.paycertificationapi.DeviceAddressFilter
import com.android.mltcode.paycertificationapi.DeviceItem
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.IBleScanCallback
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.DfuService
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getCheckFirmwareVersionBody
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File
import java.lang.ref.WeakReference

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class FirmwareRepairNActivity : BaseFirmwareRepairActivity() {

    /**
     * The scan stops after 10 seconds and keeps only devices matching BleCache.mDfuAddress. That
     * address is read when the lazy value is first used, in onAttachedToWindow or onOTA.
     */
    private val mBleScanner by lazy {
        ScanRequestFactory.createScanRequest().withStopDelaySeconds(10).withFilter(DeviceAddressFilter(BleCache.mDfuAddress))
            .withCallback(BleScanCallback(this))
    }

    /**
     * Set by the scan callback from the first listed device. If it is still null when the download
     * finishes, no DFU is started.
     */
    private var mDevice: BluetoothDevice? = null

    override fun init(bundle: Bundle?) {
        // Removed again in onDestroy, so onOTA only reaches this screen while it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        // Paired with the unregister call in onDestroy. The listener's events drive tvTip and
        // dfuProgress.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Back navigation stays blocked from here until a failure path resets this flag. On
        // success the activity finishes instead.
        mStarted = true
        mBleScanner.setScanningState(true)
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mBleScanner.stop()
        super.onDestroy()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHandleBackPressed() {
        if (mStarted) return
        super.onHandleBackPressed()
    }

    fun checkFirmware() {
        tvTip.setText(R.string.firmware_repair_download_tip)
        // The "0" argument is passed through to the body builder as it stands.
        val body = getCheckFirmwareVersionBody("0")
        val callback: ResultCallback<FirmwareVersion> = object : ResultCallback<FirmwareVersion> {
            override fun handleResponse(firmwareVersion: FirmwareVersion?) {
                // Shows the name and the formatted size before the download begins.
                if (firmwareVersion != null) {
                    tvName.setText(firmwareVersion.fileName)
                    tvSize.setText(ConvertUtils.byte2FitMemorySize(firmwareVersion.fileSize))
                    download(firmwareVersion)
                } else {
                    mStarted = false
                }
            }

            override fun handleError(error: String) {
                mStarted = false
            }
        }
        // The loading popup is dismissed in both onResponse and onError, so it closes whichever
        // way the request ends.
        val popup = NetWorkUtils.loadPopup(mContext, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ble_firmware_version/latest")
        NetWorkUtils.printParam(baseUrl + "/ble_firmware_version/latest", body)
        val url = baseUrl + "/ble_firmware_version/latest"
        // Gson needs the full generic type Response<FirmwareVersion> built at runtime, because
        // erasure would otherwise lose FirmwareVersion. The cast only restores the static type.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(
            Response::class.java, FirmwareVersion::class.java
        ) as TypeToken<Response<FirmwareVersion>>
        AndroidNetworking.post(url).addBodyParameter(body).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(typeToken, object : ParsedRequestListener<Response<FirmwareVersion>> {
                override fun onResponse(response: Response<FirmwareVersion>?) {
                    popup?.dismiss()
                    callback.handleResponse(response?.data)
                }

                override fun onError(anError: ANError?) {
                    popup?.dismiss()
                    // A null error or detail becomes an empty string before reaching handleError.
                    callback.handleError(anError?.errorDetail ?: "")
                }
            })
    }

    fun download(firmwareVersion: FirmwareVersion) {
        // Rejects file names that would resolve outside the firmware directory, and releases the
        // back-press block.
        if (!isInFirmwareDir(firmwareVersion.fileName)) {
            mStarted = false
            return
        }
        NetWorkUtils.download(
            firmwareVersion.fileUrl, PathHelper.getPath(DownloadDirType.FIRMWARE), firmwareVersion.fileName,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {
                }

                override fun handleResponse(t: String?) {
                    // The DFU targets the scanned device's address and name.
                    mDevice?.let {
                        DfuServiceInitiator(it.address).apply {
                            setDeviceName(it.name)
                            // Keeps the bond, disables notification and allows up to 3 retries.
                            setKeepBond(true)
                            setDisableNotification(true)
                            setNumberOfRetries(3)
                            // The zip path is rebuilt from the absolute firmware directory plus
                            // the same fileName that was downloaded.
                            setZip(
                                File(
                                    PathHelper.getAbsoluteDir(DownloadDirType.FIRMWARE),
                                    firmwareVersion.fileName
                                ).absolutePath
                            )
                            start(this@FirmwareRepairNActivity, DfuService::class.java)
                        }
                    }
                }

                override fun handleError(error: String) {
                    mStarted = false
                    tvTip.setText(R.string.firmware_upgrading_failed)
                }
            })
    }

    private fun isInFirmwareDir(fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) return false
        // Both paths are canonical, so ".." segments and symlinks are resolved before the prefix
        // test. With base /data/fw, "a.zip" gives /data/fw/a.zip, which is true. "../x.zip" gives
        // /data/x.zip, which is false. Appending the separator also rejects a sibling such as
        // /data/fw2/a.zip, as well as a name like "." that resolves to the base itself.
        val base = File(PathHelper.getAbsoluteDir(DownloadDirType.FIRMWARE).toString()).canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    private val mDfuProgressListener =
        object : DfuProgressListenerAdapter() {
            override fun onDfuProcessStarting(deviceAddress: String) {
                tvTip.setText(R.string.starting)
            }

            override fun onProgressChanged(
                deviceAddress: String,
                percent: Int,
                speed: Float,
                avgSpeed: Float,
                currentPart: Int,
                partsTotal: Int
            ) {
                // Scales percent from 0..100 to the 0..1 the view takes; for example, 45 becomes
                // 0.45.
                dfuProgress.setProgress(percent / 100f)
            }

            override fun onDfuCompleted(deviceAddress: String) {
                // Clears the developer flag firmware_upgrade_failed before the toast and finish.
                SpStore.developerSp.put("firmware_upgrade_failed", false)
                ToastUtils.showLong(R.string.repair_successful)
                finish()
            }

            override fun onDfuAborted(deviceAddress: String) {
                mStarted = false
                tvTip.setText(R.string.firmware_upgrading_failed)
            }

            override fun onError(
                deviceAddress: String,
                error: Int,
                errorType: Int,
                message: String?
            ) {
                // Same handling as an abort: the user may leave, and the tip shows the failure.
                mStarted = false
                tvTip.setText(R.string.firmware_upgrading_failed)
            }
        }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onOTA(isOTAMode: Boolean) {
            // The device entered OTA mode: drop the connection and scan for the DFU device again
            if (isOTAMode) {
                BleConnector.closeConnection(true)
                mBleScanner.setScanningState(true)
            }
        }
    }

    private class BleScanCallback(
        activity: FirmwareRepairNActivity
    ) : IBleScanCallback {
        /**
         * A weak reference, so the lazily held scanner does not keep a destroyed activity alive.
         * Events are dropped once it is gone.
         */
        private val mActivity: WeakReference<FirmwareRepairNActivity>

        init {
            mActivity = WeakReference(activity)
        }

        override fun onScanDeviceChanged(list: List<DeviceItem>) {
            mActivity.get()?.apply {
                // Only the first item is used, and an empty list does nothing. Each later change
                // with a device sets mDevice again and calls checkFirmware again.
                list.firstOrNull()?.let {
                    mDevice = it.device
                    checkFirmware()
                }
            }
        }
    }
}
