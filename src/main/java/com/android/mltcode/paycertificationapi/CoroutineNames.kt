package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * kotlinx-coroutines' [Dispatchers] under their renamed names: `oa()` is IO (the Microsoft use case
 * saves to Room with it), `Oa0LoaLl()` is Main (WeChat pay's timer sets a flag that the watch's
 * replies, handed over on the main looper, read).
 */
object Ll0llo0 {
    @JvmStatic
    fun oa() = Dispatchers.IO

    @JvmStatic
    fun Oa0LoaLl() = Dispatchers.Main
}

/** kotlinx-coroutines' `SupervisorJob(parent)` under its renamed name: the job of a long-lived scope. */
object kr0 {
    @JvmStatic
    fun oa(parent: Job?): CompletableJob = SupervisorJob(parent)
}
