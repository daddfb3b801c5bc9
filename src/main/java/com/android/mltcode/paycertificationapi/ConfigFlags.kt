package com.android.mltcode.paycertificationapi

/** The server's configuration keeps a switch as a string: only "1" is on; anything else, or none, is off. */
fun String?.isEnabled(): Boolean = this == "1"

fun String?.isTrue(): Boolean = isEnabled()

fun String?.isFlagEnabled(): Boolean = isEnabled()
