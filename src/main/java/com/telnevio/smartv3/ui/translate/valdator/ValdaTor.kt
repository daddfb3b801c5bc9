package com.telnevio.smartv3.ui.translate.valdator

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One ValdaTor (Spark) speech session: the audio written to it since the last stop, whether its reply is
 * playing, and the keywords of a text.
 */
class ValdaTor {
    private val audio = ByteArrayOutputStream()
    private val playing = MutableStateFlow(false)

    /** True while a spoken reply plays (the caller holds the watch's audio back meanwhile). */
    val playerState: StateFlow<Boolean> = playing

    @Synchronized
    fun write(data: ByteArray) {
        audio.write(data)
    }

    @Synchronized
    fun stopSession() {
        audio.reset()
        playing.value = false
    }

    /** The words of [text] said most often (then first), at most five; [language] is the text's language. */
    fun extractKeywords(text: String, language: String): List<String> =
        Regex("[\\p{L}\\p{N}]{2,}").findAll(text).map { it.value.lowercase() }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(5).map { it.key }
}
