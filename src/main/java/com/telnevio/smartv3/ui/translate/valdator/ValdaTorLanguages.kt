/*
 * Holds a fixed list of eight languages, each with its name written in that language and two codes
 * of different forms; only Chinese and English also carry a fourth value.
 */
package com.telnevio.smartv3.ui.translate.valdator

import com.telnevio.smartv3.model.LanguageTranslationData

/** The languages ValdaTor's recognition, translation and speech take, in their codes. */
object ValdaTorLanguages {
    val languages: List<LanguageTranslationData> = listOf(
        LanguageTranslationData("中文", "zh_cn", "cn", "xiaoyan"),
        LanguageTranslationData("English", "en_us", "en", "catherine"),
        LanguageTranslationData("日本語", "ja_jp", "ja"),
        LanguageTranslationData("한국어", "ko_kr", "ko"),
        LanguageTranslationData("Français", "fr_fr", "fr"),
        LanguageTranslationData("Español", "es_es", "es"),
        LanguageTranslationData("Русский", "ru-ru", "ru"),
        LanguageTranslationData("Deutsch", "de_de", "de"),
    )
}
