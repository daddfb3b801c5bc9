/*
 * Turns a map snapshot with a guidance overlay into image bytes and streams them to a connected
 * BLE device under the navigation-image key. One isSyncing flag works as a busy lock. sendNavImage
 * sets it before taking the snapshot. The BLE callback clears it on a timeout, a session change or
 * receive progress, or shortly after the last chunk is sent. Construction registers the callback
 * and a screen-state receiver, so destroy must run once per instance to remove both.
 */
package com.baidu.mapclient.liteapp

import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils

import com.android.mltcode.paycertificationapi.BleLogger
import com.baidu.mapapi.map.BaiduMap
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNaviImage

class NavImageManager {

    val TAG = "NavImageManager"

    /**
     * Lazy, so the receiver, which is given this manager, is built only when init registers it.
     */
    private val mReceiver by lazy { ScreenReceiver(this) }

    /**
     * Each path here releases isSyncing so that later sendNavImage calls are not blocked.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.NAVI_IMAGE) {
                isSyncing = false
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            isSyncing = false
        }

        override fun onStreamProgress(send: Boolean, errorCode: Int, current: Int, total: Int, bleKey: BleKey) {
            if (send) {
                isSyncing = true
                // When the final chunk is reported, the flag is cleared after 500 ms rather than
                // at once, so calls that arrive just after the transfer are still refused.
                if (current == total) {
                    Handler().postDelayed({
                        BleLogger.debug("$TAG -> send done")
                        isSyncing = false
                    }, 500)
                }
            } else {
                isSyncing = false
            }
        }
    }

    private var isSyncing = false

    init {
        BleLogger.debug(TAG + " -> init")
        isSyncing = false
        BleConnector.addHandleCallback(mBleHandleCallback)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF) // 屏幕被关闭
            addAction(Intent.ACTION_SCREEN_ON) // 屏幕被唤醒
            addAction(Intent.ACTION_USER_PRESENT) // 屏幕解锁
        }
        Utils.getApp().registerReceiver(mReceiver, filter)
    }

    /**
     * Undoes both registrations made in init. A second call would unregister a receiver that is
     * already removed, which Android rejects with an exception.
     */
    fun destroy() {
        isSyncing = false
        BleConnector.removeHandleCallback(mBleHandleCallback)
        Utils.getApp().unregisterReceiver(mReceiver)
    }

    fun sendNavImage(map: BaiduMap, guideText: String, type: NavType) {
        // A request made while an image is in flight or no device is connected is dropped, not
        // queued.
        if (isSyncing || !BleConnector.isAvailable()) {
            BleLogger.debug(TAG + " -> can not sendNavImage")
            return
        }
        BleLogger.debug(TAG + " -> sendNavImage $type, $guideText")
        // Set before the asynchronous snapshot so that a second call during capture is also
        // refused.
        isSyncing = true

        map.snapshot { bitmap ->
            try {
                // A zero-sized snapshot means nothing was captured, so the lock is released and
                // nothing is sent.
                if (bitmap.width == 0 || bitmap.height == 0) {
                    isSyncing = false
                    BleLogger.debug(TAG + " -> snapshot bitmap error")
                    return@snapshot
                }

                val navGuideImage = NavGuideImage()
                // The overlay size is 100 dp converted to pixels, for example 300 px on a screen
                // with density 3.
                val dp100 = SizeUtils.dp2px(100f)
                val guide = if (TextUtils.isEmpty(guideText)) "开始导航" else guideText
                val newBitmap = navGuideImage.getNavGuideBitmap(bitmap, guide, type, dp100)
                val imageBytes = navGuideImage.getNavGuideByteArray(newBitmap) ?: run { isSyncing = false; return@snapshot }

                val bleNaviImage = BleNaviImage(imageBytes)
                val bytes = bleNaviImage.toByteArray()
                BleConnector.sendStream(BleKey.NAVI_IMAGE, bytes)
            } catch (e: Exception) {
                e.printStackTrace()
                isSyncing = false
                BleLogger.debug(TAG + " -> snapshot bitmap error: ${e.message}")
            }
        }
    }

    companion object {

        // 是否支持导航预览图
        fun isSupportNavImage(): Boolean {
            // The listed firmware builds report no support whatever the cached flag says. All
            // other builds need that flag to equal exactly 1.
            return when (BleCache.mFirmwareFlag) {
                // 以下固件不支持
                "AC05W_C032_S09", "AC05W_C033", "AC05W_C035_S09" -> false
                else -> BleCache.mSupportNavImage == 1
            }
        }
    }
}
