package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.aigcStyles

object AIManager {
    /** The drawing style [style] (0..6) names; any other value takes the style the user chose (AIGC_STYLE). */
    fun getStyleCode(style: Int): String =
        aigcStyles.getOrElse(style) { aigcStyles[SpStore.getPreferences().getInt("AIGC_STYLE", 0)] }
}
