/*
 * Orders Comparable values in descending order by calling b.compareTo(a), and reversing it gives
 * back natural ascending order.
 */
package com.android.mltcode.paycertificationapi

public object ReverseComparableComparator : Comparator<Comparable<Any?>> {
    public override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun reversed(): Comparator<Comparable<Any?>> = naturalOrder<Comparable<Any?>>()
}
