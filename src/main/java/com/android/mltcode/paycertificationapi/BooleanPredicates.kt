package com.android.mltcode.paycertificationapi

/** Turns the watch's int flags (0 off, else on) into booleans and back. */
object BooleanPredicates {
    fun intToBoolean(value: Int): Boolean = value.toBoolean()

    fun intToBool(value: Int): Boolean = value.toBoolean()

    fun toBoolean(value: Int): Boolean = value.toBoolean()

    fun isTrue(value: Int): Boolean = value.toBoolean()

    fun booleanToInt(value: Boolean): Int = value.toInt()

    /** A watch app's mIsGame: 0 is a game, any other value a tool. */
    fun isToolType(isGame: Int): Boolean = isGame != 0

    fun boolToInt(value: Boolean): Int = value.toInt()

    fun toInt(value: Boolean): Int = value.toInt()

    fun toEnabled(value: Boolean): Int = value.toInt()

    fun isEnabled(value: Int): Boolean = value.toBoolean()

    /** A switch of the server's configuration: only "1" is on. */
    fun isEnabled(value: String?): Boolean = value.isEnabled()

    fun isOn(value: String?): Boolean = value.isEnabled()

    /** The most world clocks a watch keeps, its local clock among them. */
    fun worldClockMaxCount(): Int = 5
}

/** The same checks under the name the device-capability code uses. */
typealias FeatureFlags = BooleanPredicates

/** The same conversions under the name the world clock screen uses. */
typealias FlagUtils = BooleanPredicates
