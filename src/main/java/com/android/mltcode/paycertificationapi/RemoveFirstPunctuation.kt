package com.android.mltcode.paycertificationapi

private val punctuationTypes = setOf(
    Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION, Character.END_PUNCTUATION,
    Character.OTHER_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
).map { it.toInt() }

/** [text] without the punctuation and spaces it starts with (a recogniser's phrase often begins with the last one's comma). */
fun removeFirstPunctuation(text: String): String =
    text.dropWhile { it.isWhitespace() || Character.getType(it) in punctuationTypes }
