package com.valrevia.smable3.entity

/** How a [BleCoachingSegment] ends: by hand, after a time, or after a time within a heart-rate zone. */
enum class CompletionCondition(val condition: Int) {
    MANUAL(0),
    DURATION(1),
    DURATION_IN_HR_ZONE(2)
}
