package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.BleDeviceFilter
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceConfigSync
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import java.util.TimerTask

/** Lets through known models and names in the server's online list. */
class DeviceFilter(private val activity: AddDeviceActivity) : BleDeviceFilter {
    override fun filter(bleDevice: BleDevice): Boolean =
        DeviceCapabilities.getBleNameList().contains(bleDevice.mName) ||
            activity.mOnlineDeviceList.any { it.bleName == bleDevice.mName }
}

/** Hands scan results and scan state to the add-device screen. */
class ScanResultCallback(private val activity: AddDeviceActivity) : BleScanListener {
    override fun onDeviceFound(bleDevice: BleDevice) = activity.addBleDevice(bleDevice)
    override fun onScanStopped() = activity.onScanStopped()
    override fun onScanStateChanged(scanning: Boolean) {
        if (scanning) activity.onScanStarted() else activity.onScanStopped()
    }
}

/** Strongest signal first. */
class DeviceSortComparator : Comparator<BleDevice> {
    override fun compare(a: BleDevice, b: BleDevice): Int = b.mRssi.compareTo(a.mRssi)
}

/** After the pairing confirm, reads the firmware version whose reply finishes the bind. */
class ConnectDelayTask : TimerTask() {
    override fun run() {
        BleConnector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
    }
}

object SPKey {
    const val CURRENT_CITY = "CURRENT_CITY"
}

/** The weather the app holds; getWeatherForCity asks for it afresh and pushes it to the watch. */
class WeatherManager private constructor() {
    fun getWeatherForCity(city: String?) = WeatherInitializer.syncWeather()
    fun getWeatherData(): Any? = null

    companion object {
        private val instance = WeatherManager()
        @JvmStatic fun getInstance() = instance
    }
}

/** The weather payload of a batch sync. */
open class WeatherConfig {
    open fun getWeatherDataString(): String = getExampleWeatherDataString()
    fun getExampleWeatherDataString(): String = "{}"
}

class WeatherSyncData {
    companion object {
        fun fromWeatherData(data: Any): WeatherSyncData = WeatherSyncData()
    }
}

/** The first sync after a bind: the app's base commands, then its weather. */
object SportSyncHelper {
    fun sendSportList() = DeviceConfigSync.sendBaseCommands()
}

object BatchSyncHelper {
    fun sendCurrentData(time: Boolean, user: Boolean) = this
    fun addCustomConfig(config: WeatherConfig) = this
    fun startSync() = DeviceConfigSync.sendBaseCommands()
}

open class SyncChain {
    fun setWatchFaceOpenState(open: Boolean) = this
    fun setTimeSystem(system: Int) = this
    fun setHealthCuffModel() = this
    fun setHealthSnModel() = this
    fun syncWatchFaces() = this
    fun sendWeather() = this
    fun sendCurrentData(time: Boolean, user: Boolean) = this
    fun syncToDevice() {
        DeviceConfigSync.sendBaseCommands()
        WeatherInitializer.syncWeather()
    }
}

object UrbanSyncHelper : SyncChain()
object SingletonSyncHelper : SyncChain()
