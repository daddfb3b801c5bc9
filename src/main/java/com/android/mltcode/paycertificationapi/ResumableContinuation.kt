package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CancellableContinuation

/** A suspended call resumed once by a callback (kotlinx-coroutines' cancellable continuation). */
typealias l0aLl0a<T> = CancellableContinuation<T>
