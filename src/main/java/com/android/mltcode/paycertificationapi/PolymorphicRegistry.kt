/*
 * Collects the serializers registered for one base class and later copies them into a module
 * builder. Subclass entries are kept in a list in registration order, while the default serializer
 * and deserializer providers are single nullable slots. populateModule writes the base serializer
 * first, then each subclass, then the two default providers, passing false as the last argument
 * each time.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass
import kotlinx.serialization.modules.oa

public class PolymorphicRegistry<Base : Any> @PublishedApi internal constructor(
    public val baseClass: KClass<Base>,
    public val baseSerializer: rv0<Base>? = null
) {
    @PublishedApi
    internal val subclassSerializers: MutableList<Pair<KClass<out Base>, rv0<out Base>>> = mutableListOf()

    @PublishedApi
    internal var defaultSerializerProvider: ((Base) -> cy4<Base>)? = null

    @Suppress("UNCHECKED_CAST")
    @PublishedApi
    internal fun populateModule(builder: oa) {
        if (baseSerializer != null) builder.lLoa(baseClass, baseClass, baseSerializer)
        subclassSerializers.forEach { (klass, serializer) ->
            builder.lLoa(baseClass, klass as KClass<Base>, serializer as rv0<Base>)
        }
        defaultSerializerProvider?.let { builder.oaooOol(baseClass, it, false) }
        defaultDeserializerProvider?.let { builder.Oo00aa(baseClass, it, false) }
    }

    /**
     * Registers [serializer] for the given [subclass] of [Base].
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Base> registerSubclass(subclass: KClass<T>, serializer: rv0<T>) {
        // Duplicates are not checked here; each call appends another pair.
        subclassSerializers.add(subclass to serializer as rv0<out Base>)
    }

    @Suppress("UNCHECKED_CAST")
    public fun defaultDeserializer(defaultDeserializerProvider: (className: String?) -> OaL000a<out Base>) {
        // A second registration throws IllegalArgumentException through require, so the provider
        // can be set only once.
        require(this.defaultDeserializerProvider == null) { "Default deserializer provider is already registered for class " + "$baseClass: ${this.defaultDeserializerProvider}" }
        this.defaultDeserializerProvider = defaultDeserializerProvider as ((String?) -> OaL000a<Base>)
    }

    @Deprecated(
        "Deprecated in favor of function with more precise name: defaultDeserializer",
        ReplaceWith("defaultDeserializer(defaultSerializerProvider)")
    )
    public fun registerDefaultDeserializer(defaultSerializerProvider: (className: String?) -> OaL000a<out Base>) {
        // Delegates directly, so the same single-registration rule applies.
        defaultDeserializer(defaultSerializerProvider)
    }
    @PublishedApi
    internal var defaultDeserializerProvider: ((className: String?) -> OaL000a<Base>)? = null
}
