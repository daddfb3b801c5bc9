package com.android.mltcode.paycertificationapi

/** Turns the watch's int flags (0 off, else on) into booleans and back. */
object BooleanPredicates {
    fun intToBoolean(value: Int): Boolean = value.toBoolean()

    fun intToBool(value: Int): Boolean = value.toBoolean()

    fun toBoolean(value: Int): Boolean = value.toBoolean()

    fun isTrue(value: Int): Boolean = value.toBoolean()

    fun booleanToInt(value: Boolean): Int = value.toInt()

    fun boolToInt(value: Boolean): Int = value.toInt()

    fun toInt(value: Boolean): Int = value.toInt()
}
