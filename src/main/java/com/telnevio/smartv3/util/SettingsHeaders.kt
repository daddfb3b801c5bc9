package com.telnevio.smartv3.util

import com.telnevio.smartv3.view.AbhSettingsHeader

/** Greys a settings header out while the setting it switches does not apply. */
fun AbhSettingsHeader.setHeaderDimmed(dimmed: Boolean) {
    alpha = if (dimmed) 0.5f else 1f
}

fun AbhSettingsHeader.setHeaderEnabledState(dimmed: Boolean) = setHeaderDimmed(dimmed)
