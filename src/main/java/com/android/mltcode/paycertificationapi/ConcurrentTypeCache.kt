/*
 * Memoizes compute results for each class and list of type arguments, keeping one entry per class
 * and storing its results under the wrapped type list.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

class ConcurrentTypeCache<T>(
    private val compute: (KClass<Any>, List<KType>) -> rv0<T>
) : k13<T> {

    private val cache = ConcurrentHashMap<Class<out Any>, TypeCacheEntry<T>>()

    override fun get(key: KClass<Any>, types: List<KType>): Result<rv0<T>> {
        val entry = cache.getOrPut(key.java) { TypeCacheEntry() }
        val typeKeys = types.map(::TypeKey)
        // runCatching keeps a thrown exception as a failed Result, so later lookups with the same
        // key get that failure back without calling compute again.
        return entry.results.getOrPut(typeKeys) { runCatching { compute(key, types) } }
    }
}
