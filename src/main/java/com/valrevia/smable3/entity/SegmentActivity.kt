package com.valrevia.smable3.entity

/** What is done in a [BleCoachingSegment]. */
enum class SegmentActivity(val activity: Int) {
    WARM_UP(0),
    RUN(1),
    WALK(2),
    COOL_DOWN(3),
    JUMP_JACKS(4),
    PUSH_UP(5),
    SIT_UP(6)
}
