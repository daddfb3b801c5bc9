/*
 * Bridges Volley's asynchronous listeners to a blocking Future. Pass one instance as both the
 * response and error listener, and optionally attach the request with setRequest so cancel can
 * work, then call get. onResponse and onErrorResponse store the outcome and call notifyAll under
 * the instance lock, which wakes awaitResult from wait(). Completion means one of three things:
 * done is set for success, error is non-null for failure, or the attached request was canceled.
 */
package com.android.mltcode.paycertificationapi;

import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A Future that represents a Volley request.
 *
 * Used by providing as your response and error listeners.
 *
 * @param <T> The type of parsed response this future expects.
 */
public class RequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {

    public T result; //请求响应的JavaBean
    public VolleyError error; //异常对象
    public Request<?> request;
    /**
     * Set only by onResponse; success is tracked apart from result because a parsed response may
     * itself be null.
     */
    public boolean done = false;

    /**
     * 创建一个RequestFuture
     */
    public static <E> RequestFuture<E> create() {
        return new RequestFuture<E>();
    }

    public void setRequest(Request<?> request) {
        this.request = request;
    }

    /**
     * Returns true only when an attached request was still pending; mayInterruptIfRunning is
     * ignored.
     */
    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        //未设置请求直接返回false
        if (request == null) return false;
        //未完成(响应/异常)时取消请求
        if (!isDone()) {
            //取消请求
            request.cancel();
            return true;
        }
        //请求完成直接返回false
        return false;
    }

    @Override
    public boolean isCancelled() {
        if (request == null) return false;
        return request.isCanceled(); //取消状态
    }

    @Override
    public synchronized boolean isDone() {
        // A failed or canceled request counts as done even though done stays false; awaitResult
        // tells these cases apart afterwards.
        return done || error != null || isCancelled();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return awaitResult(null);
        } catch (TimeoutException e) {
            // get() does not declare TimeoutException, so it is wrapped in an unchecked
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The conversion truncates: 1500 microseconds becomes 1 ms, and anything under 1 ms
        // becomes 0, which skips waiting entirely.
        return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    public final synchronized T awaitResult(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        // 已有异常
        if (error != null) {
            throw new ExecutionException(error);
        }
        // 已完成，返回响应对象
        if (done) {
            return result;
        }

        if (timeoutMs == null) {
            // RequestFuture 等待/阻塞
            while (!isDone()) {
                // wait releases the lock so the listener callbacks can enter; the loop re-checks
                // isDone to absorb spurious wakeups.
                wait(0);
            }
        } else if (timeoutMs > 0) {
            // RequestFuture 等待/阻塞 - 超时间
            long now = SystemClock.uptimeMillis();
            // uptimeMillis keeps wall-clock changes from moving the deadline; e.g. timeoutMs 5000
            // at uptime 1000 gives end 6000, and each wakeup waits only the remaining end - now.
            long end = now + timeoutMs;
            while (!isDone() && now < end) {
                wait(end - now);
                now = SystemClock.uptimeMillis();
            }
        }
        // 完成
        if (error != null) {
            throw new ExecutionException(error);
        }

        // Reached without success or error when the deadline passed, when timeoutMs was zero or
        // negative, or when the request was canceled.
        if (!done) {
            throw new TimeoutException();
        }

        return result;
    }

    @Override
    public synchronized void onResponse(T response) {
        done = true;
        result = response;
        notifyAll(); //唤醒阻塞
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        this.error = error;
        notifyAll(); //唤醒阻塞
    }
}
