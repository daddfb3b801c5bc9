/*
 * Holds one segment of a buffered channel's cell storage, where each slot pairs an element with a
 * state in one atomic array that the channel reads and swaps through the accessors. When a waiter
 * is cancelled, the segment moves the slot to a marker state by compare-and-set and drops the
 * element. It then reports the cleaned slot and, for senders, passes the element to the channel's
 * undelivered-element handler.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Ol
import kotlinx.coroutines.channels.Oo00aa
import kotlinx.coroutines.channels.O0aoO
import kotlinx.coroutines.channels.OLlO
import kotlinx.coroutines.channels.OaO
import kotlinx.coroutines.channels.la
import kotlinx.coroutines.channels.oaooOol
import kotlinx.coroutines.internal.Ol as callOnUndeliveredElement

class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, val channelOrNull: BufferedChannel<E>?, segmentSize: Int) : Segment<ChannelSegment<E>>(id, prev, segmentSize) {
	val channel: BufferedChannel<E>
		get() = this.channelOrNull!!
	// Slot i keeps its element at index i * 2 and its state at index i * 2 + 1
	val cells = AtomicReferenceArray<Any?>(Ol * 2)
	
	@Suppress("UNCHECKED_CAST")
	fun getElement(index: Int): E = cells[index * 2] as E
	
	fun retrieveElement(index: Int): E {
		// The element is read before the slot is cleared, so the caller still gets it.
		val elem = getElement(index)
		clearSlot(index)
		return elem
	}
	
	override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
		// An index at or above Ol marks a waiting sender, so Ol + 3 refers to slot 3.
		val isWaiterForSender = index >= Ol
		val i = if (isWaiterForSender) index - Ol else index
		val elem = getElement(i)
		while (true) {
			val state = getState(i)
			when {
				// If another thread changed the state first, the compare-and-set fails and the
				// loop reads the state again.
				state is Waiter || state is WaiterEB -> {
					if (this.compareAndSetState(i, state, if (isWaiterForSender) oaooOol() else Oo00aa())) {
						clearSlot(i)
						notifyCleaned(i, !isWaiterForSender)
						if (isWaiterForSender) {
							channel.Oa?.callOnUndeliveredElement(elem, context)
						}
						return
					}
				}
				
				state === oaooOol() || state === Oo00aa() -> {
					clearSlot(i)
					if (isWaiterForSender) {
						channel.Oa?.callOnUndeliveredElement(elem, context)
					}
					return
				}
				
				// The states O0aoO and la make the loop spin until the state changes.
				state === O0aoO() -> continue
				
				state === la() -> continue
				
				state === OaO() || state === OaO || state === OLlO() -> return
				
				else -> error("unexpected state: $state")
			}
		}
	}
	
	fun setElement(index: Int, value: Any?) = cells.set(index * 2, value)
	fun getState(index: Int): Any? = cells[index * 2 + 1]
	fun setState(index: Int, value: Any?) = cells.set(index * 2 + 1, value)
	fun getAndSetState(index: Int, value: Any?): Any? = cells.getAndSet(index * 2 + 1, value)
	fun compareAndSetState(index: Int, expect: Any?, update: Any?) = cells.compareAndSet(index * 2 + 1, expect, update)
	fun clearSlot(index: Int) = this.setElement(index, null)
	fun putElement(index: Int, element: E) = this.setElement(index, element)
	override fun numberOfSlots(): Int = Ol
	
	fun notifyCleaned(index: Int, isReceiver: Boolean) {
		// Only the receiver case reports to the channel, using the index across all segments, so
		// id 2 and index 5 give 2 * Ol + 5.
		if (isReceiver) channel.OLalO00o(id * Ol + index)
		onSlotCleaned()
	}
}
