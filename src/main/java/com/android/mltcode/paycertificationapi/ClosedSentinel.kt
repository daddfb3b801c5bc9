package com.android.mltcode.paycertificationapi

/**
 * The mark a closed node's next link holds: one object, compared by identity.
 */
object ClosedSentinel {
    private val CLOSED = Any()

    @JvmStatic
    fun closed(): Any = CLOSED

    @JvmStatic
    fun getClosed(): Any = CLOSED
}
