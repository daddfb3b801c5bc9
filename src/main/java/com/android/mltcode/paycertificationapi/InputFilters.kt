package com.android.mltcode.paycertificationapi

import android.text.InputFilter

/** Input filters of the name editors. */
object InputFilters {
    /** Keeps plain text: drops emoji and other symbols outside the basic plane, and line breaks. */
    val textFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val cp = Character.codePointAt(source, i)
            if (!Character.isSupplementaryCodePoint(cp) && cp != '\n'.code && cp != '\r'.code &&
                Character.getType(cp) != Character.OTHER_SYMBOL.toInt()
            ) kept.appendCodePoint(cp)
            i += Character.charCount(cp)
        }
        if (kept.length == end - start) null else kept
    }
}
