package com.telnevio.smartv3.model

/** Which of the earphones' sides speech is played on. */
enum class LeftAndRightPlayControl {
    LEFT_AND_RIGHT
}
