/*
 * Passes done to an optional handler before logs are shared; without a handler, or if the handler
 * throws, done is called directly.
 */
package com.android.mltcode.paycertificationapi

object ShareLogBridge {
    const val TAG = "RecordDeviceLogBridge"

    @Volatile
    var handler: ((done: () -> Unit) -> Unit)? = null

    fun prepareShareLogs(done: () -> Unit) {
        // The volatile field is read once so the null check and the call use the same handler.
        val currentHandler = handler
        if (currentHandler == null) {
            done.invoke()
            return
        }
        try {
            currentHandler.invoke(done)
        } catch (e: Exception) {
            BleLogger.error("$TAG prepareShareLogs error: ${e.message}")
            done.invoke()
        }
    }

    fun clearHandler() {
        handler = null
    }
}
