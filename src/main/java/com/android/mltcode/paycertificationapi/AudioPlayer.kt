package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope

/** A player of recorded audio: loads its source (giving the path), prepares, is bound to a scope, plays, and is cleared. */
interface AudioPlayer {
    suspend fun loadSource(scope: CoroutineScope): String

    suspend fun prepare()

    fun bind(scope: CoroutineScope)

    fun clear()

    fun play()
}
