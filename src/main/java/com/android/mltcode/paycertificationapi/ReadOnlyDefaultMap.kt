/*
 * Read-only map wrapper that forwards every Map query, along with equality, hashing and toString,
 * to the wrapped map, and adds getValueOrDefault, which calls the default function only for keys
 * that are absent.
 */
package com.android.mltcode.paycertificationapi

internal class ReadOnlyDefaultMap<K, V>(map: Map<K, V>, default: (K) -> V) : DefaultValueMap<K, V> {

    private val default: (K) -> V = default

    // 键不存在时返回默认函数的结果
    override fun getValueOrDefault(key: K): V {
        val value = map[key]
        // A null value alone does not trigger the default, because a key can be present with a
        // null value; for {a=null}, key a gives null while key b gives default(b).
        if (value == null && !map.containsKey(key)) {
            return default(key)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun containsKey(key: K): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return map.containsValue(value)
    }

    override val entries: Set<Map.Entry<K, V>>
        get() = map.entries

    override fun get(key: K): V? {
        return map[key]
    }

    override val keys: Set<K>
        get() = map.keys

    override val values: Collection<V>
        get() = map.values

    override fun equals(other: Any?): Boolean {
        return map.equals(other)
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return map.toString()
    }

    override val map: Map<K, V> = map
}
