package com.brinomex.baseble.data

/** The bytes as upper-case hex, two digits each, as the logs print them. */
val ByteArray?.mHexString: String
    get() = this?.joinToString("") { "%02X".format(it) } ?: ""

@JvmName("hexStringOf")
fun ByteArray?.getMHexString(): String = mHexString
