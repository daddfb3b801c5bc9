/*
 * Provides a flow whose collection simply runs a stored suspend block against the producer scope.
 * The channel-flow base class supplies the buffering, while create rebuilds the flow with fused
 * context, capacity and overflow settings so operators such as buffer or flowOn keep the same
 * block.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.android.mltcode.paycertificationapi

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

internal open class BlockChannelFlow<T>(
    private val block: suspend (ProducerScope<T>) -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Called for each collection; the block is expected to send its elements into scope, and
     * collection ends when it returns.
     */
    public override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
    }

    /**
     * Reuses the same block, so only the channel settings change between fused copies.
     */
    public override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = BlockChannelFlow(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
