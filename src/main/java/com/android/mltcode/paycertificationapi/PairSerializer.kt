/*
 * Serializes a Pair as a two-element class named kotlin.Pair, with the key serializer handling
 * first and the value serializer handling second. It fits KeyValueSerializer by mapping key and
 * value to first and second, and it rebuilds the pair with toResult.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class PairSerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
) : KeyValueSerializer<K, V, Pair<K, V>>(keySerializer, valueSerializer) {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.Pair") {
            buildPairDescriptor(
                keySerializer,
                valueSerializer,
                this
            )
        }

    private fun buildPairDescriptor(
        keySerializer: KSerializer<*>,
        valueSerializer: KSerializer<*>,
        builder: SerialDescriptorBuilder,
    ) {
        // Elements are added in this order, so first has index 0 and second has index 1.
        builder.element("first", keySerializer.descriptor)
        builder.element("second", valueSerializer.descriptor)
    }

    override val Pair<K, V>.key: K get() = first
    override val Pair<K, V>.value: V get() = second
    override fun toResult(key: K, value: V): Pair<K, V> = key to value
}
