/*
 * Static factories for coroutine dispatchers: newNamedDispatcher passes the name to
 * NamedDispatchers.create, and newDispatcher passes the count and name to PoolDispatchers.create,
 * returning their results unchanged.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class DispatchersKt {
    @Experimental
    @NonNull2
    @LimitedUseApi
    public static final ExecutorCoroutineDispatcher newNamedDispatcher(@NonNull2 String str) {
        return NamedDispatchers.create(str);
    }

    @Experimental
    @NonNull2
    public static final ExecutorCoroutineDispatcher newDispatcher(int i, @NonNull2 String str) {
        return PoolDispatchers.create(i, str);
    }
}
