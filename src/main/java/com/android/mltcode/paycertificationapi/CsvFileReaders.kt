package com.android.mltcode.paycertificationapi

import com.github.doyaaaaaken.kotlincsv.client.CsvFileReader

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an exception
 * is thrown or not.
 */
inline fun <R> CsvFileReader.use(block: (CsvFileReader) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // If block failed, a failure in close is attached as suppressed so the block's exception
        // still propagates; otherwise close failures propagate themselves.
        when {
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    exception.addSuppressed(closeException)
                }
        }
    }

}
