package com.android.mltcode.paycertificationapi

import kotlin.coroutines.Continuation

/** A suspended read waiting for the watch's answer (resumed once with it). */
typealias PendingContinuation<T> = Continuation<T>
