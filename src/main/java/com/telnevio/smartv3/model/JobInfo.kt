package com.telnevio.smartv3.model

/** The server's answer to a new AI watch-face drawing job: the id to ask after it with. */
data class JobInfo(
    val jobId: String = "",
)
