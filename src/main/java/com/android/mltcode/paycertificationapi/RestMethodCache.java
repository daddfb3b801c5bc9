/*
 * Keeps one cache per service interface class, holding its required host and service name
 * annotation values. Each cache also holds a RestMethodDefinition per interface method, built
 * lazily. Callers go through forClass, which reads and checks the annotations once per class, then
 * call getMethodDefinition for each method. Both levels are concurrent maps, so lookups may come
 * from several threads.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.implementation.http.rest.MissingRequiredAnnotationException;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache for {@link RestMethodDefinition}s, kept per service interface {@link Class}. Once a
 * {@code RestMethodDefinition} is created it is preserved until the cache is cleared.
 */
public final class RestMethodCache {

    /**
     * Static and shared by every caller; entries stay until the size limit empties the map.
     */
    public static final Map<Class<?>, RestMethodCache> CACHE = new ConcurrentHashMap<>();

    public final Map<Method, RestMethodDefinition> methodCache = new ConcurrentHashMap<>();
    public final String annotationValue;
    public final String annotationName;

    /**
     * Returns the cached {@code RestMethodCache} for the provided {@code classType}, creating it if needed.
     *
     * @param classType The class from which to create the {@code RestMethodCache}.
     * @return A {@code RestMethodCache} for the {@code classType}.
     * @throws MissingRequiredAnnotationException If the {@code classType} doesn't have a {@link ServiceHost}
     *                                            annotation with a value, or a {@link ServiceName} annotation
     *                                            with a name.
     */

    public static RestMethodCache forClass(Class<?> classType) {
        // Limit the cache to 10K entries.
        if (CACHE.size() >= 10_000) {
            // The whole map is emptied rather than single entries evicted, so every class is
            // rebuilt on next use. Because the size check and the clear are separate steps, the
            // limit is approximate under concurrent calls.
            CACHE.clear();
        }

        // If the constructor throws for a missing annotation, computeIfAbsent records no entry, so
        // the next call for that class tries again.
        return CACHE.computeIfAbsent(classType, RestMethodCache::new);
    }

    /**
     * Creates a new {@code RestMethodCache} that extracts the {@code @ServiceHost} and
     * {@code @ServiceName} annotation values from the service interface {@code classType}.
     *
     * @param classType The service interface class to read the annotation values from.
     * @throws MissingRequiredAnnotationException If {@code classType} is missing either {@code @ServiceHost} or
     *                                            {@code @ServiceName} annotations.
     */
    public RestMethodCache(Class<?> classType) {
        ServiceHost hostAnnotation = classType.getAnnotation(ServiceHost.class);
        // Host is checked before the name, so a class missing both reports ServiceHost; an empty
        // value counts as missing.
        if (hostAnnotation == null || hostAnnotation.value().isEmpty()) {
            throw new MissingRequiredAnnotationException(ServiceHost.class, classType);
        }
        this.annotationValue = hostAnnotation.value();

        ServiceName proxyAnnotation = classType.getAnnotation(ServiceName.class);
        if (proxyAnnotation == null || proxyAnnotation.name().isEmpty()) {
            throw new MissingRequiredAnnotationException(ServiceName.class, classType);
        }
        this.annotationName = proxyAnnotation.name();
    }

    /**
     * Gets the cached value of {@code @ServiceName name()}.
     *
     * @return The cached value of {@code @ServiceName name()}.
     */

    public String getAnnotationName() {
        return annotationName;
    }

    /**
     * Gets the cached value of {@code @ServiceHost value()}.
     *
     * @return The cached value of {@code @ServiceHost value()}.
     */

    public String getAnnotationValue() {
        return annotationValue;
    }

    /**
     * Returns the {@code RestMethodDefinition} for the given {@link Method}, creating and caching it
     * on first use.
     *
     * @param method Method from the service interface.
     * @return The {@code RestMethodDefinition} for the {@code method}.
     */

    public RestMethodDefinition getMethodDefinition(Method method) {
        // Each definition is built once per Method with this cache passed in, and later calls for
        // the same Method reuse it.
        return methodCache.computeIfAbsent(method, k -> new RestMethodDefinition(this, k));
    }
}
