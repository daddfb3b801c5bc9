package com.android.mltcode.paycertificationapi

/** Whether the watch is recording for a translation (Connected) or not (Disconnected). */
sealed class TranslateBleState {
    object Connected : TranslateBleState()

    object Disconnected : TranslateBleState()
}
