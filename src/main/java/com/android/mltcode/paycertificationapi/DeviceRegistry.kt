/*
 * Keeps a process-wide registry of devices, keyed first by name and then by device id, plus the
 * application context set by init. Adding checks that the device is still idle, releases any
 * earlier entry under the same keys, then optionally starts connecting; removal releases the
 * device and drops empty name buckets. Lookups and sending go through findDevice and quietly yield
 * nothing when no device of the expected type is registered. Add, remove, enable and connect are
 * synchronized on the object, while lookups are not and rely on the concurrent maps.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.device.connector.ConnectionState
import java.util.concurrent.ConcurrentHashMap
import kotlin.PublishedApi

internal object DeviceRegistry {
    private val TAG = javaClass.simpleName

    private val devices = ConcurrentHashMap<String, ConcurrentHashMap<String, BaseDevice<*>>>()

    /**
     * Reading this before init throws; getAppContext checks initialization first.
     */
    lateinit var mAppContext: Context

    fun init(context: Context) {
        mAppContext = context.applicationContext
        AppLogger.debug("$TAG init -> ok")
    }

    // 未初始化时返回 null
    fun getAppContext(): Context? {
        return if (::mAppContext.isInitialized) mAppContext else null
    }

    @PublishedApi
    internal fun findDevice(name: String, id: String): BaseDevice<*>? {
        return devices[name]?.get(id)
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified D : BaseDevice<*>> getDevice(name: String, id: String): D? {
        return findDevice(name, id) as? D
    }

    @Synchronized
    fun addDevice(device: BaseDevice<*>, isAutoConnect: Boolean = true) {
        // A device already set to reconnect or not DISCONNECTED is rejected.
        if (device.connector.reconnectEnabled || (device.connector.connectionState != ConnectionState.DISCONNECTED)) {
            throw IllegalStateException("Device must be in initial state, mActive=${device.connector.reconnectEnabled}, mConnectionState=${device.connector.connectionState}")
        }
        AppLogger.debug("$TAG add -> $device")
        // Releases whatever device held the same name and id before the new one replaces it.
        removeDevice(device.name, device.deviceId)
        devices.getOrPut(device.name) { ConcurrentHashMap() }.put(device.deviceId, device)
        if (isAutoConnect) device.tryConnect()
    }

    @Synchronized
    fun removeDevice(name: String, id: String) {
        devices[name]?.let { list ->
            val device = list.remove(id) ?: return@let
            // Drops the name's inner map once its last device leaves, so empty buckets do not
            // linger.
            if (list.isEmpty()) devices.remove(name)
            AppLogger.debug("$TAG remove -> device=$device")
            device.release()
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T, reified D : BaseDevice<T>> sendMessage(name: String, id: String, message: Frame<T>) {
        // Does nothing when the device is missing or not of type D.
        val device = (findDevice(name, id) as? D)
        device?.let {
            it.sendMessage(message)
        }
    }

    @Synchronized
    fun setDeviceEnabled(name: String, id: String, enabled: Boolean) {
        findDevice(name, id)?.setActive(enabled)
    }

    @Synchronized
    fun connectDevice(name: String, id: String) {
        findDevice(name, id)?.tryConnect()
    }
}
