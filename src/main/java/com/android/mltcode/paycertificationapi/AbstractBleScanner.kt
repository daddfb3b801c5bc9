/*
 * Holds the settings and listeners for a Bluetooth LE scan and leaves the actual start and stop of
 * scanning to subclasses through setScanningState. The with* and set* methods store one value each
 * and return this, so they can be chained before a scan starts. scheduleStop and cancelStop arm
 * and disarm a single delayed stop on the main looper, after which setScanningState(false) runs.
 * The other withCallback overloads wrap foreign listener types into the two stored callback forms.
 */
package com.android.mltcode.paycertificationapi

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper

import android.bluetooth.le.ScanCallback
import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode

import java.util.UUID

abstract class AbstractBleScanner(val serviceUuids: Array<UUID>? = null) {

    companion object {
        const val DEFAULT_STOP_DELAY = 10
    }

    protected var callback: BleScanListener? = null

    /** Sees every raw result, before the filter. */
    protected var scanCallback: AbstractScanCallback? = null

    /** Sees the devices found so far each time one is added. */
    protected var listCallback: ((Boolean, MutableList<BleDevice>) -> Unit)? = null
    /**
     * Null on a device with no Bluetooth adapter, so subclasses must check it before use.
     */
    protected val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    @Volatile
    protected var scanning = false
    protected val handler: Handler = Handler(Looper.getMainLooper())
    protected var stopDelaySeconds = DEFAULT_STOP_DELAY
    /**
     * One shared instance, so handler.removeCallbacks can find and cancel an earlier posting.
     */
    private val stopRunnable = Runnable { setScanningState(false) }
    var scanMode = ScanMode.BALANCED
    protected var filter: BleDeviceFilter? = null
    @Volatile
    private var enabled = true

    protected fun scheduleStop() {
        BleLogger.debug("AbsBleScanner -> stopScanDelay ${stopDelaySeconds}")
        // Dropping any pending stop first means repeated calls restart the countdown instead of
        // stacking stops.
        handler.removeCallbacks(stopRunnable)
        // Seconds become milliseconds here; the default of 10 gives a 10000 ms delay.
        handler.postDelayed(stopRunnable, (stopDelaySeconds * 1000).toLong())
    }

    open fun stop(): Unit {
        // The callback is cleared only after setScanningState(false) returns, so anything that
        // method reports to it still arrives.
        setScanningState(false)
        callback = null
    }

    fun withCallback(callback: BleScanListener?): AbstractBleScanner {
        this.callback = callback
        return this
    }

    fun withCallback(callback: AbstractScanCallback): AbstractBleScanner {
        this.scanCallback = callback
        return this
    }

    fun withCallback(callback: (Boolean, MutableList<BleDevice>) -> Unit): AbstractBleScanner {
        this.listCallback = callback
        return this
    }

    /**
     * onScanStopped is dropped; only found devices and state changes reach the wrapped callback.
     */
    fun withCallback(callback: com.android.mltcode.paycertificationapi.ScanCallback<BleDevice>): AbstractBleScanner = withCallback(object : BleScanListener {
        override fun onDeviceFound(bleDevice: BleDevice) = callback.onDeviceFound(bleDevice)

        override fun onScanStopped() {}

        override fun onScanStateChanged(scanning: Boolean) = callback.onScanStateChanged(scanning)
    })

    fun withFilter(filter: BleDeviceFilter): AbstractBleScanner {
        this.filter = filter
        return this
    }

    fun setBleScanFilter(filter: BleDeviceFilter): AbstractBleScanner = withFilter(filter)

    fun setBleScanCallback(callback: BleScanListener?): AbstractBleScanner = withCallback(callback)

    /** Hands [callback] the devices found so far each time one is added. */
    fun withCallback(callback: IBleScanCallback): AbstractBleScanner =
        withCallback { _, devices -> callback.onScanDeviceChanged(devices.map { DeviceItem(it.mBluetoothDevice) }) }

    fun setScanPeriod(seconds: Int): AbstractBleScanner = withStopDelaySeconds(seconds)


    /** 停止延迟时间*/
    fun withStopDelaySeconds(stopDelaySeconds: Int): AbstractBleScanner {
        this.stopDelaySeconds = stopDelaySeconds
        return this
    }

    /** 扫描模式*/
    fun withScanMode(scanMode: ScanMode): AbstractBleScanner {
        this.scanMode = scanMode
        return this
    }

    protected fun cancelStop() {
        BleLogger.debug("AbsBleScanner -> removeStop")
        handler.removeCallbacks(stopRunnable)
    }

    abstract fun setScanningState(scanning: Boolean)

    /**
     * Only stored here; subclasses read it through isEnabled.
     */
    fun setEnabled(enabled: Boolean): AbstractBleScanner {
        this.enabled = enabled
        return this
    }

    protected fun isEnabled(): Boolean {
        return enabled
    }

    /** [BleScanFilter] under the name the developer tools use. */
    interface ScanFilter : BleScanFilter

    /** A scan callback that takes the raw results. */
    abstract class AbstractScanCallback : ScanCallback()
}
