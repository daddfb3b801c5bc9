package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.Delay

/**
 * Adds kotlinx.coroutines Delay, so subclasses must support delayed scheduling as well as
 * dispatch.
 */
abstract class ScheduledDispatcher : BaseDispatcher(), Delay {
    abstract fun fork(): ScheduledDispatcher
}
