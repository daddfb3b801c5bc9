package com.android.mltcode.paycertificationapi

/** The text a settings row shows for a flag the watch keeps as an int. */
object EnabledText {
    fun text(enabled: Int): String = enabled.formatBoolean()
}
