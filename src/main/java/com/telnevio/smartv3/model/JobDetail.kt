package com.telnevio.smartv3.model

/**
 * How far a drawing job has come: [status] 0 while drawing, 1 when [imgUrls] hold the pictures, 2
 * when it failed; [imageSign] authorizes their download.
 */
data class JobDetail(
    val jobId: String = "",
    val status: Int = 0,
    val imgUrls: List<String> = emptyList(),
    val imageSign: String = "",
)
