/*
 * Holds shared dispatch state: listener lists keyed by com.bytedance.u.nr.fx values, a string
 * property map, four copy-on-write object lists and an optional default handler. Getters hand out
 * the live collections, so callers' changes show up here.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    /**
     * HashMap lookup, so getHandlers returns null for a key with no entry.
     */
    public Map<com.bytedance.u.nr.fx, List<Listener>> handlersByKey = new HashMap<>();
    public Map<String, String> properties = new HashMap<>();
    /**
     * Copy-on-write lists let iterators see a snapshot while other code adds or removes entries.
     */
    public final List<Object> observers = new CopyOnWriteArrayList<>();
    public final List<Object> callbacks = new CopyOnWriteArrayList<>();
    public final List<Object> tasks = new CopyOnWriteArrayList<>();
    public final List<Object> events = new CopyOnWriteArrayList<>();
    public EventHandler defaultHandler;

    public EventDispatcher() {
        this.defaultHandler = null;
    }

    public void putProperties(Map<? extends String, ? extends String> properties) {
        // Entries whose keys already exist are overwritten by the incoming values.
        this.properties.putAll(properties);
    }

    @Nullable
    public EventHandler getDefaultHandler() {
        return this.defaultHandler;
    }

    public Map<String, String> getProperties() {
        return this.properties;
    }

    public void setDefaultHandler(EventHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @NonNull
    public List<Object> getEvents() {
        return this.events;
    }

    @Nullable
    public List<Listener> getHandlers(com.bytedance.u.nr.fx key) {
        return this.handlersByKey.get(key);
    }

    @NonNull
    public List<Object> getCallbacks() {
        return this.callbacks;
    }
}
