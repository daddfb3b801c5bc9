/*
 * Turns BLE connection events into a one-minute timeout dialog. init registers a callback with
 * BleConnector, and nothing happens before that call. A connecting event cancels any pending
 * timeout on the shared handler, and a connecting-start event arms a new one. If the timeout fires
 * while still bound, a dialog over the top activity links to the ring FAQ. A session becoming
 * active dismisses that dialog.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.putConnectionTimeoutTime
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

object BleConnectStateManager {
    private const val TAG = "BleConnectStateManager"

    @SuppressLint("StaticFieldLeak")
    lateinit var application: Application
    /**
     * 60 * 1000 gives 60000 ms, counted from the latest connecting-start event.
     */
    private const val CONNECT_TIMEOUT_MS = 60 * 1000L
    /**
     * Keeps the last dialog shown so show and dismiss can check isShowing; each new dialog
     * replaces it.
     */
    private var connectTimeoutPopup: MessageDialog? = null
    private val handler = Handler()

    // Fires when a connection attempt has not finished within CONNECT_TIMEOUT_MS
    private val connectTimeoutRunnable = Runnable {
        // An unbound connector gets no dialog when the timer fires.
        if (BleConnector.isBound()) {
            showConnectTimeoutPopup()
        }
    }

    private val handleCallback = object : BleHandleCallback {
        override fun onDeviceConnected(device: BluetoothDevice) {
            LogUtils.d("$TAG onDeviceConnected -> $device")
        }

        override fun onDeviceConnecting(status: Boolean) {
            // Removing first means repeated connecting events restart the full 60 s window instead
            // of stacking timers; a false status only cancels.
            handler.removeCallbacks(connectTimeoutRunnable)
            if (status) {
                LogUtils.d("$TAG onDeviceConnecting -> start ConnectTimeoutRunnable")
                handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS)
            }
        }

        override fun onSessionStateChange(status: Boolean) {
            LogUtils.d("$TAG onSessionStateChange -> $status")
            if (status) {
                // A false session state leaves any open dialog in place.
                dismissConnectTimeoutPopup()
            }
        }
    }

    fun init(app: Application) {
        LogUtils.d("$TAG -> init")
        application = app
        BleConnector.addHandleCallback(handleCallback)
    }

    private fun dismissConnectTimeoutPopup() {
        // A null reference and a hidden dialog both count as not shown.
        val isShow = connectTimeoutPopup != null && connectTimeoutPopup!!.isShowing
        if (isShow) {
            connectTimeoutPopup?.dismiss()
        }
    }

    private fun showConnectTimeoutPopup() {
        val isShow = (connectTimeoutPopup != null && connectTimeoutPopup!!.isShowing)
        BleLogger.debug("$TAG showConnectTimeoutPopup -> ${AppUtils.isAppForeground()}, $isShow")
        // The visibility check keeps repeated timeouts from stacking dialogs.
        if (AppFeatureGate.isNotLoggedInAndNoSession() && !isShow) {
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity != null) {
                try {
                    // While BleInitializer is busy nothing is shown, and the timeout time is
                    // stored only when a dialog is actually built.
                    if (!BleInitializer.isBusy()) {
                        putConnectionTimeoutTime()
                        val popup = MessageDialog(currentActivity).apply {
                            setContentRes(R.string.there_problem)
                            setAction1(null)
                            setAction2(com.valrevia.navi.R.string.confirm) {
                                AppFeatureGate.openRingFaq(currentActivity)
                                true
                            }
                        }
                        connectTimeoutPopup = popup
                        popup.showAtContent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
