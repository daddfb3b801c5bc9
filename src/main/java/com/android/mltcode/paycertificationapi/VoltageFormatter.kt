package com.android.mltcode.paycertificationapi

import java.util.Locale

/** A battery voltage in volts with two decimals, e.g. 3.85. */
object VoltageFormatter {
    fun format(volts: Float): String = String.format(Locale.US, "%.2f", volts)
}
