/*
 * Lazily calls three getters from ReflectionMethods on one target and stores each result, so later
 * calls skip the reflective invocation. invokeNoArgs turns any exception into null, and a null
 * result leaves the field empty, so the next call tries again. A stored NO_NAME or the
 * Object.hashCode Method is kept but returned as null, so such a result is not looked up again.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Method;

/** ReflectionMethodCache: caches values obtained by reflective calls on a target. */
public final class ReflectionMethodCache {
    public static final String NO_NAME = "!!NO_NAME!!";
    public static final Method HASH_CODE_METHOD = lookupHashCodeMethod();
    public final Object target;
    public String cachedName;
    public Method cachedNameMethod;
    public Method cachedOtherMethod;

    public ReflectionMethodCache(Object target) { this.target = target; }

    public static Object invokeNoArgs(Object target, Method method) {
        try { return method.invoke(target); }
        catch (Exception ignored) { return null; }
    }

    public static Method lookupHashCodeMethod() {
        try { return Object.class.getMethod("hashCode"); }
        catch (NoSuchMethodException e) { return null; }
    }

    public final String getName() {
        if (this.cachedName == null) {
            this.cachedName = (String) invokeNoArgs(this.target, ReflectionMethods.nameGetter);
        }
        String name = this.cachedName;
        // A reference check: only the NO_NAME object itself matches, not an equal string from
        // elsewhere.
        if (name == NO_NAME) return null;
        return name;
    }

    public final Method getNameMethod() {
        if (this.cachedNameMethod == null) {
            this.cachedNameMethod = (Method) invokeNoArgs(this.target, ReflectionMethods.nameMethodGetter);
        }
        Method m = this.cachedNameMethod;
        if (m == HASH_CODE_METHOD) return null;
        return m;
    }

    public final Method getOtherMethod() {
        if (this.cachedOtherMethod == null) {
            this.cachedOtherMethod = (Method) invokeNoArgs(this.target, ReflectionMethods.otherMethodGetter);
        }
        Method m = this.cachedOtherMethod;
        if (m == HASH_CODE_METHOD) return null;
        return m;
    }
}
