package com.telnevio.smartv3.model

/**
 * What an [com.telnevio.smartv3.db.entity.AIRecords] row holds: an AI note, or a simultaneous
 * interpretation; its type is stored in the row.
 */
enum class AIFunctionType(val type: Int) {
    AI_NOTE(1),
    SIMULTANEOUS_INTERPRETATION(2),
}
