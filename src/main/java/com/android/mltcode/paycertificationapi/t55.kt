package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object t55 {
    /** A buffered channel of [capacity] elements: oa offers one without suspending, lLoa reads them as a flow. */
    class Ol<E>(capacity: Int) {
        private val channel = Channel<E>(capacity)

        /** Offers [element]; dropped when the buffer is full. */
        fun oa(element: E): Boolean = channel.trySend(element).isSuccess

        fun lLoa(): Flow<E> = channel.receiveAsFlow()
    }
}
