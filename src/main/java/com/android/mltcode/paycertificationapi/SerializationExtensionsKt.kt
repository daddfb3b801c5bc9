package com.android.mltcode.paycertificationapi

import kotlinx.serialization.serializer

/**
 * Extension function for Resolver to encode objects to strings.
 */
inline fun <reified T : Any> Resolver.encodeToJsonString(value: T): String = resolveKey(
    strategy = serializersModule.serializer(),
    key = value
)

/**
 * T is taken from the call site. The string must have been produced for the same type, or decoding
 * fails.
 */
inline fun <reified T> Resolver.decodeFromJsonString(string: String): T =
    resolveValue(serializersModule.serializer(), string)

/**
 * This is the binary form. The bytes only round-trip through decodeFromBytes with the same T.
 */
inline fun <reified T> SerializationBridge.encodeToBytes(value: T): ByteArray =
    encode(serializersModule.serializer(), value)

/**
 * This is the inverse of encodeToBytes. The serializer comes from serializersModule for the
 * reified T.
 */
inline fun <reified T> SerializationBridge.decodeFromBytes(bytes: ByteArray): T =
    decode(serializersModule.serializer(), bytes)

/** Hex encode + serialize in one call, output is lowercase hex. */
inline fun <reified T> SerializationBridge.encodeToHexString(value: T): String =
    encodeToHexString(serializersModule.serializer(), value)

/** Hex encode + serialize with an explicit serializer. */
fun <T> SerializationBridge.encodeToHexString(
    serializer: SerializationStrategy<T>,
    value: T
): String = HexConverter.toHexString(encode(serializer, value), true)

/** Inverse of [encodeToHexString] — hex decode + deserialize in one call. */
inline fun <reified T> SerializationBridge.decodeFromHexString(hex: String): T =
    decodeFromHexString(serializersModule.serializer(), hex)

/** Hex decode + deserialize with an explicit strategy. */
fun <T> SerializationBridge.decodeFromHexString(
    deserializer: DeserializationStrategy<T>,
    hex: String
): T = decode(deserializer, HexConverter.parseHexString(hex))
