package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/** The watch keeps a flag as an int: any value but 0 is on. */
fun Int.toBoolean(): Boolean = this != 0

fun Boolean.toInt(): Int = if (this) 1 else 0

/** "On" or "Off" for a flag the watch keeps as an int. */
fun Int.formatBoolean(): String = Utils.getApp().getString(if (toBoolean()) R.string.state_on else R.string.state_off)

/** The same conversions under the names the settings screens use. */
val Int.asBoolean: Boolean get() = toBoolean()

val Boolean.asInt: Int get() = toInt()

fun Boolean.fromBoolean(): Int = toInt()
