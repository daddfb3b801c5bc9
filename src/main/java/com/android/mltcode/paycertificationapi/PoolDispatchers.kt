package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext

/** Creates dispatchers that run their coroutines on a pool of threads of their own. */
@OptIn(DelicateCoroutinesApi::class)
object PoolDispatchers {
    /** [nThreads] threads named after [name]; the caller closes the dispatcher when done. */
    @JvmStatic
    fun create(nThreads: Int, name: String): ExecutorCoroutineDispatcher = newFixedThreadPoolContext(nThreads, name)
}

/** Creates dispatchers that run their coroutines on one thread of their own. */
object NamedDispatchers {
    /** One thread named [name]; the caller closes the dispatcher when done. */
    @JvmStatic
    fun create(name: String): ExecutorCoroutineDispatcher = PoolDispatchers.create(1, name)
}
