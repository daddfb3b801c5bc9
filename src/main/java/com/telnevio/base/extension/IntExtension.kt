package com.telnevio.base.extension

/** A watch flag: 0 is false, anything else true. */
fun Int.toBoolean(): Boolean = this != 0
