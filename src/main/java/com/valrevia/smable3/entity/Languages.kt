package com.valrevia.smable3.entity

import java.util.Locale

/** The device's language codes: the index of a language in [LANGUAGES]. */
object Languages {
    private val LANGUAGES = listOf(
        "zh", "en", "de", "es", "fr", "it", "ja", "ko", "pt", "ru", "ar", "nl", "pl", "tr", "th", "vi", "id", "he",
        "cs", "uk", "el", "hu", "ro", "sv", "da", "fi", "no", "ms", "fa", "hi", "bn", "ur"
    )

    /** The code of the phone's language, or English's when the device has no such language. */
    @JvmStatic
    fun languageToCode(): Int = LANGUAGES.indexOf(
        when (val language = Locale.getDefault().language) {
            "iw" -> "he"
            "in" -> "id"
            else -> language
        }
    ).takeIf { it >= 0 } ?: 1

    /** The language tag of [code] as a translation service takes it, or [default] for an unknown code. */
    @JvmStatic
    fun formatMicrosoftTargetLang(code: Int, default: String): String =
        when (val language = LANGUAGES.getOrNull(code)) {
            null -> default
            "zh" -> "zh-Hans"
            else -> language
        }
}
