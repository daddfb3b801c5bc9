/*
 * Keeps one process-wide factory in a static field. setFactory must run before create, because
 * create calls provide on the field and throws NullPointerException while it is null.
 */
package com.android.mltcode.paycertificationapi;

public final class ProviderHolder {
    public static Factory factory;

    public static void setFactory(Factory provider) {
        factory = provider;
    }

    public static LazyResponse create(FilterChain chain) {
        return factory.provide(chain);
    }

    public interface Factory {
        LazyResponse provide(FilterChain chain);
    }
}
