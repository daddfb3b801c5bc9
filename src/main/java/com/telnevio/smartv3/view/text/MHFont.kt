package com.telnevio.smartv3.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.android.mltcode.paycertificationapi.TypefaceCache

/** A TextView in the MH_FONT font; the default font when the font asset is not there. */
open class MHFont @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        TypefaceCache.loadTypeface(MyTypeface.MH_FONT, context)?.let { typeface = it }
    }
}
