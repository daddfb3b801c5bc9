package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.jieli.jl_rcsp.model.device.EqInfo
import com.jieli.jl_rcsp.model.device.EqPresetInfo

/**
 * The earphone equalizer last set and the preset of each mode (the last, 6, is the user's own), kept in the
 * device store so the sound effects screen shows them before the earphone answers.
 */
object EqCache {
    private const val KEY_EQ_INFO = "EQ_INFO"
    private const val KEY_PRESET = "EQ_PRESET"

    /** The bands' centre frequencies, in Hz. */
    private val FREQS = intArrayOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)

    /** The gains of the modes named in R.array.eq_mode_list, in that order. */
    private val PRESET_GAINS = arrayOf(
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
        intArrayOf(5, 4, 3, 1, -1, -1, 1, 3, 4, 5),
        intArrayOf(-1, 0, 2, 4, 5, 4, 2, 0, -1, -1),
        intArrayOf(4, 3, 2, 1, 0, 0, 1, 2, 3, 4),
        intArrayOf(3, 2, 1, 2, -1, -1, 0, 1, 2, 3),
        intArrayOf(2, 2, 1, 0, -1, 0, 1, 2, 2, 1),
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    )

    private val gson = Gson()

    fun currentCacheEqInfo(): EqInfo =
        gson.fromJson(SpStore.deviceSp.getString(KEY_EQ_INFO), EqInfo::class.java) ?: presetInfo().eqInfos[0].copy()

    fun saveEqInfo(info: EqInfo) {
        SpStore.deviceSp.put(KEY_EQ_INFO, gson.toJson(info))
    }

    fun presetInfo(): EqPresetInfo = gson.fromJson(SpStore.deviceSp.getString(KEY_PRESET), EqPresetInfo::class.java)
        ?: EqPresetInfo(PRESET_GAINS.mapIndexed { mode, gains -> EqInfo(mode, ByteArray(gains.size) { gains[it].toByte() }, FREQS.copyOf()) })

    fun savePreset(info: EqPresetInfo) {
        SpStore.deviceSp.put(KEY_PRESET, gson.toJson(info))
    }
}
