package com.telnevio.smartv3.dto

/** The AI model a third-party device's chat is served by: its id and its name on the server. */
enum class ChatAiMode(val id: Int, val modelName: String) {
    SPARK_CHAIN(3, "sparkAIService");

    companion object {
        fun getModeById(id: Int): ChatAiMode? = values().firstOrNull { it.id == id }

        fun getModelNameById(id: Int): String? = getModeById(id)?.modelName
    }
}
