// Stand-in for the AI model service that answers the voice assistant: no model here, so the answer to a
// text is that text marked as answered, given at once.
package com.telnevio.smartv3.biz.voice.v2

object AIModelManagerV2 {
    interface OnAIModelCallback {
        fun onComplete(result: String)
        fun onProcessComplete(result: String)
        fun onAIModelError(error: String)
    }

    /** [aiMode] is the watch's AI mode (-1 for none). */
    fun textAIFunction(text: String, callback: OnAIModelCallback, aiMode: Int) {
        if (text.isBlank()) {
            callback.onAIModelError("empty question")
            return
        }
        val answer = "[answer] $text"
        callback.onProcessComplete(answer)
        callback.onComplete(answer)
    }
}
