package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** DispatcherHolder's IO dispatcher: runs on [Dispatchers.IO]'s pool, which [shutdown] stops. */
object IoScheduler : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    @OptIn(DelicateCoroutinesApi::class)
    fun shutdown() = Dispatchers.shutdown()
}

/** DispatcherHolder's unconfined dispatcher: like [Dispatchers.Unconfined], it runs a resumed coroutine in place. */
class UnconfinedDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = false

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Unconfined.dispatch(context, block)
}

/** Holds the unconfined dispatcher, made when DispatcherHolder.getUnconfined first reads it. */
object UnconfinedDispatcherHolder {
    @JvmField
    val dispatcher = UnconfinedDispatcher()
}
