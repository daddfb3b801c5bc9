/*
 * Collection serializer that builds a Set through a HashSet. insert ignores the index and just
 * adds the element, so duplicates collapse, and toResult hands back the builder itself.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class HashSetSerializer2<E>(eSerializer: TypeSerializer<E>) :
    BuilderCollectionSerializer<E, Set<E>, HashSet<E>>(eSerializer) {
    override val descriptor: TypeDescriptor = HashSetDescriptor(eSerializer.descriptor)
    override fun builderSize(builder: HashSet<E>): Int = builder.size
    override fun toResult(builder: HashSet<E>): Set<E> = builder

    override fun empty(): HashSet<E> = HashSet()

    // HashSet 无需预留容量
    override fun checkCapacity(builder: HashSet<E>, size: Int) {
    }

    override fun insert(builder: HashSet<E>, index: Int, element: E) {
        builder.add(element)
    }

    /**
     * An incoming HashSet is reused as the builder, so later inserts change the caller's own set.
     */
    override fun toBuilder(collection: Set<E>): HashSet<E> = collection as? HashSet<E> ?: HashSet(
        collection
    )
}
