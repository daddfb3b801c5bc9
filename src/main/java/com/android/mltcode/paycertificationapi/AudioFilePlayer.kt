/*
 * Satisfies the AudioPlayer contract with stub bodies: the lifecycle methods do nothing and
 * loadSource returns an empty string right away.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope

class AudioFilePlayer(private val audioFileManager: AudioFileManager) : AudioPlayer {
    override suspend fun loadSource(scope: CoroutineScope): String = ""

    override suspend fun prepare() {}

    override fun bind(scope: CoroutineScope) {}

    override fun clear() {}

    override fun play() {}
}
