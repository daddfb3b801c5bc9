package com.telnevio.smartv3.ui.translate.valdator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the Spark engine's licence is granted for the current session; none is granted here. */
class SparkLicenseManager(private val scope: CoroutineScope) {
    private val granted = MutableStateFlow(false)
    val isGranted: StateFlow<Boolean> = granted

    /** A new session asks for the licence again. */
    fun reset() {
        granted.value = false
    }
}
