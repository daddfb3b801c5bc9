package com.telnevio.smartv3.util

/** The last four hex digits of a MAC address, as a suffix that tells devices of one name apart. */
fun String.macSuffix(): String = "-" + replace(":", "").takeLast(4).uppercase()
