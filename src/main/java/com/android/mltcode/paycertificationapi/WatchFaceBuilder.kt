package com.android.mltcode.paycertificationapi

import android.graphics.Bitmap
import android.graphics.Color
import java.nio.ByteBuffer

/**
 * Builds a custom watch face as the watch takes it in a [com.valrevia.smable3.BleKey.WATCH_FACE]
 * stream: width and height (2 bytes each), the digital time's centre x and y (2 bytes each) and its
 * colour (4 bytes, ARGB), then the background as width x height RGB565 pixels, row by row (2 bytes
 * each). All numbers are big-endian. The watch draws the time itself over the background.
 */
open class WatchFaceBuilder(val width: Int, val height: Int) {
    private var mBackground: Bitmap? = null
    private var mTimeX = width / 2
    private var mTimeY = height / 2
    private var mTimeColor = Color.WHITE

    /** The background, scaled to the face's size. */
    fun setBackground(bitmap: Bitmap) {
        mBackground = Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    fun setTime(x: Int, y: Int, color: Int) {
        mTimeX = x
        mTimeY = y
        mTimeColor = color
    }

    /** The face's bytes; with no background set the face is black. */
    fun build(): ByteArray {
        val pixels = IntArray(width * height)
        mBackground?.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = ByteBuffer.allocate(12 + pixels.size * 2)
            .putShort(width.toShort()).putShort(height.toShort())
            .putShort(mTimeX.toShort()).putShort(mTimeY.toShort()).putInt(mTimeColor)
        for (p in pixels) {
            buffer.putShort((((p shr 8) and 0xF800) or ((p shr 5) and 0x07E0) or ((p shr 3) and 0x001F)).toShort())
        }
        return buffer.array()
    }
}
