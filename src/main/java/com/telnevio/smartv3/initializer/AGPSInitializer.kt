/*
 * Downloads AGPS assistance data and hands it to the connected BLE device, gating each attempt on
 * the AGPS type, connection state, firmware update state and a per-type interval. syncAGPS is the
 * entry point: it stores the optional popup, sets the shared syncing flag, then asks for location
 * permission for type 6, starts a download through NetWorkUtils, or posts a popup event for large
 * files. The flag is cleared by AgpsHandleCallback on completion, timeout or session change, or by
 * the error paths of fetchAgpsFile and sendEpo2File. init registers the event subscriber and the
 * BLE callback, so it must run before a sync can finish cleanly.
 */
package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import com.android.mltcode.paycertificationapi.AppEvents
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DirNames
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.PathHolder
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.PhoneLocationClientFactory
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ReceiverRegistrar
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

/**
 * AGPS synchronization manager.
 *
 * Responsibilities:
 * - Download AGPS data and stream it to the connected device
 * - Limit how often AGPS is synced according to the device's AGPS type
 * - Request the sync popup before large AGPS downloads
 */
object AGPSInitializer : AppInitializer {
    private const val TAG = "AGPS"
    /**
     * Event key under which every change of the syncing flag is posted.
     */
    private const val syncStateKey = "AGPS_SYNC_STATE"

    private const val syncHoursDefault = 3
    private const val syncHoursAlt = 144
    /**
     * 6 * 24 = 144 hours, used for types 8 and 9.
     */
    private const val syncHoursLarge = 6 * 24
    private const val syncHoursType7 = 48

    /**
     * Created on each bound LOCATION_WHERE event, then used by onLocationPermissionResult and
     * cancelLocation; stays null until the first such event.
     */
    private var locationRequest: PhoneLocationClient? = null
    private val handleCallback = AgpsHandleCallback()

    /**
     * Write through setSyncing so observers get the state event.
     */
    private var syncing: Boolean = false

    // Returns true during the active transfer and stays true until the device
    // acknowledges completion or the transfer fails.
    val isSyncing: Boolean
        get() = syncing

    /**
     * Called from background threads and BLE callbacks as well as from syncAGPS.
     */
    fun setSyncing(value: Boolean) {
        syncing = value
        AppEvents.postEvent(syncStateKey, syncing)
    }

    /**
     * Replaced on every syncAGPS call that gets past the running check, possibly with null; read
     * by getAgpsKey and the dismiss helpers.
     */
    private var popupWindow: ProgressPopup? = null

    fun getPopupWindow(): ProgressPopup? = popupWindow

    /**
     * The socket work blocks, so it runs on a new background thread.
     */
    fun startAgpsSync(url: String) {
        thread {
            fetchAgpsFile(url)
        }
    }

    /**
     * Sends the url bytes over a socket with a 5000 ms connect timeout and writes the reply into
     * the AGPS path. It then streams that file to the device. On success syncing stays true until
     * the BLE callback reports the end; any exception dismisses the popup on the UI thread and
     * clears syncing.
     */
    private fun fetchAgpsFile(url: String) {
        var socket: Socket? = null
        var outputStream: BufferedOutputStream? = null
        try {
            BleLogger.debug("$TAG -> aGpsFileSocket socket connect")
            socket = Socket()
            socket.connect(InetSocketAddress("203.0.113.10", 2621), 5000)
            val output = socket.getOutputStream()
            output.write(url.toByteArray())
            output.flush()
            outputStream = BufferedOutputStream(FileOutputStream(PathHolder.resolve(DirNames.AGPS_DIR)))
            val inputStream = BufferedInputStream(socket.getInputStream())
            while (true) {
                // readBytes reads to end of stream, so the next pass gets an empty array and
                // leaves the loop.
                val bytes = inputStream.readBytes()
                if (bytes.isEmpty()) {
                    break
                }
                outputStream.write(bytes)
            }
            outputStream.flush()
            socket.shutdownInput()
            socket.shutdownOutput()
            outputStream.close()
            inputStream.close()
            output.close()
            socket.close()
            // The key is chosen after the download, so it reflects whether the popup is showing at
            // send time.
            val syncKey = getAgpsKey()
            BleConnector.sendStream(syncKey, PathHolder.resolve(DirNames.AGPS_DIR))
        } catch (e: Exception) {
            BleLogger.debug("$TAG -> aGpsFileSocket error: ${e.message}")
            ThreadUtils.runOnUiThread { dismissPopupWithError() }
            setSyncing(false)
        } finally {
            // Closing again after the normal path is harmless because runCatching swallows any
            // exception.
            runCatching { outputStream?.close() }
            runCatching { socket?.close() }
        }
    }

