package com.android.mltcode.paycertificationapi

/** A recognition's state for the screen: the text heard so far ([source]) and its [translation]. */
data class RecognitionResult(val source: String, val eng: String, val translation: String)
