/*
 * Declares lookup of a KSerializer by KClass key; containsKey returns false unless overridden.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Looks up serializers by [KClass] key.
 */
public interface ProviderRegistry<T : Any> {
    public fun getProvider(key: KClass<Any>): KSerializer<T>?

    public fun containsKey(key: KClass<*>): Boolean = false
}
