package com.telnevio.smartv3.model

/** The second drawing service's model ([modelId], "601") and how many pictures it draws. */
data class JobV2Extra(
    val modelId: String = "",
    val imageCount: String = "",
)
