package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Wraps a Throwable with a handled flag that can be set only once, atomically, through a field
 * updater on the volatile int.
 */
public open class HandledThrowable(@JvmField public val cause: Throwable, handled: Boolean = false) {
    // 0 - not handled
    // 1 - handled
    @Volatile
    public var `_handled$volatile`: Int = if (handled) 1 else 0
    private companion object {
        /**
         * The updater finds the field by its JVM name, so the string must match the property
         * exactly.
         */
        private val HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(HandledThrowable::class.java, "_handled\$volatile")
    }

    public val isHandled: Boolean get() = HANDLED_UPDATER.get(this) != 0

    /**
     * Returns true only for the first caller that changes 0 to 1; every later call gets false.
     */
    public fun tryHandle(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    public override fun toString(): String = this::class.java.simpleName + "[$cause]"
}
