package com.telnevio.standin.watch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import com.brinomex.baseble.connector.AbsBleConnector
import com.valrevia.smable3.component.BaseBleConnector
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * Puts a [StandInWatch] where Robolectric's Bluetooth is: it is found by LE scans, and a GATT
 * connection to its address reaches it. Its service has the connector's write and notify
 * characteristics; every write is handed to the watch and its answers come back as notifications.
 */
object StandInWatchGatt {
    /** The watch on the air, or null before [start]. */
    var watch: StandInWatch? = null
        private set

    /** Turns Bluetooth on and puts a new watch (of the model [name]) on the air. */
    @JvmStatic
    @JvmOverloads
    fun start(name: String = StandInWatch.NAME): StandInWatch {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val watch = StandInWatch(StandInWatch.ADDRESS, name)
        val device = adapter.getRemoteDevice(watch.address)
        shadowOf(device).setName(watch.name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> attach(watch, gatt) }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, System.nanoTime()))
        this.watch = watch
        advertise(watch)
        return watch
    }

    /** While on the air the watch advertises each second at its [StandInWatch.airAddress], as a watch does: every running LE scan that matches hears it again. */
    private fun advertise(watch: StandInWatch) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (this.watch !== watch) return@postDelayed
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.airAddress).also { shadowOf(it).setName(watch.name) }
            val advertisement = ScanResult(device, null, -50, System.nanoTime())
            val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
            for (scan in scanner?.let { shadowOf(it).activeScans }.orEmpty()) {
                if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(advertisement) }) {
                    scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement)
                }
            }
            advertise(watch)
        }, 1000)
    }

    private fun attach(watch: StandInWatch, gatt: BluetoothGatt) {
        val shadow: ShadowBluetoothGatt = shadowOf(gatt)
        val service = BluetoothGattService(BaseBleConnector.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notify = BluetoothGattCharacteristic(
            BaseBleConnector.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
        )
        notify.addDescriptor(BluetoothGattDescriptor(AbsBleConnector.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(
            BaseBleConnector.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
        shadow.addDiscoverableService(service)
        val phone = shadow.gattCallback
        val link = Link(watch, phone, notify)
        shadow.setGattCallback(link)
        watch.link = { link.notify(gatt, it) }
        Handler(Looper.getMainLooper()).post {
            phone.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        }
    }

    /** The phone's callback, with each write also handed to the watch, whose answers are notified. */
    private class Link(
        private val watch: StandInWatch,
        private val phone: BluetoothGattCallback,
        private val notify: BluetoothGattCharacteristic,
    ) : BluetoothGattCallback() {
        private var mMtu = 23

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = phone.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = phone.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            phone.onDescriptorWrite(gatt, descriptor, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            mMtu = mtu
            phone.onMtuChanged(gatt, mtu, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val written = characteristic.value.copyOf()
            phone.onCharacteristicWrite(gatt, characteristic, status)
            watch.receive(written).forEach { notify(gatt, it) }
        }

        /** Notifies [frame] to the phone in pieces that fit the MTU. */
        @Suppress("DEPRECATION")
        fun notify(gatt: BluetoothGatt, frame: ByteArray) {
            frame.toList().chunked(mMtu - 3).forEach { piece ->
                notify.value = piece.toByteArray()
                phone.onCharacteristicChanged(gatt, notify)
            }
        }
    }

    /** The device the phone sees for the watch. */
    fun device(): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInWatch.ADDRESS)
}
