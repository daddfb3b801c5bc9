/*
 * Volley retry policy that counts attempts and grows the timeout by timeout times the multiplier
 * on every retry, rethrowing the error once the count passes maxRetries. With the defaults the
 * first retry gives 5000 ms and continues; the second gives 10000 ms with count 2 and throws.
 */
package com.android.mltcode.paycertificationapi;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * HTTP 请求重试策略
 *
 * 按退避倍数增长超时的重试机制:
 * - 默认超时: 2500ms (2.5秒)
 * - 默认重试: 1次
 * - 默认退避倍数: 1.0f
 */
public class VolleyRetryPolicy implements RetryPolicy {

    /** 当前超时时间(ms) */
    public int currentTimeout;

    /** 当前重试次数 */
    public int currentRetries;

    /** 最大重试次数 */
    public final int maxRetries;

    /** 退避乘数 */
    public final float backoffMultiplier;

    /** 默认超时时间 (2500ms = 2.5秒) */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /** 默认重试次数 */
    public static final int DEFAULT_MAX_RETRIES = 1;

    /** 默认退避乘数 */
    public static final float DEFAULT_BACKOFF_MULT = 1.0f;

    /**
     * 默认构造函数
     */
    public VolleyRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    /**
     * 全参数构造函数
     */
    public VolleyRetryPolicy(int currentTimeout, int maxRetries, float backoffMultiplier) {
        this.currentTimeout = currentTimeout;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    public boolean hasAttemptRemaining() {
        // A count equal to maxRetries still passes; with maxRetries 0 the first retry throws.
        return currentRetries <= maxRetries;
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        currentRetries++;

        // 按退避倍数增长超时时间
        currentTimeout += (int) (currentTimeout * backoffMultiplier);

        // 检查是否还可以重试
        if (!hasAttemptRemaining()) {
            throw volleyError;
        }
    }
}
