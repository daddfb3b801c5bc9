/*
 * Encodes and decodes a Map through a HashMap builder, using a map descriptor built from the key
 * and value descriptors. Decoding fills the builder entry by entry, and the finished HashMap is
 * returned as the map itself.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class HashMapSerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : AbstractMapSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = MapSerialDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun Map<K, V>.collectionSize(): Int = size

    override fun HashMap<K, V>.insert(idx: Int, key: K, value: V) {
        this[key] = value
    }

    /**
     * Counts each entry as two elements, a key and a value, so 3 entries give 6.
     */
    override fun HashMap<K, V>.builderSize(): Int = size * 2

    override fun builder(): HashMap<K, V> = HashMap()
    override fun Map<K, V>.iterator(): Iterator<Map.Entry<K, V>> = entries.iterator()

    /**
     * An existing HashMap is reused as the builder, so decoding into it changes that instance; any
     * other Map is copied first.
     */
    override fun Map<K, V>.toBuilder(): HashMap<K, V> = this as? HashMap<K, V> ?: HashMap(this)
    override fun HashMap<K, V>.checkCapacity(size: Int) {
        // no-op
    }

    override fun HashMap<K, V>.toResult(): Map<K, V> = this
}
