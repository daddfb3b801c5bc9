package com.android.mltcode.paycertificationapi

import java.nio.file.FileSystemException
import java.nio.file.Path

/**
 * Counts every recorded exception and keeps at most [maxExceptions] of them.
 */
public class FileErrorCollector(private val maxExceptions: Int = 64) {
    val exceptions = mutableListOf<Exception>()
    var errorCount = 0
        private set
    var currentFile: Path? = null

    fun recordError(exception: Exception) {
        // Counted even once the list is full, so errorCount can exceed exceptions.size.
        errorCount++

        if (exceptions.size < maxExceptions) {
            // add the current path to the exception if we have it
            val e = currentFile?.let { path ->
                FileSystemException(path.toString()).initCause(exception) as FileSystemException
            } ?: exception

            // Wrapped with the path as message and the original as cause when currentFile is
            // known.
            exceptions.add(e)
        }
    }

    fun resolveChild(name: Path) {
        // Does nothing while currentFile is null, so a root path must be assigned first.
        currentFile = currentFile?.resolve(name)
    }

    fun leaveChild(name: Path) {
        // Children must be left in reverse order of entry; a mismatched name or null currentFile
        // throws IllegalArgumentException.
        require(name == currentFile?.fileName)
        currentFile = currentFile?.parent
    }

}
