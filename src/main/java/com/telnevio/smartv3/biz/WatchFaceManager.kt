package com.telnevio.smartv3.biz

/** The online watch face being sent to the watch (its id as the server gives it). */
object WatchFaceManager {
    var currentId: String = ""
        private set

    fun setCurrentId(id: String) {
        currentId = id
    }
}
