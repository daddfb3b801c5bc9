/*
 * Iterates over the lines of a character sequence, splitting on \n, \r or \r\n and leaving the
 * separators out. hasNext() finds the next line end lazily and caches it in lineEnd and
 * newlineLength, and next() consumes it and moves position past the separator. The piece after the
 * last separator is always returned, even when empty, so "a\n" yields "a" and "".
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

public class LineSplitIterator(public val string: CharSequence) : Iterator<String> {
    private var state = STATE_NOT_READY
    private var position = 0
    private var newlineLength = 0
    private var lineEnd = 0

    override fun hasNext(): Boolean {
        evalNext()
        return state == STATE_READY
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Resetting the state makes the next hasNext() scan again from the new position.
        state = STATE_NOT_READY

        return string.subSequence(position, lineEnd).toString().also {
            position = lineEnd + newlineLength
        }
    }

    private fun evalNext() {
        // Repeated hasNext() calls reuse the cached scan.
        if (state != STATE_NOT_READY) return
        // A -1 left by the previous scan means that line ran to the end of the text.
        if (newlineLength < 0) {
            state = STATE_DONE
            return
        }
        // by default we treat the rest of the text as the next line
        var eol = string.length
        // This local shadows the field and stays -1 when no separator is found.
        var newlineLength = -1
        for (i in position until string.length) {
            val c = string[i]
            if (c == '\n' || c == '\r') {
                eol = i
                // \r followed by \n is one two-char separator, so "a\r\nb" gives "a" and "b" with
                // no empty line between.
                newlineLength = if (c == '\r' && i + 1 < string.length && string[i + 1] == '\n') 2 else 1
                break
            }
        }
        state = STATE_READY
        this.lineEnd = eol
        this.newlineLength = newlineLength
    }

    private companion object {
        const val STATE_READY = 1
        const val STATE_NOT_READY = 0
        const val STATE_DONE = 2
    }
}
