package com.android.mltcode.paycertificationapi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/** Draws a map marker from a layout whose android:id/text1 shows the given text, such as a distance number. */
class MarkerBitmapRenderer(context: Context, layoutRes: Int) {
    private val view: View = LayoutInflater.from(context).inflate(layoutRes, null, false)

    fun render(text: String): Bitmap {
        view.findViewById<TextView>(android.R.id.text1)?.text = text
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
