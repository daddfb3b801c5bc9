package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Method;

/**
 * One method of a service interface, with the cache of its interface's host and name.
 */
public final class RestMethodDefinition {
    public final RestMethodCache serviceCache;
    public final Method method;

    public RestMethodDefinition(RestMethodCache serviceCache, Method method) {
        this.serviceCache = serviceCache;
        this.method = method;
    }
}
