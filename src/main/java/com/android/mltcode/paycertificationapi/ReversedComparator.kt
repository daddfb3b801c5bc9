/*
 * Reverses an order by swapping the two arguments. Reversing it again gives back the wrapped
 * comparator.
 */
package com.android.mltcode.paycertificationapi

import java.util.Comparator

class ReversedComparator<T>(val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return comparator.compare(b, a)
    }

    override fun reversed(): Comparator<T> = comparator
}
