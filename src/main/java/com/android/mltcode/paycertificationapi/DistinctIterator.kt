/*
 * Lazily yields only the first source element for each selected key, in source order.
 */
package com.android.mltcode.paycertificationapi

class DistinctIterator<T, K: Any>(val source: Iterator<T>, val keySelector: (T) -> K): AbstractIterator<T>() {
    val seen: HashSet<K> = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)

            // add returns false for a key already seen, so that element is skipped.
            if (seen.add(key)) {
                setNext(next)
                return
            }
        }

        done()
    }
}