    /**
     * A showing popup forces AGPS_FILE even when AGPS_FILE2 is supported. Example: popup showing
     * and file2 supported gives AGPS_FILE; no popup and file2 supported gives AGPS_FILE2.
     */
    fun getAgpsKey(): BleKey {
        val popup = popupWindow
        return if (popup != null && popup.isShowing) {
            BleKey.AGPS_FILE
        } else if (DeviceCapabilities.isAgpsFile2Supported()) {
            BleKey.AGPS_FILE2
        } else {
            BleKey.AGPS_FILE
        }
    }

    /**
     * Type 7 gives 48 hours, types 8 and 9 give 144, and every other type, including 6 and 10,
     * gives 3.
     */
    private val syncIntervalHours: Int
        get() = when (BleCache.mAGpsType) {
            7 -> syncHoursType7
            8 -> syncHoursLarge
            9 -> syncHoursLarge
            else -> syncHoursDefault
        }

    private fun isSyncDue(): Boolean {
        val lastSyncTime = SpStore.developerSp.getLong("AGPS_SYNC_TIME")
        val elapsedMillis = System.currentTimeMillis() - lastSyncTime
        // Example: type 7 synced 47 hours ago gives 169,200,000 ms, below 172,800,000, so not due;
        // at 48 hours it is due.
        return elapsedMillis >= syncIntervalHours * 3_600_000L
    }

    private fun shouldShowSyncPopup(): Boolean {
        // This object reads this key but never writes it.
        val lastPopupTime = SpStore.developerSp.getLong("SHOW_SYNC_AGPS_POPUP_TIME")
        val elapsedMillis = System.currentTimeMillis() - lastPopupTime
        return elapsedMillis >= 2 * 3_600_000L
    }

    private fun dismissPopupWithError() {
        val popup = popupWindow
        if (popup != null) {
            popup.dismiss()
            ToastUtils.showLong(R.string.request_error)
        }
    }

    /**
     * Receives every BLE callback; only stream progress and timeouts are filtered to the AGPS
     * keys, while any session change ends a sync.
     */
    private class AgpsHandleCallback : BleHandleCallback {
        override fun onStreamProgress(progress: Boolean, progressValue: Int, current: Int, total: Int, bleKey: BleKey) {
            if (bleKey != BleKey.AGPS_FILE && bleKey != BleKey.AGPS_FILE2) {
                return
            }
            // Intermediate progress is ignored; the sync ends when progress is false or current
            // equals total, e.g. current 10 of total 10.
            if (progress && current != total) {
                return
            }
            setSyncing(false)
            BleLogger.debug("$TAG -> Sync AGPS completed")
            // Storing the time restarts the interval checked by isSyncDue.
            SpStore.developerSp.put("AGPS_SYNC_TIME", System.currentTimeMillis())
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey != BleKey.AGPS_FILE && bleKey != BleKey.AGPS_FILE2) {
                return
            }
            ThreadUtils.runOnUiThread {
                dismissPopupCallback()
            }
            setSyncing(false)
        }

        /**
         * Fires on both true and false flags, so any session change ends a running sync.
         */
        override fun onSessionStateChange(flag: Boolean) {
            ThreadUtils.runOnUiThread {
                dismissPopupWithErrorCallback()
            }
            setSyncing(false)
        }

        private fun dismissPopupCallback() {
            val popup = popupWindow
            if (popup != null) {
                popup.dismiss()
                ToastUtils.showLong(R.string.request_error)
            }
        }

