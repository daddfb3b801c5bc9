/*
 * Chooses the translation language list and the length limits from the engine mode. The mode is
 * read from DeviceCapabilities.isAzureTransService() on every access rather than stored, so each
 * getter follows the current device setting. Name lookups match exactly against whichever list is
 * active.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.microsoftTranslationLanguageList
import com.telnevio.smartv3.ui.translate.valdator.ValdaTorLanguages

object TranslationLanguages {
    // Translation engine modes
    const val MODE_SPARK_CHAIN = 0
    const val MODE_MICROSOFT = 1
    val languageList: List<LanguageTranslationData>
        get() = if (isMicrosoftEngine) microsoftTranslationLanguageList else ValdaTorLanguages.languages

    fun findLanguageByName(name: String?): LanguageTranslationData? {
        if (name.isNullOrEmpty()) return null
        return languageList.firstOrNull { it.name == name }
    }

    val engineMode: Int
        get() = if (DeviceCapabilities.isAzureTransService()) MODE_MICROSOFT else MODE_SPARK_CHAIN
    val isSparkEngine: Boolean
        get() = engineMode == MODE_SPARK_CHAIN
    val isMicrosoftEngine: Boolean
        get() = engineMode == MODE_MICROSOFT


    /**
     * A name match wins. Otherwise fallbackIndex is used when it is a valid index, and failing
     * that the first entry; for example, an unknown name with fallbackIndex 7 on a 5-entry list
     * returns entry 0. An empty list makes first() throw NoSuchElementException.
     */
    fun getLanguageOrDefault(name: String?, fallbackIndex: Int = 0): LanguageTranslationData {
        val languages = languageList
        return findLanguageByName(name)
            ?: if (fallbackIndex in languages.indices) {
                languages[fallbackIndex]
            } else {
                languages.first()
            }
    }

    /**
     * 如果是 Microsoft 引擎则返回 5，否则返回 4。
     */
    val maxInputLength: Int
        get() = if (isMicrosoftEngine) 5 else 4

    /**
     * 如果是 Microsoft 引擎则返回 5，否则返回 3。
     */
    val maxOutputLength: Int
        get() = if (isMicrosoftEngine) 5 else 3

}
