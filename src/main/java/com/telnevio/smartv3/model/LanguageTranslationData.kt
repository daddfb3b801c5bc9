package com.telnevio.smartv3.model

/**
 * A language of the translation screens: its [name], the locale speech is recognized in
 * ([asrLanguage]), the code text is translated to and from ([rtasrLanguage]) and the voice that
 * speaks it ([ttsViuceName]).
 */
data class LanguageTranslationData(
    val name: String,
    val asrLanguage: String,
    val rtasrLanguage: String,
    val ttsViuceName: String = "",
)

/** The languages of Microsoft's speech and translation services; rtasrLanguage as the watch's codes give it. */
@get:JvmName("microsoftTranslationLanguages")
val microsoftTranslationLanguageList: List<LanguageTranslationData> = listOf(
    LanguageTranslationData("中文", "zh-CN", "zh-Hans", "zh-CN-XiaoxiaoNeural"),
    LanguageTranslationData("English", "en-US", "en", "en-US-JennyNeural"),
    LanguageTranslationData("Deutsch", "de-DE", "de", "de-DE-KatjaNeural"),
    LanguageTranslationData("Español", "es-ES", "es", "es-ES-ElviraNeural"),
    LanguageTranslationData("Français", "fr-FR", "fr", "fr-FR-DeniseNeural"),
    LanguageTranslationData("Italiano", "it-IT", "it", "it-IT-ElsaNeural"),
    LanguageTranslationData("日本語", "ja-JP", "ja", "ja-JP-NanamiNeural"),
    LanguageTranslationData("한국어", "ko-KR", "ko", "ko-KR-SunHiNeural"),
    LanguageTranslationData("Português", "pt-BR", "pt", "pt-BR-FranciscaNeural"),
    LanguageTranslationData("Русский", "ru-RU", "ru", "ru-RU-SvetlanaNeural"),
    LanguageTranslationData("العربية", "ar-SA", "ar", "ar-SA-ZariyahNeural"),
)

fun getMicrosoftTranslationLanguageList(): List<LanguageTranslationData> = microsoftTranslationLanguageList
