package com.telnevio.smartv3.biz.voice

/** The answer of an AI request: its result, or the error that ended it. */
interface AIChatCallback<T> {
    fun onSuccess(data: T)

    fun onError(error: String)
}
