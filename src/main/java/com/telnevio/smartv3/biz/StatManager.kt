package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.SpStore

/** Counts how often each AI feature is used (1: an AI watch face requested), kept in the preferences. */
object StatManager {
    fun report(type: Int) {
        val key = "STAT_COUNT_$type"
        SpStore.getPreferences().put(key, SpStore.getPreferences().getInt(key, 0) + 1)
    }
}
