package com.telnevio.smartv3.ui.status

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * Chooses which health cards the status tab shows: a box for each, in the order the tab lists
 * them. Saving stores the checked ones, comma separated, as the card order and hands RESULT_OK back.
 */
class EditCardActivity : BaseActivity() {
    private val boxes = LinkedHashMap<String, CheckBox>()

    override fun layoutId(): Int = R.layout.activity_edit_card

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.edit_cards)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        val shown = SpStore.userSp.getString(PreferenceKeys.STATUS_CARD_ORDER, CARDS.keys.joinToString(",")).split(",")
        val list = findViewById<LinearLayout>(R.id.ll_cards)
        for ((key, title) in CARDS) {
            val box = CheckBox(this).apply { setText(title); isChecked = key in shown }
            list.addView(box)
            boxes[key] = box
        }
        findViewById<View>(R.id.btn_save).setOnClickListener {
            SpStore.userSp.put(PreferenceKeys.STATUS_CARD_ORDER, boxes.filter { it.value.isChecked }.keys.joinToString(","))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /** Every card the status tab can show, by the key its card order uses. */
        val CARDS = linkedMapOf(
            "heart_rate" to R.string.measure_hr, "blood_pressure" to R.string.measure_bp,
            "blood_oxygen" to R.string.measure_bog, "sleep" to R.string.sleep_title,
            "pressure" to R.string.measure_pressure, "hrv" to R.string.measure_hrv,
            "temperature" to R.string.body_temperature_detection, "weight" to R.string.weight_title,
            "ecg" to R.string.electrocardiogram_measurement_title, "blood_glucose" to R.string.measure_bg,
            "blood_glucose2" to R.string.measure_bg,
        )
    }
}
