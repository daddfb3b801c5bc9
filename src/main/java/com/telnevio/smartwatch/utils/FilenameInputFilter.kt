package com.telnevio.smartwatch.utils

import android.text.InputFilter
import android.text.Spanned

/** Drops the characters a file name cannot hold: \ / : * ? " < > | */
class FilenameInputFilter : InputFilter {
    /**
     * Returning null keeps the typed text as it is; otherwise the text without the forbidden
     * characters replaces it, so pasting "a/b" inserts "ab".
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filterNot { it in "\\/:*?\"<>|" }
        return if (kept.length == end - start) null else kept
    }
}
