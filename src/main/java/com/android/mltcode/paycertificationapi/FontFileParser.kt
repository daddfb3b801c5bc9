package com.android.mltcode.paycertificationapi

/**
 * Utilities to parse fontfile_{index} filename conventions.
 */
object FontFileParser {

    /**
     * The pattern is unanchored and ignores case, so "myFONTFILE_3x" yields 3.
     */
    private val fontFilePattern = Regex("fontfile_(\\d+)", RegexOption.IGNORE_CASE)

    /**
     * Strip query/fragment/path and extension from a URL/file path and return base file name without ext.
     */
    fun stripFileName(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val withoutSchemeQuery = url.trim()
            .substringBefore('?')
            .substringBefore('#')
        val fileName = withoutSchemeQuery.substringAfterLast('/').substringAfterLast('\\')
        val lastDot = fileName.lastIndexOf('.')
        // Using lastDot > 0 keeps leading-dot names such as ".fontfile_2" whole. Example:
        // "dir/FontFile_12.ttf?v=3" gives "FontFile_12".
        return if (lastDot > 0) fileName.substring(0, lastDot).ifEmpty { null } else fileName.ifEmpty { null }
    }

    /**
     * Parse fontfile_{index} from given URL or path. Defaults to 0 when absent/invalid.
     */
    fun parseFontIndex(url: String?): Int {
        val name = stripFileName(url) ?: return 0
        val match = fontFilePattern.find(name)
        // Only the first match counts. Digits too large for Int fall back to 0.
        return match?.groupValues?.get(1)?.toIntOrNull() ?: 0
    }
}
