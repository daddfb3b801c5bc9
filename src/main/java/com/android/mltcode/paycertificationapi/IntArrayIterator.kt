/*
 * Iterates an IntArray by index; reading past the end restores index and throws
 * NoSuchElementException.
 */
package com.android.mltcode.paycertificationapi

import java.util.NoSuchElementException

class IntArrayIterator(val array: IntArray) : IntIterator() {
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
