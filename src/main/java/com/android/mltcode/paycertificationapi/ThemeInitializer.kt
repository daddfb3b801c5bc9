package com.android.mltcode.paycertificationapi

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/** Applies the theme the user chose (SELECT_THEME: 0 follows the system, 1 light, 2 dark). */
object ThemeInitializer : AppInitializer {
    override fun init(app: Application) {
        val mode = when (SpStore.defaultSp.getInt(PreferenceKeys.SELECT_THEME, 0)) {
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
