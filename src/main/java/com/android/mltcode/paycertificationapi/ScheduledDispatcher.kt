/*
 * Base for a main coroutine dispatcher that implements the internal Delay API, hence the opt-in.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class ScheduledDispatcher : MainCoroutineDispatcher(), Delay {
    abstract fun fork(): ScheduledDispatcher
}
