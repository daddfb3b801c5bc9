package com.telnevio.smartv3.model

/** One ECG measurement: when it ended, the heart rate the watch gave and the samples it sent. */
data class EcgMeasurement(
    val mTime: Long = 0,
    val mValue: Int = 0,
    val mECGData: List<Int> = emptyList(),
)
