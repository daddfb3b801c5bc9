/*
 * Keeps an auto-shutdown threshold in minutes for each BLE device: buildPreferenceKey turns an
 * address into a storage key, getThresholdMinutes and setThresholdMinutes read and write that key
 * in PreferenceHolder.deviceSp, and formatShutdownTime renders a value as text.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache

object AutoShutdownThreshold {
    private const val DEFAULT_ADDRESS_KEY = "default"

    // 生成按设备地址区分的存储键；地址为空时使用 default
    fun buildPreferenceKey(address: String = BleCache.mBleAddress): String {
        // Colons are removed, so "AA:BB" becomes the key suffix "AABB"; an empty result uses
        // DEFAULT_ADDRESS_KEY instead.
        val normalized = address.replace(":", "")
            .ifEmpty { DEFAULT_ADDRESS_KEY }
        return "AUTO_SHUTDOWN_THRESHOLD_MINUTES_$normalized"
    }

    // 获取当前设备对应的超时关机阈值（默认 10 分钟）
    fun getThresholdMinutes(address: String = BleCache.mBleAddress): Int {
        return PreferenceHolder.deviceSp
            .getInt(buildPreferenceKey(address), 10)
    }

    // 更新当前设备对应的超时关机阈值
    fun setThresholdMinutes(minutes: Int, address: String = BleCache.mBleAddress) {
        PreferenceHolder.deviceSp.put(buildPreferenceKey(address), minutes)
    }

    // 将分钟数转成用户可读文案；0 分钟代表不开启
    fun formatShutdownTime(
        context: Context,
        minutes: Int = getThresholdMinutes()
    ): String {
        // Negative values also show as turned off, not just zero.
        return if (minutes <= 0) {
            context.getString(R.string.turn_off)
        } else {
            context.getString(R.string.d_minutes, minutes)
        }
    }
}
