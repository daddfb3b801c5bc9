package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Loads a picture file as a bitmap; null when it cannot be read. */
object BitmapLoader {
    fun decodeFile(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
