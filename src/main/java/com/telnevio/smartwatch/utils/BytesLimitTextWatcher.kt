package com.telnevio.smartwatch.utils

import android.text.Editable
import android.text.TextWatcher

/** Cuts the text back to at most [maxBytes] bytes of UTF-8, whole characters only. */
class BytesLimitTextWatcher(private val maxBytes: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        var end = s.length
        while (end > 0 && s.subSequence(0, end).toString().toByteArray(Charsets.UTF_8).size > maxBytes) end--
        if (end > 0 && end < s.length && s[end - 1].isHighSurrogate()) end--
        if (end < s.length) s.delete(end, s.length)
    }
}
