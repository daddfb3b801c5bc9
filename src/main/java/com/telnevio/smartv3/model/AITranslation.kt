package com.telnevio.smartv3.model

/** A recognition result of a phone recording: [status] 2 when the phrase is final, and its [text]. */
data class AITranslation(val status: Int = 0, val text: String = "")
