/*
 * Reads a whole file into one byte array, callable statically from Java.
 */
package com.android.mltcode.paycertificationapi

import java.io.File

object FileReadUtils {
    @JvmStatic
    fun readBytes(file: File): ByteArray = file.readBytes()
}
