package com.telnevio.smartv3.view.bubbleview;

/** The side of a BubbleLayout its arrow points out of. */
public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
