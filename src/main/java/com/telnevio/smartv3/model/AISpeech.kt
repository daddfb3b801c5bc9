package com.telnevio.smartv3.model

/** The spoken language a phone recording was recognised in. */
data class AISpeech(val language: String = "")
