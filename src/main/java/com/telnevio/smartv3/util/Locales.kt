package com.telnevio.smartv3.util

import android.content.Context

/** Whether the app shows in Chinese (any region). */
fun Context.isChineseLocale(): Boolean = resources.configuration.locales[0].language == "zh"
