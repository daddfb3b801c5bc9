package com.baidu.mapclient.liteapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.ByteArrayOutputStream

/** The image of a navigation step the watch shows: the map snapshot under a band with the guide text. */
class NavGuideImage {
    /** [bitmap] with [guide] written on a band [size] px high at its top, the band's colour telling the [type]. */
    fun getNavGuideBitmap(bitmap: Bitmap, guide: String, type: NavType, size: Int): Bitmap {
        val image = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(image)
        val band = minOf(size, image.height).toFloat()
        val bandPaint = Paint().apply { color = if (type == NavType.WALK) Color.rgb(46, 125, 50) else Color.rgb(21, 101, 192) }
        canvas.drawRect(0f, 0f, image.width.toFloat(), band, bandPaint)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = band / 3
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(guide, image.width / 2f, band / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        return image
    }

    /** The image as PNG bytes; null when it does not encode. */
    fun getNavGuideByteArray(bitmap: Bitmap): ByteArray? {
        val out = ByteArrayOutputStream()
        return if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) out.toByteArray() else null
    }
}
