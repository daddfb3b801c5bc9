/*
 * Helpers that build serializer modules: a module holding one contextual serializer, the empty
 * module, and a module built from a builder lambda. There are also builder extensions for
 * polymorphic registration and for contextual registration by reified type.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder

fun <T : Any> serializersModuleFor(kClass: KClass<T>, serializer: KSerializer<T>): SerializersModule =
    SerializersModuleBuilder().apply { contextual(kClass, serializer) }.build()

fun emptySerializersModule(): SerializersModule = EmptySerializersModule

/**
 * The reified type parameter supplies the class, so callers pass only the serializer.
 */
inline fun <reified T : Any> serializersModuleForType(serializer: KSerializer<T>): SerializersModule =
    serializersModuleFor(T::class, serializer)

fun buildSerializersModule(builderAction: SerializersModuleBuilder.() -> Unit): SerializersModule =
    SerializersModuleBuilder().apply(builderAction).build()

fun <Base : Any> SerializersModuleBuilder.polymorphic(
    baseClass: KClass<Base>,
    baseSerializer: KSerializer<Base>? = null,
    builderAction: PolymorphicRegistry<in Base>.() -> Unit = {}
) {
    // Subclasses registered inside builderAction are held in the registry and reach this builder
    // only when populateModule runs after the lambda.
    val builder = PolymorphicRegistry(baseClass, baseSerializer)
    builder.builderAction()
    builder.populateModule(this)
}

inline fun <reified T : Any> SerializersModuleBuilder.contextual(serializer: KSerializer<T>) {
    contextual(T::class, serializer)
}
