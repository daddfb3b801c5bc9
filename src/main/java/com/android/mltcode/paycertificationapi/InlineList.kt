package com.android.mltcode.paycertificationapi

/**
 * Inline wrapper that stores either nothing, a single value of the right type when there is only one value,
 * or an [ArrayList] of values for more elements.
 */
@JvmInline
internal value class InlineList<E>(val holder: Any? = null) {

    /**
     * The wrapper is immutable; callers must keep the returned InlineList, since the holder
     * changes from null to element to ArrayList.
     */
    fun add2(element: E): InlineList<E> = when (holder) {
        null -> InlineList<E>(element) // single holder
        is ArrayList<*> -> { // already expanded, append to it
            @Suppress("UNCHECKED_CAST")
            (holder as ArrayList<Any?>).add(element)
            // The same list is mutated, so older wrappers sharing it also see the new element.
            InlineList<E>(holder)
        }

        else -> { // expand into ArrayList when we grow > 1 items
            InlineList<E>(ArrayList<Any?>(4).also {
                it.add(holder)
                it.add(element)
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun forEachReversed(block: (element: E) -> Unit) {
        // E must not itself be an ArrayList, or a single element would be read as the expanded
        // list.
        when (holder) {
            null -> Unit // empty list -> do nothing
            !is ArrayList<*> -> block(holder as E) // single element
            else -> { // array list -- iterate over elements from the last one
                val list = holder as ArrayList<E>
                // Visits the last added element first.
                for (i in list.size - 1 downTo 0) {
                    block(list[i])
                }
            }
        }
    }
}
