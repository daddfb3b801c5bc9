package com.android.mltcode.paycertificationapi

import android.text.InputFilter
import android.text.Spanned

/** Keeps an edited number within [min]..[max]: an edit that leaves the range is refused and [onOutOfRange] runs. */
class IntRangeFilter(private val min: Int, private val max: Int, private val onOutOfRange: () -> Unit) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (text.isEmpty() || text.toIntOrNull()?.let { it in min..max } == true) return null
        onOutOfRange()
        return ""
    }
}
