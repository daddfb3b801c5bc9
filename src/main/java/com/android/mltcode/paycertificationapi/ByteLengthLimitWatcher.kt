/*
 * Keeps an editable text within maxBytes of UTF-8 after each change; the other two callbacks do
 * nothing.
 */
package com.android.mltcode.paycertificationapi

import android.text.Editable
import android.text.TextWatcher
import java.nio.charset.StandardCharsets

open class ByteLengthLimitWatcher(private val maxBytes: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Removes one char from the end on each pass until the text fits: with maxBytes 4, "ab中"
        // is 5 bytes and becomes "ab", which is 2 bytes.
        while (s.toString().toByteArray(StandardCharsets.UTF_8).size > maxBytes) {
            if (null != s) {
                s.delete(s.length - 1, s.length)
            }
        }
    }
}

/** The same watcher under the name the code screens use. */
typealias MaxBytesTextWatcher = ByteLengthLimitWatcher
