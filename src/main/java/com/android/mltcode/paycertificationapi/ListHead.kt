/*
 * Makes a node that acts as the head of a circular list: the list is empty when lLoa() returns the
 * head itself, and removing the head throws.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * The head of an intrusive linked list of [LockFreeLinkedListNode].
 */
open class ListHead : LockFreeLinkedListNode() {

    override fun loaL0aO0l(): LockFreeLinkedListNode? = null
    override fun l0o0loLL(): Boolean = false

    /**
     * Iterate over nodes in the list.
     */
    inline fun <reified T : LockFreeLinkedListNode> forEach(crossinline block: (T) -> Unit) {
        // Starts from lLoa() and follows OOo0() until it reaches this head again, calling block
        // only for nodes of type T.
        var cur: LockFreeLinkedListNode = lLoa() as LockFreeLinkedListNode
        while (cur != this) {
            if (cur is T) block(cur)
            cur = cur.OOo0()
        }
    }

    override fun oLaOlaLa(): Boolean = cannotRemove()

    fun cannotRemove(): Nothing = error("head cannot be removed")

    public fun isEmpty(): Boolean = lLoa() === this
}
