package com.android.mltcode.paycertificationapi

/**
 * A read-only map over [map] that gives a value for keys it lacks.
 */
internal interface DefaultValueMap<K, V> : Map<K, V> {
    val map: Map<K, V>

    fun getValueOrDefault(key: K): V
}
