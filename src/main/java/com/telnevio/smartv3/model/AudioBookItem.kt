package com.telnevio.smartv3.model

/** An audio file kept on the watch's card (or being sent there): its name and path. */
data class AudioBookItem(
    var name: String = "",
    var path: String = "",
)
