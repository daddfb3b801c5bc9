package com.telnevio.smartwatch.ble

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

/** Runs [block] while the watch is connected; otherwise says it is not and runs nothing. */
fun doBle(block: () -> Unit) {
    if (BleConnector.isAvailable()) block() else ToastUtils.showLong(R.string.device_disconnected)
}
