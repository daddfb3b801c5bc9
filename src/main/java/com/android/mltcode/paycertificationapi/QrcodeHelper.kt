package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/** A QR code's text: scanned with the camera, read from a picture, and the bytes the watch takes for it. */
object QrcodeHelper {
    /** Scans a code with the camera (the installed scanner); [onResult] gets its text, or null. */
    fun pickQrcode(activity: Activity, onResult: (String?) -> Unit) = QrScanHelper.scanQr(activity, false, onResult)

    /** The text of the code in [bitmap], or null when it holds none. */
    fun parseQrcodeResult(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            null
        }
    }

    /** The code of [qrcodeType] as the watch takes it: the type (1 byte), then the text (UTF-8); null for no text. */
    fun encode(content: String, qrcodeType: Int): ByteArray? =
        content.takeIf { it.isNotEmpty() }?.let { byteArrayOf(qrcodeType.toByte()) + it.toByteArray(Charsets.UTF_8) }
}
