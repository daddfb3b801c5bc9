package com.android.mltcode.paycertificationapi

/**
 * Both fields are nullable, but their defaults are -1 and an empty string, not null.
 */
data class AsrResult(
    val statusCode: Int? = -1,
    val data: String? = "",
) {
    override fun toString(): String {
        return "ASRResult(statusCode=$statusCode, data=$data)"
    }
}
