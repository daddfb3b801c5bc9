/*
 * Fills a row of metric slots on a live sport screen. The sport type picks an ordered list of
 * metric kinds, slot i shows kind i, and slots past the end of that list are hidden. bindSlots
 * takes its values from live data first, then team data, else an empty value set. It preformats
 * pace, speed and stroke name in the user's unit before formatting each slot. bindPlaceholders
 * shows the same labels with "--" as the value.
 */
package com.telnevio.smartv3.ui.me.sport_live

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.PaceFormatter
import com.google.gson.Gson
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.keepOneDecimal
import com.telnevio.smartwatch.utils.speedToFloat
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleTeamSportData

/**
 * 按 sport_live 数据驱动显示指标槽位。
 */
object SportLiveSlotBinder {

    /**
     * Any view may be null. A null container skips the visibility change, and null text views skip
     * their text.
     */
    data class Slot(
        val container: View?,
        val valueView: TextView?,
        val labelView: TextView?,
    )

    fun bindSlots(
        context: Context,
        sportType: Int,
        slots: List<Slot>,
        liveData: BleSportLiveData?,
        teamData: BleTeamSportData?,
    ) {
        val metrics = SportLiveLogic.getMetricKindsFor(sportType)
        val values = when {
            liveData != null -> SportLiveLogic.toMetricValues(liveData)
            teamData != null -> SportLiveLogic.toTeamMetricValues(teamData)
            else -> SportLiveLogic.LiveMetricValues()
        }
        val user = MyPreference.getUser()
        /**
         * The unit comes from the user stored as JSON in preferences. If parsing yields null, a
         * default QCYAppUser is used.
         */
        val appUser = Gson().fromJson(user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java) ?: QCYAppUser()
        val unit = appUser.unit
        /**
         * Zero or negative pace, speed or stroke becomes empty text, so formatMetric receives ""
         * rather than a formatted zero.
         */
        val pace = if (values.paceSecPerKm > 0) PaceFormatter.formatPace(values.paceSecPerKm, unit) else ""
        val speed = if (values.speed > 0f) {
            keepOneDecimal(speedToFloat(values.speed, unit)).toString()
        } else {
            ""
        }
        val strokeType = if (values.swimStroke > 0) {
            context.getString(SportLiveLogic.getStrokeNameRes(values.swimStroke))
        } else {
            ""
        }
        /**
         * If there are more slots than metrics, the extra slots are hidden. If there are more
         * metrics than slots, the surplus metrics are not shown.
         */
        slots.forEachIndexed { index, slot ->
            val kind = metrics.getOrNull(index)
            if (kind == null) {
                setSlotVisible(slot, false)
            } else {
                setSlotVisible(slot, true)
                slot.labelView?.setText(SportLiveLogic.getMetricLabelRes(kind, sportType))
                slot.valueView?.setText(
                    SportLiveLogic.formatMetric(
                        kind,
                        values,
                        paceText = pace,
                        speedText = speed,
                        swimStrokeText = strokeType,
                    )
                )
            }
        }
    }

    fun bindPlaceholders(slots: List<Slot>, sportType: Int) {
        val metrics = SportLiveLogic.getMetricKindsFor(sportType)
        slots.forEachIndexed { index, slot ->
            val kind = metrics.getOrNull(index)
            if (kind == null) {
                setSlotVisible(slot, false)
            } else {
                setSlotVisible(slot, true)
                slot.labelView?.setText(SportLiveLogic.getMetricLabelRes(kind, sportType))
                slot.valueView?.setText("--")
            }
        }
    }

    private fun setSlotVisible(slot: Slot, visible: Boolean) {
        // The weight is toggled between 1 and 0 so visible slots share the row width equally.
        // layoutParams is reassigned only when the weight changes, which avoids needless
        // relayouts.
        slot.container?.let { view ->
            view.visibility = if (visible) View.VISIBLE else View.GONE
            (view.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
                val weight = if (visible) 1f else 0f
                if (lp.weight != weight) {
                    lp.weight = weight
                    view.layoutParams = lp
                }
            }
        }
    }
}
