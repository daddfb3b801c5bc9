/*
 * Provides a main-thread coroutine dispatcher built on an async handler, turns any Handler into a
 * dispatcher, and suspends a coroutine until the next display frame. awaitFrame takes a fast path
 * when a Choreographer is already cached. Otherwise it goes to the main thread, directly or
 * through Dispatchers.Main, then fetches and caches the Choreographer. Either path posts a frame
 * callback that resumes the continuation with the frame time. The one piece of shared state is the
 * volatile choreographer field, written only on the main thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Half of Long.MAX_VALUE, so two such values can be added without overflowing a Long.
 */
const val MAX_DELAY = Long.MAX_VALUE / 2

/**
 * Volatile so a Choreographer cached on the main thread is seen by awaitFrame callers on any
 * thread.
 */
@Volatile
private var choreographer: Choreographer? = null

@Suppress("DEPRECATION_ERROR")
@JvmField
val MAIN_DISPATCHER: HandlerDispatcher? =
        try {
            // Any Throwable while getting the main looper or building the handler leaves this
            // null, so callers must handle a missing dispatcher.
            HandlerContext(Looper.getMainLooper().asHandler(async = true))
        } catch (e: Throwable) {
            null
        }

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Use Dispatchers.Main instead")
public fun removedMainHelper() { }

/**
 * Creates a handler for this looper; an async handler is requested when [async] is set,
 * falling back to a plain handler where no async variant is available.
 */
@VisibleForTesting
fun Looper.asHandler(async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the static createAsync is looked up reflectively and invoked with a null
            // receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, this) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            // Below API 28 the three-argument constructor is used, passing true for its boolean to
            // request async messages.
            constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Without that constructor the async request is dropped and an ordinary handler is
            // returned.
            return Handler(this)
        }
        return constructor.newInstance(this, null, true)
    }
    return Handler(this)
}

/**
 * Java callers see static from(handler, name) and, through JvmOverloads, from(handler).
 */
@JvmName("from")
@JvmOverloads
fun Handler.asCoroutineDispatcher(name: String? = null): HandlerDispatcher =
        HandlerContext(this, name)

/**
 * Suspends until the next frame and returns its frame time in nanoseconds.
 */
suspend fun awaitFrame(): Long {
    // Copied to a local so the null check and the use read the same volatile value.
    val choreographer = choreographer
    return if (choreographer != null) {
        suspendCancellableCoroutine { cont -> postFrameCallback(choreographer, cont) }
    } else {
        awaitFrameSlowPath()
    }
}

private suspend fun awaitFrameSlowPath(): Long = suspendCancellableCoroutine { cont ->
    if (Looper.myLooper() === Looper.getMainLooper()) {
        updateChoreographerAndPostFrameCallback(cont)
    } else {
        // The choreographer has to be obtained on the main thread
        Dispatchers.Main.dispatch(cont.context, Runnable { updateChoreographerAndPostFrameCallback(cont) })
    }
}

private fun updateChoreographerAndPostFrameCallback(cont: CancellableContinuation<Long>) {
    // The first main-thread caller fetches and caches the instance, and later calls reuse it.
    val choreographer = choreographer ?: Choreographer.getInstance()!!.also { choreographer = it }
    postFrameCallback(choreographer, cont)
}

private fun postFrameCallback(choreographer: Choreographer, cont: CancellableContinuation<Long>) {
    choreographer.postFrameCallback {
        // The callback's frame time in nanoseconds resumes the coroutine undispatched, because the
        // callback already runs on the main thread.
        with(cont) { Dispatchers.Main.resumeUndispatched(it) }
    }
}
