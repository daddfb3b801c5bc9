package com.telnevio.smartv3.ui.translate

/** Whether a translation session is still going on or done. */
enum class ActionDoneType(val flag: Int) {
    UNDONE(0),
    COMPLETE(1),
}

/** Which side of a conversation a line was spoken on: the speaker's (FROM) or the listener's (TO). */
enum class ChatShowType(val flag: Int) {
    FROM(0),
    TO(1),
}
