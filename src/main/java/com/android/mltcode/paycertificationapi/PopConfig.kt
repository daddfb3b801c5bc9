package com.android.mltcode.paycertificationapi

import android.graphics.Color
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString

/**
 * The tips that can be hidden for good, each under its preference key (PreferenceKeys.HIDE_*): its title,
 * its message, and the id of the video that shows the feature.
 */
enum class PopConfig(private val key: String, private val titleRes: Int, private val messageRes: Int, private val videoId: Int) {
    LIVE_RECORD(PreferenceKeys.HIDE_LIVE_RECORD_TIP_STATUS, R.string.pop_tip_live_record, R.string.pop_tip_live_record_message, 1),
    SIMULTANEOUS(PreferenceKeys.HIDE_SIMULTANEOUS_TIP_STATUS, R.string.pop_tip_simultaneous, R.string.pop_tip_simultaneous_message, 2),
    CALL_TRANSLATION(PreferenceKeys.HIDE_CALL_TRANSLATION_STATUS, R.string.pop_tip_call_translation, R.string.pop_tip_call_translation_message, 3),
    DIALOGUE(PreferenceKeys.HIDE_DIALOGUE_TIP_STATUS, R.string.pop_tip_dialogue, R.string.pop_tip_dialogue_message, 4),
    BINAURAL(PreferenceKeys.HIDE_BINAURAL_TIP_STATUS, R.string.pop_tip_binaural, R.string.pop_tip_binaural_message, 5);

    fun title(): String = getResString(titleRes)

    fun message(): String = getResString(messageRes)

    fun titleColor(): Int = Color.parseColor("#FF6D00")

    fun id(): Int = videoId

    companion object {
        /** The tip kept under the preference key [hideFlag]. */
        fun parse(hideFlag: String): PopConfig = entries.first { it.key == hideFlag }
    }
}
