package com.telnevio.smartv3.view.dial

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An element on a watch face's preview: its image above its text; a round face keeps it off the corners (inset by its padding). */
class DialElementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setImageRes(resId: Int) = setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)

    fun setIsRangeCircle(isCircle: Boolean) {
        val inset = if (isCircle) (8 * resources.displayMetrics.density).toInt() else 0
        setPadding(inset, inset, inset, inset)
    }
}
