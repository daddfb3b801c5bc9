/*
 * Immutable holder for a retry policy, timeout, context map and try count; the constructor stores
 * each argument as given and the getters return them unchanged.
 */
package com.android.mltcode.paycertificationapi;

import java.time.Duration;

public final class RetryConfig {
  public final ExchangeResult retryPolicy;
  public final Duration timeout;
  public final ChainedMap context;
  /**
   * Boxed Integer, so it can be null when no try count is supplied.
   */
  public final Integer tryCount;

  public RetryConfig(
      ExchangeResult retryPolicy, Duration timeout, ChainedMap context, Integer tryCount) {
    this.retryPolicy = retryPolicy;
    this.timeout = timeout;
    this.context = context;
    this.tryCount = tryCount;
  }

  public ExchangeResult getRetryPolicy() {
    return retryPolicy;
  }

  public Duration getTimeout() {
    return timeout;
  }

  public ChainedMap getContext() {
    return context;
  }

  public Integer getTryCount() {
    return tryCount;
  }
}
