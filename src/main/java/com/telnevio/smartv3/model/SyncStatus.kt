package com.telnevio.smartv3.model

/** Where the sending of one file to the watch stands. */
enum class SyncStatus {
    NO_SYNC,
    DOWNLOAD,
    SYNCING,
    SYNCED,
    FAILED,
}
