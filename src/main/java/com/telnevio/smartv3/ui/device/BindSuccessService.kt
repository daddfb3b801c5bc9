/*
 * Polls a bound device for real-time measurements on a background thread for a fixed period, then
 * stops itself. onCreate must run first, because it builds the HandlerThread and the Handler that
 * onStartCommand posts to. onStartCommand records the start time and posts pollRunnable.
 * pollRunnable sends one batch of requests through BleConnector and re-posts itself until the
 * timeout passes or running is cleared. onDestroy tears the thread down and broadcasts
 * ACTION_SERVICE_STOPPED.
 */
package com.telnevio.smartv3.ui.device

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.SystemClock
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRealTimeMeasurement

/**
 * Bind success service
 * After a device is bound, requests real-time measurements every 5 minutes, stopping after 30 minutes
 **/
class BindSuccessService : Service() {
  /**
   * Set on the first start command and cleared in onDestroy; pollRunnable checks it so that a
   * callback which still runs after destruction sends nothing.
   */
  private var running = false
  private lateinit var handler: Handler
  private lateinit var handlerThread: HandlerThread
  /**
   * Read from elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
   * changes.
   */
  private var startTime: Long = 0L

  override fun onBind(intent: Intent?): IBinder? {
    // Started-only service: binding returns no binder.
    return null
  }

  override fun onCreate() {
    super.onCreate()
    // Create handler thread
    handlerThread = HandlerThread(TAG)
    handlerThread.start()
    // The Handler runs on the background looper, so the capability checks and BLE sends stay off
    // the main thread.
    handler = Handler(handlerThread.looper)
  }

  override fun onDestroy() {
    running = false
    // Cancel pending polls
    handler.removeCallbacksAndMessages(null)
    handlerThread.quitSafely()
    // Send broadcast
    sendBroadcast(Intent(ACTION_SERVICE_STOPPED).setPackage(packageName))
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Further start commands while running neither reset startTime nor post a second runnable.
    if (!running) {
      running = true
      // record start time
      startTime = SystemClock.elapsedRealtime()
      handler.postDelayed(pollRunnable, 0)
    }
    // The system will not recreate the service after killing its process.
    return START_NOT_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    // Swiping the app's task away ends polling early.
    stopSelf()
    super.onTaskRemoved(rootIntent)
  }

  private val pollRunnable = object : Runnable {
    override fun run() {
      // Stopped
      if (!running) return
      // Check timeout
      val elapsed = SystemClock.elapsedRealtime() - startTime
      // With a 5-minute interval, batches go out at about 0, 5, 10, 15, 20 and 25 minutes. The run
      // near 30 minutes meets elapsed >= TIMEOUT_MS and stops, so one start yields six batches.
      if (elapsed >= TIMEOUT_MS) {
        stopSelf()
        return
      }

      // Send request
      sendMeasurementRequests()

      // re-poll
      handler.postDelayed(this, POLL_INTERVAL_MS)
    }
  }

  private fun sendMeasurementRequests() {
    // All four groups use the same capability check. When it is false, nothing is sent but the
    // poll still reschedules. When it is true, six requests go out, each setting one field to 1
    // with window = 2.
    if (DeviceCapabilities.supportsRealTimeMeasurement()) {
      BleConnector.sendObject(
        BleKey.REALTIME_MEASUREMENT,
        BleKeyFlag.UPDATE,
        BleRealTimeMeasurement(hr = 1, window = 2)
      )
      BleConnector.sendObject(
        BleKey.REALTIME_MEASUREMENT,
        BleKeyFlag.UPDATE,
        BleRealTimeMeasurement(spo2 = 1, window = 2)
      )
      BleConnector.sendObject(
        BleKey.REALTIME_MEASUREMENT,
        BleKeyFlag.UPDATE,
        BleRealTimeMeasurement(hp = 1, window = 2)
      )
    }

    if (DeviceCapabilities.supportsRealTimeMeasurement()) {
      BleConnector.sendObject(
        BleKey.REALTIME_MEASUREMENT,
        BleKeyFlag.UPDATE,
        BleRealTimeMeasurement(fat = 1, window = 2)
      )
    }

    if (DeviceCapabilities.supportsRealTimeMeasurement()) {
      BleConnector.sendObject(
        BleKey.REALTIME_MEASUREMENT,
        BleKeyFlag.UPDATE,
        BleRealTimeMeasurement(sbp = 1, window = 2)
      )
    }

    if (DeviceCapabilities.supportsRealTimeMeasurement()) {
      BleConnector.sendObject(
        BleKey.REALTIME_MEASUREMENT,
        BleKeyFlag.UPDATE,
        BleRealTimeMeasurement(temp = 1, window = 2)
      )
    }
  }

  companion object {
    const val TAG = "BindSuccessService"
    const val ACTION_SERVICE_STOPPED = "com.telnevio.smartv3.action.BIND_SUCCESS_SERVICE_STOPPED"

    // Polling interval: 5 minutes
    const val POLL_INTERVAL_MS = 5 * 60 * 1000L

    // Timeout: 30 minutes
    const val TIMEOUT_MS = 30 * 60 * 1000L

    // Enabled state
    const val IS_ENABLED = true

    @JvmStatic
    fun start(context: Context) {
      // A repeat call reaches onStartCommand, which ignores it while already running.
      context.startService(Intent(context, BindSuccessService::class.java))
    }

    @JvmStatic
    fun stop(context: Context) {
      // Stopping runs onDestroy, which sends the stop broadcast.
      context.stopService(Intent(context, BindSuccessService::class.java))
    }
  }
}
