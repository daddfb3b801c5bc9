package com.telnevio.smartv3.model

/** A watch face offered online: its id, the address of its preview image and of its file for the watch. */
data class WatchFaceInfo(
    var id: Int = 0,
    var previewPath: String = "",
    var binPath: String = "",
)
