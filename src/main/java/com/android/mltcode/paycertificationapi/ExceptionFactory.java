package com.android.mltcode.paycertificationapi;

import com.azure.core.exception.HttpResponseException;

/**
 * Makes an exception of one class from a message, the response and a decoded value.
 */
public interface ExceptionFactory {
    HttpResponseException create(String message, ExchangeResult response, Object value) throws Exception;
}
