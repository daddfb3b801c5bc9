/*
 * Defers the choice of serializer until encoding or decoding time. It looks up the class in the
 * encoder's or decoder's SerializersModule. If the module has no match, it uses
 * fallbackSerializer, and otherwise it fails. The descriptor has CONTEXTUAL kind and is bound to
 * the class through withContext.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass

@ExperimentalSerializationApi
internal class ContextualSerializer<T : Any>(
    private val serializableClass: KClass<T>,
    private val fallbackSerializer: KSerializer<T>?,
    typeArgumentsSerializers: Array<KSerializer<*>>
) : KSerializer<T> {

    private val typeArgumentsSerializers: List<KSerializer<*>> = typeArgumentsSerializers.asList()

    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", SerialKind.CONTEXTUAL) {
            // Annotations are taken from the fallback serializer's descriptor, if there is one
            val fallbackDescriptor = fallbackSerializer?.descriptor
            annotations = fallbackDescriptor?.annotations ?: emptyList()
        }.withContext(serializableClass)


    /**
     * No fallback and no type arguments, so lookup fails unless the module registers the class.
     */
    constructor(serializableClass: KClass<T>) : this(
        serializableClass,
        fallbackSerializer = null,
        EmptyArrays.EMPTY_SERIALIZERS
    )

    override fun serialize(encoder: Encoder, value: T) {
        val actualSerializer = resolveSerializer(encoder.serializersModule)
        encoder.encodeSerializableValue(actualSerializer, value)
    }

    override fun deserialize(decoder: Decoder): T {
        val actualSerializer = resolveSerializer(decoder.serializersModule)
        return decoder.decodeSerializableValue(actualSerializer)
    }

    private fun resolveSerializer(module: SerializersModule): KSerializer<T> {
        // The module's contextual entry wins over the fallback; with neither,
        // throwMissingSerializer ends the call.
        return module.getContextual(serializableClass, typeArgumentsSerializers) ?: fallbackSerializer
        ?: SerializerErrors.throwMissingSerializer(serializableClass)
    }
}
