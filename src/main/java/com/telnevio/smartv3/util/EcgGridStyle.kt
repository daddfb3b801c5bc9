package com.telnevio.smartv3.util

/** The ECG grid's look: paper lines on a report card, or panel lines in the app's screens. */
enum class EcgGridStyle {
    CARD, PANEL
}
