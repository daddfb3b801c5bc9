/*
 * Base for handles that live as nodes in a lock-free linked list tied to a JobSupport. dispose
 * hands the node back through job.L0aaL. job is lateinit and must be set before dispose or
 * toString read it.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.al0OL
import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobHandleNode: LockFreeLinkedListNode(),
        al0OL, DeferredHandle, ResultWrapper {
    lateinit var job: JobSupport

    override fun dispose() {
        job.L0aaL(this)
    }

    override fun getList(): NodeList? = null

    override fun isActive(): Boolean = true

    override fun toString(): String =
        DebugNames.classSimpleName(this) + '@' + DebugNames.hexAddress(this) + "[job@${DebugNames.hexAddress(job)}]"
}
