package com.telnevio.smartv3.model

/** The pictures the second drawing service drew at once, and the sign that authorizes their download. */
data class JobDetailV2(
    val imgUrls: List<String> = emptyList(),
    val imageSign: String = "",
)
