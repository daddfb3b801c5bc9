/*
 * Wraps an untyped value that is either a segment or the shared closed marker, compared by
 * identity; unwrapSegment throws when it holds the marker.
 */
package com.android.mltcode.paycertificationapi

/**
 * Holds either a segment or the closed marker.
 */
@JvmInline
internal value class InlineValue<S : Segment<S>>(val value: Any?) {
    fun isClosed(): Boolean = value === ClosedSentinel.closed()

    @Suppress("UNCHECKED_CAST")
    fun unwrapSegment(): S =
        when {
            value === ClosedSentinel.closed() -> error("Does not contain segment")
            else -> value as S
        }

    override fun toString(): String = "SegmentOrClosed(value=$value)"
}
