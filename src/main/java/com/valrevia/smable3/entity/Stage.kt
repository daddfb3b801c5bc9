package com.valrevia.smable3.entity

/** Which part of a coaching a [BleCoachingSegment] is. */
enum class Stage(val stage: Int) {
    WARM_UP(0),
    GO_FOR(1),
    RECOVERY(2),
    COOL_DOWN(3),
    OTHER(4)
}
