package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEarphoneState

/**
 * @param[disableWhenPowerSaveMode] when true, [block] is not run while the device is in power-saving mode.
 */
inline fun runIfConnected(
    disableWhenPowerSaveMode: Boolean = true, block: (BleConnector) -> Unit
): Boolean {
    // Checks run in order: bound, available, then power save; only the first failure shows a
    // toast. The result tells whether block ran.
    return if (!BleConnector.isBound()) {
        ToastUtils.showLong(R.string.not_pair_tip)
        false
    } else if (!BleConnector.isAvailable()) {
        ToastUtils.showLong(DeviceCapabilities.getConnectionErrorRes())
        false
    } else if (DeviceCapabilities.isPowerSaveMode() && disableWhenPowerSaveMode) {
        ToastUtils.showLong(R.string.power_save_mode_tip)
        false
    } else {
        block.invoke(BleConnector)
        true
    }
}

/**
 * 防止未连接TWS耳机, 却执行相关TWS耳机操作
 */
inline fun runIfEarphoneConnected(
    block: (BleConnector) -> Unit
): Boolean {
    // State may be absent from the cache; null compares unequal to 1, so it counts as not
    // connected.
    val state = BleCache.getObject(BleKey.EARPHONE_STATE, BleEarphoneState::class.java)
    return if (!BleConnector.isAvailable()) {
        ToastUtils.showLong(R.string.not_connected)
        false
    } else if ((state?.mLeftState == 1) ||
        (state?.mRightState == 1)
    ) {
        block.invoke(BleConnector)
        true
    } else {
        ToastUtils.showLong(R.string.not_connected)
        false
    }
}
