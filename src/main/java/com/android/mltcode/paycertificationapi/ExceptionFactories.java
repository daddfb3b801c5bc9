package com.android.mltcode.paycertificationapi;

import com.azure.core.exception.HttpResponseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility class that contains factories to be used in exception creation.
 */
public final class ExceptionFactories {
    /**
     * Keyed by exception class alone, so the first constructor argument type cached for a class is
     * used on every later lookup.
     */
    public static final Map<Class<? extends HttpResponseException>, ExceptionFactory> factoryCache
            = new ConcurrentHashMap<>();

    public static final Logger logger = new Logger(ExceptionFactories.class);

    /**
     * Creates a factory for the given exception class from its constructor taking
     * (String, ExchangeResult, cParamType).
     *
     * @param clazz The type of exception to be created.
     * @param cParamType The type of the third constructor argument.
     * @return A factory that can be used to create instances of {@code clazz}.
     */
    public static ExceptionFactory createFactory(Class<? extends HttpResponseException> clazz,
                                                 Class<?> cParamType) {
        try {
            return FactoryBuilder.build(clazz,
                    clazz.getConstructor(String.class, ExchangeResult.class, cParamType));
        } catch (Exception accessibleFail) {
            if (accessibleFail instanceof RuntimeException) {
                RuntimeException ex = (RuntimeException) accessibleFail;
                throw logger.logErrorRuntime(ex);
            }

            // Checked failures are wrapped so callers only ever see unchecked exceptions.
            throw logger.logErrorRuntime(new RuntimeException(accessibleFail));
        }
    }

    /**
     * Creates an exception through the given factory.
     *
     * @param factory The factory used to create the exception.
     * @param message The exception message.
     * @param exchange The exchange passed to the exception constructor.
     * @param exchangeResult The third argument passed to the exception constructor.
     * @param <T> Type of the created exception.
     * @return The created exception.
     */
    @SuppressWarnings("unchecked")
    public static <T extends HttpResponseException> T createException(ExceptionFactory factory,
                                                                      String message, ExchangeResult exchange,
                                                                      Object exchangeResult) {
        try {
            // The cast is unchecked because of erasure; a wrong T surfaces as a ClassCastException
            // at the caller's assignment.
            return (T) factory.create(message, exchange, exchangeResult);
        } catch (Exception actualException) {
            if (actualException instanceof RuntimeException) {
                throw logger.logErrorRuntime((RuntimeException) actualException);
            }
            // Checked failures keep the intended message, with the real cause attached.
            throw logger.logErrorRuntime(new IllegalStateException(message, actualException));
        }
    }

    /**
     * Returns the cached factory for the exception class, creating it on first use.
     */
    public ExceptionFactory getOrCreateFactory(Class<? extends HttpResponseException> exceptionClass, Class<?> soughtConstructorArgClass) {
        // If createFactory throws, nothing is cached and the next call tries again.
        return factoryCache.computeIfAbsent(exceptionClass, cls -> createFactory(cls, soughtConstructorArgClass));
    }

}
