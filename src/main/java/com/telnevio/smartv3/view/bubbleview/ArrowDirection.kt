package com.telnevio.smartv3.view.bubbleview

/** The side of a BubbleLayout its arrow points out of. */
enum class ArrowDirection {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
