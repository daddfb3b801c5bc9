package com.android.mltcode.paycertificationapi;

import com.azure.core.util.CoreUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Persistent map data structure.
 *
 * <p>This data structure allows to add key/value pairs immutably.
 * Immutability means that the original data structure is unchanged, the new one is returned.
 * Actually, the map chains the pointer to previous one and the newly added value.
 */
public class ChainedMap {

    /**
     * Logs the IllegalArgumentException for a null key before with and find throw it.
     */
    public static final Logger EXCEPTION_FACTORY = new Logger(ChainedMap.class);

    // define non-null, non-modifiable empty array
    public static final ChainedMap[] EMPTY_ARRAY = new ChainedMap[0];

    // define non-null, non-modifiable empty instance
    public static final ChainedMap EMPTY = new ChainedMap(null, null, null, 0) {
        @Override
        public Map<Object, Object> toMap() {
            return Collections.emptyMap();
        }

        @Override
        public Optional<Object> find(Object key) {
            if (key == null) {
                throw EXCEPTION_FACTORY.logErrorRuntime(new IllegalArgumentException("key cannot be null"));
            }
            return Optional.empty();
        }

        // Overridden because the base entries() would write at index -1 when size is 0.
        @Override
        public ChainedMap[] entries() {
            return EMPTY_ARRAY;
        }
    };

    /**
     * Traversal stops at the first node whose size is 1, not at a null parent. A chain started
     * from EMPTY therefore never visits EMPTY.
     */
    public final ChainedMap parent;
    public final Object key;
    public final Object value;
    public final int size;
    /**
     * Filled on the first toMap call and returned unchanged afterwards.
     */
    public Map<Object, Object> cachedMap;

    /**
     * 构造
     *
     * @param parent 父节点
     * @param key    key
     * @param value  value
     * @param size   map的大小
     */
    public ChainedMap(ChainedMap parent, Object key, Object value, int size) {
        // Size is taken as given; it must equal the chain length down to the size-1 node, or
        // entries() misfills its array.
        this.parent = parent;
        this.key = key;
        this.value = value;
        this.size = size;
    }

    public ChainedMap(Object key, Object value) {
        this.parent = null;

        // Only the key is checked; a null value is allowed.
        Objects.requireNonNull(key, "'key' cannot be null.");

        this.key = key;
        this.value = value;
        this.size = 1;
    }

    /**
     * Converts the map to this linked list.
     *
     * @param map key value pairs
     * @return the new linked list.
     */
    public static ChainedMap fromMap(Map<Object, Object> map) {
        // Because null or empty input throws, the result is never null. A null key throws a
        // NullPointerException as the first entry, otherwise from with.
        if (CoreUtils.isNullOrEmpty(map)) {
            throw new IllegalArgumentException("Key value map cannot be null or empty");
        }

        ChainedMap ll = null;
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            if (ll == null) {
                ll = new ChainedMap(entry.getKey(), entry.getValue());
            } else {
                ll = ll.with(entry.getKey(), entry.getValue());
            }
        }

        return ll;
    }

    /**
     * Returns the key of this node.
     *
     * @return the key of this node.
     */
    public Object getKey() {
        return key;
    }

    /**
     * Returns the value of this node.
     *
     * @return the value of this node.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Returns the map representation of this linked list.
     *
     * @return the map representation.
     */
    public Map<Object, Object> toMap() {
        if (cachedMap != null) {
            return cachedMap;
        } else if (size == 1) {
            cachedMap = Collections.singletonMap(key, value);
            return cachedMap;
        }

        // Capacity fits size entries without a rehash at the 0.75 load factor, e.g. size 3 gives
        // 4.
        HashMap<Object, Object> map = new HashMap<>((int) Math.ceil(this.size / 0.75f));
        ChainedMap list = this;
        while (list != null) {
            if (list.key != null) {
                // The walk runs newest to oldest, so putIfAbsent keeps the latest value. Duplicate
                // keys make the map smaller than size.
                map.putIfAbsent(list.key, list.value);
            }
            if (list.size == 1) {
                break;
            }
            list = list.parent;
        }

        cachedMap = Collections.unmodifiableMap(map);
        return cachedMap;
    }

    /**
     * Add the key/value pair into the map returning the new data structure.<br/>
     * Generally {@code ll.with(k,v)} works the same as {@code ll.toMap().put(k,v)}, but
     * without original data structure loss.
     *
     * @param k The key for add.
     * @param v The value for add.
     * @return Data structure with new key/value pair attached to it.
     */
    public ChainedMap with(Object k, Object v) {
        if (k == null) {
            throw EXCEPTION_FACTORY.logErrorRuntime(new IllegalArgumentException("key cannot be null"));
        }
        // This node is left unchanged. Duplicate keys are not merged: size still grows, and the
        // new value shadows the old one.
        return new ChainedMap(this, k, v, size + 1);
    }

    /**
     * Finds the latest added key/value pair by the given key in the current data structure.
     *
     * @param key The key to find value for.
     * @return {@code Optional} with value mapped to the given key. If the key is not found, empty {@code Optional} returned.
     */
    public Optional<Object> find(Object key) {
        if (key == null) {
            throw EXCEPTION_FACTORY.logErrorRuntime(new IllegalArgumentException("key cannot be null"));
        }
        ChainedMap list = this;
        while (list != null) {
            // The newest match wins. A stored null value yields an empty Optional, the same as a
            // missing key.
            if (key.equals(list.key)) {
                return Optional.ofNullable(list.value);
            }
            if (list.size == 1) {
                return Optional.empty();
            }
            list = list.parent;
        }

        return Optional.empty();
    }

    /**
     * Returns an array of ALL the array entries.
     *
     * @return all array of the entries in the order they were added.
     */
    public ChainedMap[] entries() {
        // Every node appears, duplicates included.
        ChainedMap[] result = new ChainedMap[size];
        int i = size - 1;
        ChainedMap current = this;
        while (current != null) {
            // Filled from the end, so index 0 holds the first-added pair.
            result[i--] = current;
            if (current.size == 1) {
                break;
            }
            current = current.parent;
        }

        return result;
    }
}
