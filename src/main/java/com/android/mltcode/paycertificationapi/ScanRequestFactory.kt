/*
 * Builds scanners. All three entry points end in a ScanRequestImpl with an optional service UUID
 * filter and a scan mode that defaults to BALANCED. The nested Filter interface turns a typed
 * apply check into the untyped BleDeviceFilter.filter, so implementers can work with a specific
 * device type.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.scanner.BleDevice
import com.brinomex.baseble.scanner.ScanMode
import java.util.UUID

/**
 * 扫描请求工厂
 */
object ScanRequestFactory {
    
    /**
     * 创建扫描请求
     * 
     * @param serviceUuids 过滤的服务 UUID（可选）
     * @param scanMode 扫描模式
     */
    fun createScanRequest(
        serviceUuids: Array<UUID>? = null,
        scanMode: ScanMode = ScanMode.BALANCED
    ): AbstractBleScanner {
        return ScanRequestImpl(serviceUuids, scanMode)
    }

    fun createScanner(serviceUuids: Array<UUID>? = null, scanMode: ScanMode = ScanMode.BALANCED): AbstractBleScanner =
        createScanRequest(serviceUuids, scanMode)

    fun create(): AbstractBleScanner = createScanRequest()

    /** A [BleDeviceFilter] that keeps the devices [apply] accepts. */
    interface Filter<T : BleDevice?> : BleDeviceFilter {
        fun apply(device: T): Boolean

        // Because of type erasure, the cast to T is not checked at this point.
        @Suppress("UNCHECKED_CAST")
        override fun filter(bleDevice: BleDevice): Boolean = apply(bleDevice as T)
    }
}
