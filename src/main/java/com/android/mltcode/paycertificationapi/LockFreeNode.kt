/*
 * Builds a doubly linked chain of nodes whose links are changed through compare-and-set or atomic
 * set on two volatile fields. A shared closed marker can permanently end the next link. Subclasses
 * decide when a node counts as removed, and remove splices around runs of removed nodes, retrying
 * while either neighbour is itself removed.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LockFreeNode<N : LockFreeNode<N>>(prev: N?) {

    companion object {
        // The field names are looked up reflectively
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_next\$volatile") as AtomicReferenceFieldUpdater<LockFreeNode<*>, Any?>
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_prev\$volatile") as AtomicReferenceFieldUpdater<LockFreeNode<*>, Any?>
    }

    /**
     * Holds the following node, the closed marker, or null while unlinked. Renaming this field
     * breaks the updater lookup when the class is loaded.
     */
    @Volatile
    private var `_next$volatile`: Any? = null
    @Volatile
    private var `_prev$volatile`: Any? = prev

    private fun updateAtomically(o: LockFreeNode<*>, atomicReferenceFieldUpdater: AtomicReferenceFieldUpdater<LockFreeNode<*>, Any>, function: Function1<Any, Any>) {
        var o1: Any
        do {
            o1 = atomicReferenceFieldUpdater.get(o)
        } while (!atomicReferenceFieldUpdater.compareAndSet(o, o1, function.invoke(o1)))
    }

    // Raw next reference, which may be the closed marker
    fun getNext(): Any? {
        return NEXT_UPDATER.get(this)
    }

    fun getPrevRaw(): Any? {
        return `_prev$volatile`
    }

    fun setPrevRaw(obj: Any?) {
        `_prev$volatile` = obj
    }

    fun getNextRaw(): Any? {
        return `_next$volatile`
    }

    fun setNextRaw(obj: Any?) {
        `_next$volatile` = obj
    }

    @Suppress("UNCHECKED_CAST")
    fun getPrev(): N? {
        return PREV_UPDATER.get(this) as N?
    }

    @Suppress("UNCHECKED_CAST")
    fun getNextOrNull(): N? {
        val next = getNext()
        // The comparison is by reference against the shared marker, so a closed node reads as the
        // tail.
        if (next === ClosedSentinel.getClosed()) {
            return null
        }
        return next as N?

    }

    @Suppress("UNCHECKED_CAST")
    fun getNextOrThrow(function0: Function0<Nothing>): N? {
        val next = getNext()
        if (next === ClosedSentinel.getClosed()) {
            // function0 returns Nothing, so this call must throw and never falls through to the
            // cast.
            function0()
        }
        return next as N?

    }

    abstract val isRemoved: Boolean

    val isTail: Boolean
        get() = getNextOrNull() == null

    @Suppress("UNCHECKED_CAST")
    fun findNextAlive(): N? {
        var current = getPrev()
        while (current != null && current.isRemoved) {
            current = PREV_UPDATER.get(current) as N?
        }
        return current
    }

    /**
     * Follows next links and returns a removed node if it has no successor, so the tail is never
     * skipped. The !! throws when this node is itself the tail, a case remove rules out first.
     */
    fun findPrevAlive(): N {
        var current = getNextOrNull()
        while (true) {
            if (current!!.isRemoved) {
                val next = current.getNextOrNull()
                if (next != null) {
                    current = next
                } else {
                    return current
                }
            } else {
                return current
            }
        }
    }

    fun remove() {
        if (isTail) {
            return
        }
        while (true) {
            val findNextAlive = findNextAlive()
            val findPrevAlive = findPrevAlive()
            val atomicReferenceFieldUpdater = PREV_UPDATER
            while (true) {
                // Points the next-side node back at the prev-side node, but leaves the link null
                // if clearPrev already emptied it.
                val current = atomicReferenceFieldUpdater.get(findPrevAlive)
                var newValue: Any? = findNextAlive
                if (current == null) {
                    newValue = null
                }
                if (atomicReferenceFieldUpdater.compareAndSet(findPrevAlive, current, newValue)) {
                    break
                }
            }
            if (findNextAlive != null) {
                NEXT_UPDATER.set(findNextAlive, findPrevAlive)
            }
            // Loops again if a neighbour was removed meanwhile, until the prev side is live and
            // the next side is live or the tail.
            if ((findPrevAlive.isRemoved && !findPrevAlive.isTail) || (findNextAlive != null && findNextAlive.isRemoved)) {
            } else {
                return
            }
        }
    }

    fun setNextIfNull(lockFreeNode: N): Boolean {
        return NEXT_UPDATER.compareAndSet(this, null as Any?, lockFreeNode)
    }

    fun clearPrev() {
        PREV_UPDATER.set(this, null)
    }

    /**
     * Fails if a successor is already linked or the node is already closed; once it succeeds,
     * setNextIfNull always fails.
     */
    fun tryCloseNext(): Boolean {
        return NEXT_UPDATER.compareAndSet(this, null as Any?, ClosedSentinel.getClosed())
    }
}
