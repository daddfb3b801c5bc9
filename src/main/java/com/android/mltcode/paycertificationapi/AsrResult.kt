package com.android.mltcode.paycertificationapi

/**
 * Both fields are nullable, but their defaults are -1 and an empty string, not null. A recogniser's result
 * also carries its text, session id, status and whether the text is final ([correct]).
 */
data class AsrResult(
    val statusCode: Int? = -1,
    val data: String? = "",
    val text: String? = "",
    val sid: String = "",
    val status: Int = 0,
    val correct: Boolean = false,
) {
    override fun toString(): String {
        return "ASRResult(statusCode=$statusCode, data=$data)"
    }
}
