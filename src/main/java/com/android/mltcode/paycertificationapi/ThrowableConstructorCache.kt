/*
 * Caches, for each exception class, a function that builds a new Throwable of that class from a
 * given cause. Because it is keyed by a ClassValue, the constructor lookup is done on first
 * request and reused afterwards.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.internal.createConstructor

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
private object ThrowableConstructorCache : ConstructorCache() {
    private val cache = object : ClassValue<(Throwable) -> Throwable?>() {
        // Called by ClassValue on the first get for a class; the result stays tied to that class.
        override fun computeValue(type: Class<*>?): (Throwable) -> Throwable? {
            @Suppress("UNCHECKED_CAST")
            return createConstructor(type as Class<out Throwable>)
        }
    }

    override fun getExceptionConstructor(baseClass: Class<out Throwable?>): (Throwable) -> Throwable? {
        return cache.get(baseClass)
    }
}
