package com.telnevio.smartv3.biz.voice

/** An AI answer: the text it made ([createText], empty when it made none). */
data class ChatCompletionsBean<T>(val createText: String = "")
