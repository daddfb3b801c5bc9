package com.android.mltcode.paycertificationapi;

import kotlin.Result;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

public final class DeferredUtilsKt {

    /**
     * 创建已用给定值完成的 Deferred
     * @param v 值
     * @return 已完成的 Deferred
     */
    @NonNull2
    public static final <T> CompletableDeferred<T> completed(T v) {
        // The deferred has a null parent and is completed before it is returned, so callers get a
        // value that is already available.
        DefaultDeferred<T> deferred = new DefaultDeferred<>(null);
        deferred.complete(v);
        return deferred;
    }

    /**
     * 创建 Deferred 对象
     * @param parent 父 Job，可为 null
     * @return 新创建的 Deferred {@link CompletableDeferred}
     */
    @NonNull2
    public static final <T> CompletableDeferred<T> createDeferred(@Nullable2 Job parent) {
        return new DefaultDeferred<>(parent);
    }

    /**
     * 用 Result 中的值或异常完成此 Deferred，返回 complete 或 completeExceptionally 的结果
     * @param result 将用于完成此 Deferred 的值或异常
     */
    public static final <T> boolean completeWithResult(
            @NonNull2 CompletableDeferred<T> completableDeferred, @NonNull2 Object result) {
        // A non-null exception completes exceptionally. Otherwise the raw result object is cast to
        // T unchecked.
        Throwable throwable = Result.exceptionOrNull_impl(result);
        return throwable == null ? completableDeferred.complete((T) result) : completableDeferred.completeExceptionally(throwable);
    }

    /**
     * When bit 0 of i is set, the job argument counts as omitted and becomes null. obj is ignored.
     */
    public static CompletableDeferred createDeferredDefault(Job job, int i, Object obj) {
        if ((i & 1) != 0) {
            job = null;
        }
        return createDeferred(job);
    }
}
