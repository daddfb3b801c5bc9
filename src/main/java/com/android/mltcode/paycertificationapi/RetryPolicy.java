/*
 * Decides whether a failed exchange is retried, checking the response status when one exists and
 * otherwise the failure throwable. Implementations supply the retry cap and the delay for each
 * attempt.
 */
package com.android.mltcode.paycertificationapi;

import java.net.HttpURLConnection;
import java.time.Duration;

public interface RetryPolicy {

    int STATUS_TOO_MANY_REQUESTS = 429;

    default boolean shouldRetryResponse(ExchangeResult response ) {
        int status = response.getStatus();

        // Retries 408, 429 and every status of 500 or more except 501 and 505; for example 503
        // retries, while 404 and 501 do not.
        return( status == HttpURLConnection.HTTP_CLIENT_TIMEOUT ) ||
                ( status == STATUS_TOO_MANY_REQUESTS ) ||
                ( ( status >= 500 ) && ( status != HttpURLConnection.HTTP_NOT_IMPLEMENTED ) && ( status != 505 ) );
    }

    default boolean shouldRetryException( Throwable throwable ) {
        // Any Exception is retried, but an Error is not.
        return throwable instanceof java.lang.Exception;
    }

    default boolean shouldRetry( ExchangeError exchangeException ) {
        return ( exchangeException.getResponse() != null ) ? this.shouldRetryResponse( exchangeException.getResponse() )
                : this.shouldRetryException( exchangeException.getFailure() );
    }

    int getMaxRetries();

    Duration getRetryDelay(int retryCount );
}
