package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/** The text shown when a command can't go to the bound watch because it is not connected. */
fun DeviceCapabilities.getConnectionErrorRes(): Int = R.string.not_connected

/** Whether the watch, where it has one, is in its power-saving mode (as it last reported). */
fun DeviceCapabilities.isPowerSaveMode(): Boolean =
    isPowerSaveModeSupported() && BleCache.getInt(BleKey.POWER_SAVE_MODE) == 1

/** Whether the watch detects falls (and so SOS can call on one). */
val DeviceCapabilities.hasFallDetectionFunction: Boolean
    get() = supportsFallSet()

/** A flag the watch keeps as an int, read as on or off. */
fun DeviceCapabilities.isEnabledFlag(value: Int): Boolean = value.toBoolean()
