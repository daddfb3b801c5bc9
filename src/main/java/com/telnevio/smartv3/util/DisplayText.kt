package com.telnevio.smartv3.util

/** A reading as shown: "--" while there is none (0). */
fun Int.toDisplayText(): String = if (this > 0) toString() else "--"
