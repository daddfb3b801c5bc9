package com.android.mltcode.paycertificationapi;

import com.azure.core.exception.HttpResponseException;

import java.lang.reflect.Constructor;

/**
 * Builds an ExceptionFactory that calls the given (message, response, value) constructor.
 */
public final class FactoryBuilder {
    public static ExceptionFactory build(Class<? extends HttpResponseException> clazz,
                                         Constructor<? extends HttpResponseException> constructor) {
        return (message, response, value) -> clazz.cast(constructor.newInstance(message, response, value));
    }
}
