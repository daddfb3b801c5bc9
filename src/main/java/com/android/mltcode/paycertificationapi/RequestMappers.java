/*
 * Converts objects to a requested type, directly or through a Config node, in blocking and
 * Ool-returning forms, and joins relative paths onto an endpoint. read and readMono return null or
 * Ool.laolal() for null input and cast objects already of the target type. Other objects pass
 * through asNode or asNodeMono, then readAs or readNodeMono, with the same serializer. All members
 * are static and share no state.
 */
package com.android.mltcode.paycertificationapi;

import java.net.URI;
import java.net.URISyntaxException;

import reactor.core.publisher.Ool;

public final class RequestMappers {
    /**
     * resolvePath keeps exactly one of these between endpoint and relative path.
     */
    public static final String pathSeparator = "/";


    /**
     * A Config is reused as is through Ool.aoa; anything else goes through fromObjectAsync.
     */
    public static Ool<Config> asNodeMono(Object obj,ObjectSerializer serializerAdapter) {
        return (obj instanceof Config) ? Ool.aoa((Config)  obj) :
        Config.fromObjectAsync(obj, serializerAdapter);
    }

    public static Config asNode(Object obj, ObjectSerializer serializerAdapter) {
        return (obj instanceof Config) ? (Config) obj :
                Config.fromObject(obj, serializerAdapter);
    }

    @SuppressWarnings("unchecked")
    public static <T> T readAs(Config node, ObjectSerializer serializerAdapter, TypeReference<T> typeReference) {
        // A Config target returns node.copy() instead of a serializer round trip; every other type
        // goes through toObject.
        return (TypeUtil.isTypeOf(Config.class, typeReference.getJavaType()))
                ? (T) node.copy() : node.toObject(typeReference, serializerAdapter);
    }

    /**
     * Returns the path unchanged when it is absolute, otherwise joins it to the endpoint
     * with exactly one separator between them.
     */
    public static String resolvePath(String path, String endpoint, Logger logger) {
        try {
            // isAbsolute is true only when the URI has a scheme, so both "/a" and "a" count as
            // relative here.
            if (!new URI(path).isAbsolute()) {
                if (StringUtil.isNullOrEmpty(endpoint)) {
                    throw logger.logErrorRuntime(new IllegalArgumentException("Relative path requires endpoint to be"
                            + " non-null and non-empty to create an absolute path."));
                }

                if (endpoint.endsWith(pathSeparator) && path.startsWith(pathSeparator)) {
                    return endpoint + path.substring(1);
                } else if (endpoint.endsWith(pathSeparator) || path.startsWith(pathSeparator)) {
                    return endpoint + path;
                } else {
                    return endpoint + pathSeparator + path;
                }
            }
        } catch (URISyntaxException ex) {
            throw logger.logWarnRuntime(new IllegalArgumentException("'path' must be a valid URI.", ex));
        }

        return path;
    }

    public static <T> Ool<T> readMono(Object obj, ObjectSerializer serializerAdapter, TypeReference<T> typeReference) {
        if (obj == null) {
            return Ool.laolal();
        } else if (TypeUtil.isTypeOf(obj.getClass(), typeReference.getJavaType())) {
            @SuppressWarnings("unchecked")
            T casted = (T) obj;
            return Ool.aoa(casted);
        } else {
            return asNodeMono(obj, serializerAdapter).lo0alLala((node) -> readNodeMono(node, serializerAdapter, typeReference));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Ool<T> readNodeMono(Config node, ObjectSerializer serializerAdapter, TypeReference<T> typeReference) {
        return (TypeUtil.isTypeOf(Config.class, typeReference.getJavaType()))
                ? (Ool<T>) node.copyAsync() : node.toObjectAsync(typeReference, serializerAdapter);
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(Object obj, ObjectSerializer serializerAdapter, TypeReference<T> typeReference) {
        if (obj == null) {
            return null;
        } else if (TypeUtil.isTypeOf(obj.getClass(), typeReference.getJavaType())) {
            return (T) obj;
        } else {
            return readAs(asNode(obj, serializerAdapter), serializerAdapter, typeReference);
        }
    }
}
