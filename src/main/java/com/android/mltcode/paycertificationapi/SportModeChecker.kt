package com.android.mltcode.paycertificationapi

/**
 * The sports the app can start, by the mode number the watch uses for them: 7 running, 8 walking,
 * 9 hiking, 10 cycling and 13 climbing outdoors with GPS; 11 swimming and 12 indoor running without.
 */
object SportModeChecker {
    private val GPS_MODES = listOf(7, 8, 9, 10, 13)
    private val INDOOR_MODES = listOf(11, 12)

    @JvmStatic
    fun getSportModes(): List<Int> = GPS_MODES + INDOOR_MODES

    @JvmStatic
    fun isGpsMode(mode: Int): Boolean = mode in GPS_MODES

    /** Running modes get the orange icon background, the others green. */
    @JvmStatic
    fun isOrangeMode(mode: Int): Boolean = mode == 7 || mode == 12
}
