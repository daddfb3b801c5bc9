package com.android.mltcode.paycertificationapi

import android.telephony.PhoneNumberUtils

/** Puts a picked contact's name and number in the form the watch takes. */
object ContactTextUtils {
    /** The number's digits (keypad letters turned to digits), a leading + kept. */
    fun normalizeNumber(number: String): String = PhoneNumberUtils.normalizeNumber(number)

    /** The name on one line: runs of spaces and line breaks become one space, none at either end. */
    fun normalizeName(name: String): String = name.trim().replace(Regex("\\s+"), " ")
}
