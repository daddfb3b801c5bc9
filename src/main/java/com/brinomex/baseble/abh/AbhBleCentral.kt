/*
 * Drives reconnection of registered BLE peripherals from one process-wide object. addPeripheral
 * and removePeripheral update the address-keyed map and call refresh, which starts or stops a loop
 * of ScanRunnable posts on the main-thread handler. Each run closes pending connections, then
 * either connects to each by address or starts a timed scan whose callback connects found devices.
 * A broadcast receiver restarts or winds down the loop when the adapter turns on or off. register
 * must run first, since connecting reads mContext.
 */
package com.brinomex.baseble.abh

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AbhBleDispatcher
import com.android.mltcode.paycertificationapi.AbstractBleScanner
import com.android.mltcode.paycertificationapi.BleConnection
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.android.mltcode.paycertificationapi.WriteMessage
import com.brinomex.baseble.connector.AbsBleConnector
import com.brinomex.baseble.scanner.BleDevice
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the registered peripherals and reconnects them, alternating between
 * connecting directly and scanning for them while Bluetooth is enabled.
 */
@SuppressLint("StaticFieldLeak")
internal object AbhBleCentral {
    private val TAG = AbhBleCentral::class.java.simpleName
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private lateinit var mContext: Context


    fun drainPeripheral(address: String) {
        peripherals[address]?.drainQueue()
    }

    @SuppressLint("WrongConstant")
    fun register(context: Context) {
        // The application context is kept because this object outlives any screen; the scan
        // callback and ScanRunnable pass it to connect, so register must come before them.
        mContext = context.applicationContext

        ContextCompat.registerReceiver(
            mContext,
            mReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    fun canConnect(): Boolean {
        val enabled = bluetoothAdapter.isEnabled
        BleLogger.debug("$TAG canConnect -> $enabled, BluetoothAdapter isEnabled: ${bluetoothAdapter.isEnabled}")
        return enabled
    }

    private var retryCount = 0

    private var retryStepSeconds = 5

    private var maxRetryDelaySeconds = 30
    private var maxStopDelaySeconds = 12

    // 0: idle, 1: scanning for the peripherals, 2: connecting to them directly
    private var phase = 0
    private val handler = Handler(Looper.getMainLooper())

    private val scanner: AbstractBleScanner by lazy { createScanner() }

    private fun createScanner(): AbstractBleScanner {
        return ScanRequestFactory.createScanRequest()
            .withFilter(dispatcher)
            .setEnabled(false)
            .withCallback(ScanCallback())
    }

    class ScanCallback : BleScanListener {

        override fun onDeviceFound(device: BleDevice) {
            BleLogger.debug("$TAG onDeviceFound -> $device")

            // Only addresses present in peripherals are connected; any other device the scanner
            // reports is ignored here.
            peripherals[device.mAddress]?.let { ownedPeripheral ->
                ownedPeripheral.connect(mContext, device.mBluetoothDevice)
            }

            // keep scanning while an active peripheral has no connection yet
            var cont = true
            peripherals.values.let {
                if (it.isNotEmpty()) {
                    for (thing in it) {
                        if (thing.active && thing.gatt == null) {
                            cont = false
                            break
                        }
                    }
                }
            }
            // cont stays true only when no active peripheral lacks a gatt, including when the map
            // is empty; inactive peripherals never keep the scan running.
            if (cont) {
                scanner.setScanningState(false)
            }
        }

        override fun onScanStopped() {
        }

        override fun onScanStateChanged(isScanning: Boolean) {
            BleLogger.debug("$TAG onScan -> $isScanning")
        }
    }

    fun peripheralValues() = peripherals.values

    val scanRunnable = ScanRunnable()

    class ScanRunnable : Runnable {
        override fun run() {
            // Locks the same object monitor as the @Synchronized refresh, startScan and stopScan,
            // so phase and retryCount are not changed by them mid-run.
            synchronized(AbhBleCentral) {
                // close every pending connection before the next attempt
                val pending = peripherals.values.filter { it.active && it.state != 4 }.toList()
                // Each attempt starts from a closed connection for every active peripheral whose
                // state is not 4, the same set refresh uses.
                pending.forEach { it.closeConnection() }

                if (canConnect()) {
                    retryCount++
                    if (retryCount < 1) {
                        retryCount = 1
                    }
                    // Example from startScan (retryCount 0, phase 1): run 1 gives count 1 and a
                    // direct connect; run 2 gives 10 s with stop delay 7; run 3 gives 15, direct;
                    // run 4 gives 20 with stop delay 15 capped to 12; run 6 gives 30; run 7 gives
                    // 35, over 30, so the count resets to 1.
                    var secs = retryCount * retryStepSeconds
                    if (secs > maxRetryDelaySeconds) {
                        retryCount = 1
                        secs = retryCount * retryStepSeconds
                    }
                    if (phase == 2) {
                        var stopdel = secs * 3 / 4
                        if (stopdel > maxStopDelaySeconds) {
                            stopdel = maxStopDelaySeconds
                        }
                        BleLogger.debug("$TAG connect scan $maxStopDelaySeconds $maxRetryDelaySeconds $retryCount ${secs} $stopdel")
                        scanner.withStopDelaySeconds(stopdel)
                        scanner.setScanningState(true)
                        // In the scan phase the next run comes after secs, while the direct phase
                        // below always waits a fixed 16 seconds whatever secs is.
                        handler.postDelayed(this, secs * 1000L)
                        phase = 1
                    } else {
                        BleLogger.debug("$TAG connect directly $retryCount ")
                        pending.forEach { peripheral ->
                            val bluetoothDevice = bluetoothAdapter.getRemoteDevice(peripheral.address)
                            peripheral.connect(mContext, bluetoothDevice)
                        }
                        handler.postDelayed(this, 16 * 1000L)
                        phase = 2
                    }
                } else {
                    // With Bluetooth off nothing is reposted, so the loop ends until refresh calls
                    // startScan again.
                    phase = 0
                }
            }
        }
    }

    private val mReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (TextUtils.equals(intent.action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    BleLogger.info("$TAG BluetoothAdapter.ACTION_STATE_CHANGED -> ${AbsBleConnector.toStateName(state)}")
                    when (state) {
                        // refresh restarts the loop only if phase is 0 and some active peripheral
                        // is not in state 4.
                        BluetoothAdapter.STATE_ON -> refresh()
                        BluetoothAdapter.STATE_OFF -> {
                            // Active peripherals are closed and marked disconnected; the following
                            // refresh then finds the adapter off, so startScan returns early and
                            // any already-posted run sets phase to 0.
                            peripherals.values.filter { it.active }.toList().forEach {
                                it.closeConnection()
                                it.updateState(BluetoothGatt.STATE_DISCONNECTED)
                            }
                            refresh()
                        }
                    }
                }
            }
        }
    }

