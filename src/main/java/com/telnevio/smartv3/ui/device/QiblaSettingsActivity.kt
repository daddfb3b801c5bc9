package com.telnevio.smartv3.ui.device

/** The Qibla settings of the watch; the sync reads the prayer-time method it starts with. */
class QiblaSettingsActivity {
    companion object {
        /** The calculation method a watch starts with before the user picks one: the first. */
        fun getDefaultMethod(): Int = 0
    }
}
