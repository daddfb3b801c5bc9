/*
 * Shows the last blood-pressure reading from the current day's time range as systolic/diastolic
 * text in a status card, or an empty panel when there is none. A three-colour bar highlights a
 * segment chosen from the reading. bindView looks up the views and installs the low, standard and
 * high segments. initView queries the DAO and fills the card, and it needs bindView to have run
 * first because the views are lateinit. A "blood_pressure_change" event reruns initView.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.GlucoseSegment
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.setCornerRadius
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView
import java.util.Date

class BloodPressure2Item : BaseDslItem() {
    private val mBloodPressureDao: BloodPressureDao = MyDb.mDatabase.bloodPressureDao()

    private lateinit var dataPanel: View
    private lateinit var tempLastTime: TextView
    private lateinit var tempLastValue: TextView
    private lateinit var tmpUnit: TextView
    private lateinit var emptyPanel: View
    private lateinit var range: LongArray
    private lateinit var sbvLevel: SegmentedBarView

    private lateinit var mContext: Context

    override fun layoutId(): Int {
        return R.layout.v2_status_item_blood_pressure
    }

    override fun initView() {
        range = TimeFormatUtil.getTimeShortRange(period = TimePeriod.DAY)

        val bloodPressures = mBloodPressureDao.getBloodPressures(range[0], range[1])
        if (bloodPressures.isNullOrEmpty()) {
            tempLastTime.text = ""
            tmpUnit.text = ""
            // The value and unit are cleared or hidden here and restored in the other branch. This
            // matters because initView reruns on events, so the same views can move back and forth
            // between both states.
            tempLastValue.visibility = View.GONE
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE

            tempLastValue.visibility = View.VISIBLE

            tmpUnit.setText(R.string.mmhg)
            // Both pressures and the displayed time come from the same last element of the list,
            // in the order the DAO returns it.
            val dp = bloodPressures.last().mDiastolic
            val sp = bloodPressures.last().mSystolic
            // Segment index: 0 = low, 1 = standard, 2 = high
            var index = 0
            // Either limit at or above its high bound gives 2; standard needs both in range.
            // 145/95 gives 2 and 120/80 gives 1. Mixed readings such as 145/85 or 120/95 give 2.
            if (sp >= 140 || dp >= 90) {
                index = 2
            } else if (sp in 90 until 140 && dp in 60 until 90) {
                // A reading that fails both tests keeps index 0. For example, 85/70 fails sp in 90
                // until 140 and 120/55 fails dp in 60 until 90, so both select the low segment.
                index = 1
            }

            tempLastTime.text =
                TimeFormatUtil.getTimeFormat().format(Date(bloodPressures.last().mTime))

            // The text shows systolic first, for example "120/80", with the unit set above.
            tempLastValue.text = "$sp/$dp"

            sbvLevel.setValueSegment(index)

        }
    }

    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        tempLastTime = itemHolder.v<TextView>(R.id.tempLastTime)!!
        tempLastValue = itemHolder.v<TextView>(R.id.tempLastValue)!!
        tmpUnit = itemHolder.v<TextView>(R.id.tmpUnit)!!
        sbvLevel = itemHolder.v<SegmentedBarView>(R.id.sbvLevel)!!
        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.setCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!

        // The segment order must match the index computed in initView: 0 low, 1 standard, 2 high.
        // Labels are empty and no bounds are given, because the segment is picked by index through
        // setValueSegment.
        var segments = mutableListOf(
            GlucoseSegment("", "", mContext.resources.getColor(R.color.bp_level_color_low)),
            GlucoseSegment("", "", mContext.resources.getColor(R.color.bp_level_color_standard)),
            GlucoseSegment("", "", mContext.resources.getColor(R.color.bp_level_color_high)),
        )
        // This selects the standard segment, and initView replaces it when a reading exists.
        sbvLevel.setValueSegment(1)
        sbvLevel.setSegments(segments)

    }

    @Subscribe(tag = "blood_pressure_change")
    fun onBloodPressureChanged(data: Any) {
        LogUtils.v("onBloodPressureChanged")
        initView()
    }

    override val initEvent = true
}
