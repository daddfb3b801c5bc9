package com.android.mltcode.paycertificationapi

import android.os.Handler
import android.os.Looper
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus: objects register, and each of their @Subscribe(tag = ...) methods receives
 * the data posted under its tag, on the main thread. A sticky post is also kept, and handed to
 * subscribers of its tag that register later.
 */
class EventBus {
    private class Subscription(val target: Any, val method: Method, val tag: String)

    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    private val sticky = LinkedHashMap<String, Any>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun register(target: Any) {
        if (subscriptions.any { it.target === target }) return
        val found = subscribedMethods(target.javaClass).map { Subscription(target, it, it.getAnnotation(Subscribe::class.java)!!.tag) }
        subscriptions.addAll(found)
        val stickyEvents = synchronized(sticky) { sticky.toList() }
        for ((tag, data) in stickyEvents) {
            found.filter { it.tag == tag }.forEach { deliver(it, data) }
        }
    }

    fun unregister(target: Any) {
        subscriptions.removeAll { it.target === target }
    }

    fun isRegistered(target: Any): Boolean = subscriptions.any { it.target === target }

    /** Hands [data] to every subscriber of [tag] whose parameter takes it. */
    fun post(data: Any, tag: String) {
        subscriptions.filter { it.tag == tag }.forEach { deliver(it, data) }
    }

    fun postSticky(data: Any, tag: String) {
        synchronized(sticky) { sticky[tag] = data }
        post(data, tag)
    }

    fun removeStickyEvent(tag: String) {
        synchronized(sticky) { sticky.remove(tag) }
    }

    private fun deliver(subscription: Subscription, data: Any) {
        val type = boxed(subscription.method.parameterTypes[0])
        if (!type.isInstance(data)) return
        val call = Runnable {
            // Skipped when the target unregistered between the post and this run.
            if (subscriptions.contains(subscription)) subscription.method.invoke(subscription.target, data)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) call.run() else mainHandler.post(call)
    }

    private fun subscribedMethods(type: Class<*>): List<Method> {
        val methods = ArrayList<Method>()
        var c: Class<*>? = type
        while (c != null && c != Any::class.java) {
            for (m in c.declaredMethods) {
                if (m.isAnnotationPresent(Subscribe::class.java) && m.parameterTypes.size == 1 &&
                    methods.none { it.name == m.name && it.parameterTypes.contentEquals(m.parameterTypes) }
                ) {
                    m.isAccessible = true
                    methods.add(m)
                }
            }
            c = c.superclass
        }
        return methods
    }

    private fun boxed(type: Class<*>): Class<*> = if (type.isPrimitive) type.kotlin.javaObjectType else type

    companion object {
        private val bus by lazy { EventBus() }

        @JvmStatic
        fun getDefault(): EventBus = bus

        @JvmStatic
        fun getInstance(): EventBus = bus

        /** Posts [data] (NO_DATA when none is given) under [tag]. */
        @JvmStatic
        @JvmOverloads
        fun postEvent(tag: String, data: Any = NO_DATA) = bus.post(data, tag)

        @JvmStatic
        @JvmOverloads
        fun sendEvent(tag: String, data: Any = NO_DATA) = bus.post(data, tag)

        @JvmStatic
        fun postTagEvent(tag: String) = bus.post(NO_DATA, tag)

        @JvmStatic
        fun postEmptyEvent(tag: String) = bus.post(NO_DATA, tag)

        fun post(tag: String) = bus.post(NO_DATA, tag)

        fun register(target: Any) = bus.register(target)
    }
}

/** The same bus under the other names the app's files use. */
typealias EventHub = EventBus
typealias AppEvents = EventBus
typealias AppEventBus = EventBus
typealias EventNotifier = EventBus
