package com.android.mltcode.paycertificationapi

import android.media.ExifInterface
import java.io.ByteArrayInputStream

/** What a camera picture's own data says of it. */
object PictureUtils {
    /** The degrees the JPEG's EXIF orientation turns it by (0, 90, 180 or 270); 0 when it says none. */
    fun getRotateDegree(data: ByteArray): Int =
        when (ExifInterface(ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
}
