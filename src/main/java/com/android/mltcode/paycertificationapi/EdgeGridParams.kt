package com.android.mltcode.paycertificationapi

/**
 * Where an item of a grouped grid stands against the grid's edges; ItemGroupParams carries it.
 * firstSpan is the item's own span; headSpan, lastSpan and tailSpan the spans it is measured
 * against in its group.
 */
class EdgeGridParams(
    val firstSpan: SpanInfo = SpanInfo(),
    val lastSpan: SpanInfo = SpanInfo(),
    val headSpan: SpanInfo = SpanInfo(),
    val tailSpan: SpanInfo = SpanInfo(),
)