        private fun dismissPopupWithErrorCallback() {
            val popup = popupWindow
            if (popup != null) {
                popup.dismiss()
                ToastUtils.showLong(R.string.request_error)
            }
        }
    }

    /**
     * Reorders the file in 12 segments of 0xFC0 (4032) bytes: the first 0x900 (2304) bytes of
     * every segment come first, then the remaining 1728 bytes of every segment. A 48384-byte file
     * gives 27648 bytes in chunkA and 20736 in chunkB. A shorter file throws an index exception,
     * which takes the error path.
     */
    fun sendEpo2File(file: File) {
        try {
            val inputStream = file.inputStream()
            // available() is taken as the file length, so commandData matches the file size.
            val fileData = ByteArray(inputStream.available())
            val commandData = ByteArray(inputStream.available())
            val chunkA = ArrayList<Byte>()
            val chunkB = ArrayList<Byte>()
            inputStream.use { it.read(fileData) }

            // Splits each of the 12 segments into its first 2304 bytes and the rest up to 4032 bytes
            for (i in 0 until 12) {
                for (j in 0 until fileData.size) {
                    if (j < 0x900) {
                        chunkA.add(fileData[j + i * 0xFC0])
                    } else if (j < 0xFC0) {
                        chunkB.add(fileData[j + i * 0xFC0])
                    } else {
                        break
                    }
                }
            }

            // Places all chunkA bytes first and chunkB right after them.
            for (i in chunkA.indices) {
                commandData[i] = chunkA[i]
            }
            for (i in chunkB.indices) {
                commandData[i + chunkA.size] = chunkB[i]
            }

            LogUtils.d(ConvertUtils.bytes2HexString(commandData))
            val syncKey = getAgpsKey()
            BleConnector.sendStream(syncKey, commandData)
        } catch (e: Exception) {
            BleLogger.debug("$TAG -> sendAGPSEPO2File error: ${e.message}")
            ThreadUtils.runOnUiThread {
                dismissPopupWithError()
            }
            setSyncing(false)
        }
    }

    /**
     * Only creates the location client when the device is bound; the request is shown later, from
     * onLocationPermissionResult.
     */
    @Subscribe(tag = "LOCATION_WHERE")
    fun onLocationWhere(data: Any) {
        if (BleConnector.isBound()) {
            LogUtils.v("AGPS onLocationWhere")
            val locationListener = LocationListener()
            locationRequest = PhoneLocationClientFactory.create(locationListener)
        }
    }

    /**
     * Without permission no download starts, so syncing must be cleared here.
     */
    private fun onLocationPermissionResult(status: PermissionStatus) {
        if (status == PermissionStatus.GRANTED) {
            val locationRequest = locationRequest
            if (locationRequest != null) {
                locationRequest.show(R.string.get_your_location, false)
            }
        } else {
            BleLogger.debug("syncAGPS -> Location permission is not granted")
            setSyncing(false)
        }
    }

    /**
     * Coordinates the AGPS synchronization process.
     *
     * The method validates connectivity and sync prerequisites, requests the sync popup
     * for large AGPS files when needed and otherwise starts the AGPS download.
     *
     * @param fromUser When true, the sync interval is respected and large AGPS files need the popup first;
     * when false, a running sync is reported with a toast.
     * @param progressPopup Optional progress popup, dismissed when the sync fails.
     */
    fun syncAGPS(
        fromUser: Boolean = true,
        progressPopup: ProgressPopup? = null,
    ) {
        // A user-triggered call returns silently while syncing; any other call shows a toast and
        // closes the popup it was given.
        if (isSyncing) {
            BleLogger.debug("$TAG syncAGPS -> Syncing")
            if (!fromUser) {
                ToastUtils.showLong("AGPS is syncing, please wait...")
                if (progressPopup != null && progressPopup.isShowing) {
                    progressPopup.dismiss()
                }
            }
            return
        }
        // Set before the remaining checks, so even a call that returns early changes the popup
        // that getAgpsKey sees.
        popupWindow = progressPopup

        // Type 0 returns without touching the syncing flag.
        if (BleCache.mAGpsType == 0) {
            return
        }
        if (!BleConnector.isAvailable()) {
            BleLogger.debug("$TAG syncAGPS -> BleConnector is not available")
            return
        }
        // Only user-triggered calls respect the interval; other calls skip this check.
        if (!isSyncDue() && fromUser) {
            BleLogger.debug("$TAG syncAGPS -> Not time to sync AGPS")
            return
        }
        if (BleInitializer.isUpdating()) {
            BleLogger.debug("$TAG firmware update.....")
            return
        }

        // Proceeds when file2 is supported, the call is not user-triggered, or the type is outside
        // 7 to 10. Example: type 8, fromUser true, file2 unsupported takes the popup branch.
        if (DeviceCapabilities.isAgpsFile2Supported()
            || !fromUser
            || (BleCache.mAGpsType != 8
                && BleCache.mAGpsType != 7
                && BleCache.mAGpsType != 9
                && BleCache.mAGpsType != 10)
        ) {
            setSyncing(true)
            // Type 6 goes through the location permission and client instead of a download.
            if (6 == BleCache.mAGpsType) {
                PermissionUtils.permission("LOCATION")
                    .requestWithExplain { status ->
                        onLocationPermissionResult(status)
                    }
            } else {
                val url = BleCache.mAGpsFileUrl
                val outputDir = PathHolder.resolveDirectory(DirNames.AGPS_DIR)
                // AgpsSyncCallback receives the result of this download.
                NetWorkUtils.download(url, outputDir, "agps", AgpsSyncCallback())
            }
        } else {
            if (shouldShowSyncPopup()) {
                BleLogger.debug("$TAG syncAGPS -> AGPS file too large! Need to popup!")
                AppEvents.postTagEvent("show_sync_agps_popup")
            }
        }
    }

    /**
     * Does nothing when no location client has been created.
     */
    fun cancelLocation() {
        locationRequest?.cancel()
    }

    /**
     * The BLE callback must be registered before a transfer starts, or completion and timeouts
     * never clear syncing.
     */
    override fun init(app: Application) {
        EventBus.getDefault().register(this)
        ReceiverRegistrar.registerReceiver(app, TimeTickReceiver(), IntentFilter(Intent.ACTION_TIME_TICK), 2)
        BleConnector.addHandleCallback(handleCallback)
    }
}
