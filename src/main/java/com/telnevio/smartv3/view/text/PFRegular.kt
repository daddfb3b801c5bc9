package com.telnevio.smartv3.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.android.mltcode.paycertificationapi.TypefaceCache

/** A TextView in the PF_REGULAR font; the default font when the font asset is not there. */
open class PFRegular @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        TypefaceCache.loadTypeface(MyTypeface.PF_REGULAR, context)?.let { typeface = it }
    }
}
