/*
 * Finds serializers for classes through four caches built by SerializerFactory, split by
 * nullability and by whether type arguments are given. Plain lookups try SerializerLookup first,
 * then fall back to a ClassSerializer for classes that isSerializableByKClass accepts. Nullable
 * variants wrap the serializer they find with PrimitiveKinds.nullable. Parametrized lookups first
 * resolve a serializer for each type argument against DefaultModule.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass
import kotlin.reflect.KType

// Caches of serializers per class, separately for nullable and parametrized lookups.
internal val serializerCache = SerializerFactory.cacheOf { findSerializer(it) }

private val nullableSerializerCache = SerializerFactory.cacheOf { findNullableSerializer(it) }

private val parametrizedSerializerCache = SerializerFactory.parametrizedCacheOf { clazz, types -> createParametrizedSerializer(clazz, types) }

private val nullableParametrizedSerializerCache = SerializerFactory.parametrizedCacheOf { clazz, types -> createNullableParametrizedSerializer(clazz, types) }

/**
 * The unchecked cast lets callers treat whichever cache's provider as KSerializer<Any?>.
 */
@Suppress("UNCHECKED_CAST")
internal fun serializerOrNull(clazz: KClass<Any>, isNullable: Boolean): KSerializer<Any?>? =
    if (!isNullable) serializerCache.getProvider(clazz) as KSerializer<Any?>? else nullableSerializerCache.getProvider(clazz) as KSerializer<Any?>?

internal fun parametrizedSerializer(clazz: KClass<Any>, types: List<KType>, isNullable: Boolean): Any {
    return if (!isNullable) {
        parametrizedSerializerCache.getResult(clazz, types)
    } else {
        nullableParametrizedSerializerCache.getResult(clazz, types)
    }

}

private fun findSerializer(clazz: KClass<*>): KSerializer<*>? {

    // A serializer from SerializerLookup wins; the class check runs only when that lookup returns
    // null.
    return SerializerLookup.lookupSerializer(clazz) ?: clazz.findSerializableClassSerializer()
}

internal fun KClass<*>.findSerializableClassSerializer(): ClassSerializer<out Any>? = if (isSerializableByKClass(this)) ClassSerializer(this) else null

private fun createParametrizedSerializer(clazz: KClass<*>, types: List<KType>): KSerializer<*>? {
    // The !! throws NullPointerException when serializersForTypes returns null.
    val serializers = SerializerLookup.serializersForTypes(DefaultModule.get(), types, true)!!
    // The lambda reads the first type argument's classifier, so types must be non-empty whenever
    // it is invoked.
    return SerializerLookup.buildParametrizedSerializer(clazz, serializers) { types[0].classifier }
}
private fun createNullableParametrizedSerializer(clazz: KClass<*>, types: List<KType>): KSerializer<*>? {
    val serializers = SerializerLookup.serializersForTypes(DefaultModule.get(), types, true)!!
    return SerializerLookup.buildParametrizedSerializer(clazz, serializers) { types[0].classifier }?.let { PrimitiveKinds.nullable(it) }
}

/**
 * A class with no plain serializer gets no nullable one either, since the null passes through.
 */
private fun findNullableSerializer(clazz: KClass<*>): KSerializer<*>? = findSerializer(clazz)?.let { PrimitiveKinds.nullable(it) }