    private val dispatcher by lazy {
        AbhBleDispatcher()
    }

    // registered peripherals by address
    private val peripherals by lazy {
        ConcurrentHashMap<String, BleConnection>()
    }

    fun addPeripheral(peripheral: BleConnection) {
        // Re-adding an address releases and drops the previous connection first, and retryCount is
        // reset so the next delay starts from the shortest step.
        removePeripheral(peripheral.address)
        peripherals[peripheral.address] = peripheral.also { it.rebuild() }
        retryCount = 0
        dispatcher.onAdded(peripheral.address)
        refresh()
    }

    fun setRefreshCache(address: String, isRefreshCache: Boolean) {
        peripherals[address]?.setShouldRefreshCache(isRefreshCache)
    }

    fun removePeripheral(address: String) {
        peripherals.remove(address)?.release()
        dispatcher.onRemoved(address)
        refresh()
    }

    @Synchronized
    fun refresh() {
        val c = peripherals.values.filter { it.active && it.state != 4 }.toList()
        if (c.isEmpty()) {
            stopScan()
        } else {
            startScan(c)
        }
    }

    @Synchronized
    fun startScan(list: List<BleConnection>) {
        if (!canConnect()) {
            return
        }
        // A running loop is left alone; it re-reads peripherals on each run, so newly added ones
        // are picked up there.
        if (phase != 0) {
            return
        }
        list.forEach {
            it.updateState(BluetoothGatt.STATE_CONNECTING)
        }
        phase = 1
        retryCount = 0
        // Posted rather than run inline, so the first attempt happens on the main thread after the
        // current call returns.
        handler.post(scanRunnable)
    }

    @Synchronized
    fun stopScan() {
        if (phase == 0) {
            return
        }
        phase = 0
        // Removing the queued run stops the loop from reposting itself before the scanner is
        // switched off.
        handler.removeCallbacks(scanRunnable)
        scanner.setScanningState(false)
    }

    fun writeTo(address: String, writeMessage: WriteMessage) {
        peripherals[address]?.write(writeMessage)
    }

    fun getPeripheral(address: String) = peripherals[address]

    fun onPeripheralIdle(peripheral: BleConnection) {
        // Only state 4 or disconnected leads to a refresh, posted to the main handler; any other
        // state returns without one.
        when (peripheral.state) {
            4 -> {
            }

            BluetoothGatt.STATE_DISCONNECTED -> {
            }

            else -> return
        }
        handler.post(::refresh)
    }

    @JvmStatic
    fun noOp() {

    }
}
