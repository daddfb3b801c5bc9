/*
 * Shows and edits an earphone equalizer over BLE. The screen first draws the cached EqInfo, then
 * asks the device for its current settings. Device reads and updates arrive through the registered
 * callback and go into updateEqInfo, which redraws the wave view, seek bars, mode label and reset
 * button. Seek-bar drags, the mode dialog and reset all go through setEqInfo, which sends the
 * settings, saves them to EqCache and redraws locally. The callback is added in init and removed
 * in onDestroy.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.EqCache
import com.jieli.jl_rcsp.model.device.EqInfo
import com.telnevio.smartv3.R
import com.telnevio.smartv3.otherdevice.jl.adapter.EqSeekBarAdapter
import com.telnevio.smartv3.otherdevice.jl.ui.EqModeDialog
import com.telnevio.smartv3.otherdevice.jl.view.EqWaveView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings

class SoundEffectsActivity : BaseChargeActivity() {

    private val wvFreq by lazy { findViewById<EqWaveView>(R.id.wv_freq) }
    private val tvEqModeSelectName by lazy { findViewById<TextView>(R.id.tv_eq_mode_select_name) }
    private val btnEqReset by lazy { findViewById<Button>(R.id.btn_eq_reset) }
    private val btnEqMode by lazy { findViewById<Button>(R.id.btn_eq_mode) }
    private var mEqSeekBarAdapter: EqSeekBarAdapter? = null
    /**
     * Starts from the cache so the screen has values to show before the device answers.
     */
    private var mEqInfo: EqInfo = EqCache.currentCacheEqInfo()


    /**
     * Widens each byte to a signed int, so a gain byte of -12 stays -12. length must not exceed
     * b.size.
     */
    private fun bytes2ints(b: ByteArray, length: Int): IntArray {
        val r = IntArray(length)
        for (index in 0 until length) {
            r[index] = b[index].toInt()
        }
        return r
    }

    private fun requestEqInfo() {
        BleConnector.sendData(BleKey.EARPHONE_SOUND_EFFECTS_SET, BleKeyFlag.READ)
    }

    private fun setEqInfo(info: EqInfo) {
        BleConnector.sendObject(
            BleKey.EARPHONE_SOUND_EFFECTS_SET, BleKeyFlag.UPDATE,
            BleEarphoneSoundEffectsSettings(
                info.mode,
                BooleanPredicates.boolToInt(info.isDynamic),
                info.value, info.freqs, info.count
            )
        )
        // In mode 6 the band values are also copied into preset slot 6, and the preset set is
        // saved, so the cached presets match what was sent.
        if (info.mode == 6) {
            val presetInfo = EqCache.presetInfo()
            presetInfo.eqInfos[6].value = info.value
            EqCache.savePreset(presetInfo)
        }
        EqCache.saveEqInfo(info)
        updateEqInfo(info)
    }

    private fun toEqInfo(settings: BleEarphoneSoundEffectsSettings): EqInfo {
        val info = EqInfo()
        info.mode = settings.mMode
        info.value = settings.mValue
        info.freqs = settings.mFreqs
        info.isDynamic = BooleanPredicates.intToBool(settings.mDynamic)
        return info
    }

    private fun updateEqInfo(info: EqInfo) {
        BleLogger.debug("updateEqInfo -> $info")
        mEqInfo = info
        // mode is used directly as an index, so it must be a valid position in eq_mode_list.
        tvEqModeSelectName.text = resources.getStringArray(R.array.eq_mode_list)[mEqInfo.mode]
        wvFreq.setData(bytes2ints(info.value, info.value.size))
        wvFreq.setFreqs(info.freqs)
        // Passes a copy rather than mEqInfo itself.
        mEqSeekBarAdapter!!.updateSeekBar(info.copy())
        // Reset is only available in mode 6 when at least one band is not zero
        val isMaster = mEqInfo.mode == 6
        // For example, mode 6 with gains 0,0,3 enables the button. Mode 6 with all zeros disables
        // it, and so does any other mode.
        val canChange = isMaster && info.value.all { it.toInt() == 0 }.not()
        btnEqReset.isSelected = canChange
        btnEqReset.isClickable = canChange
    }

    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onEarphoneSoundEffectsSettingsUpdate(earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {
            // Both callbacks convert the device settings the same way and replace mEqInfo before
            // redrawing.
            mEqInfo = toEqInfo(earphoneSoundEffectsSettings)
            updateEqInfo(mEqInfo)
        }

        override fun onReadEarphoneSoundEffectsSettings(earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {
            mEqInfo = toEqInfo(earphoneSoundEffectsSettings)
            updateEqInfo(mEqInfo)
        }

    }

    override fun layoutId(): Int = R.layout.activity_sound_effects

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sound_effects)
        findViewById<TextView>(R.id.abh_sub_title).setText(R.string.sound_effects_sub)
        // Every band change redraws that band in the wave view. Only user drags switch to mode 6
        // and send, so seek-bar moves caused by updateSeekBar are not sent back to the device.
        mEqSeekBarAdapter = EqSeekBarAdapter(
            this,
            ArrayList()
        ) { index, info, fromUser ->
            wvFreq.setBandValue(index, info.value[index])
            if (fromUser) {
                info.mode = 6
                setEqInfo(info)
            }
        }
        val vsbList = findViewById<RecyclerView>(R.id.rv_vsbs)
        vsbList.setAdapter(mEqSeekBarAdapter)
        vsbList.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        // Must come after the adapter is created, because updateEqInfo uses mEqSeekBarAdapter with
        // !!. The device's reply to requestEqInfo later replaces these cached values through the
        // callback.
        updateEqInfo(mEqInfo)
        requestEqInfo()
        btnEqMode.setOnClickListener(mOnClickListener)
        btnEqReset.setOnClickListener(mOnClickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops later device replies from updating this activity's views.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    private val mOnClickListener = View.OnClickListener { v ->
        if (v == btnEqMode) {
            EqModeDialog.newInstance { info -> setEqInfo(info) }
                    .show(supportFragmentManager, EqModeDialog::class.java.canonicalName)
        } else if (v == btnEqReset) {
            // Preset 0 supplies only the band count here. The copy is forced to mode 6 with every
            // band zeroed before it is sent.
            val info = EqCache.presetInfo().eqInfos[0].copy()
            info.mode = 6
            info.value = ByteArray(info.value.size) { 0 }
            setEqInfo(info)
        }
    }

    /**
     * Closes the screen without sending anything to the device.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
