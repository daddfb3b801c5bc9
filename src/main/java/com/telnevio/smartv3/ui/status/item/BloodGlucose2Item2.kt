/*
 * Shows the latest blood glucose range recorded for the day as a status card, with an empty panel
 * when there is none. bindView caches the views and builds a level bar whose three bands come from
 * consecutive BloodGlucoseLevel values. initView then reads the DAO's day list and shows its final
 * entry. Band edges and marker positions all pass through getBloodGlucoseBarValue, so they share
 * one scale. The item listens on the same "bloodglucose_change" tag as BloodGlucose2Item, so one
 * event refreshes both cards.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.GlucoseSegment
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodGlucose2Dao
import com.telnevio.smartv3.model.BloodGlucoseLevel
import com.telnevio.smartv3.model.getBloodGlucoseBarValue
import com.telnevio.smartv3.util.setRadius
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView
import java.util.Date

class BloodGlucose2Item2 : BaseDslItem() {
    override val initEvent: Boolean
        get() = true
    /**
     * These are assigned in bindView, which must run before initView or the event handler uses
     * them.
     */
    private lateinit var mContext: Context
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    private lateinit var tempLastTime: TextView
    private lateinit var tempLastValue: TextView
    private lateinit var sbvLevel: SegmentedBarView
    private lateinit var tmpUnit: TextView

    private val mBloodGlucose2Dao: BloodGlucose2Dao = MyDb.mDatabase.bloodGlucose2Dao()
    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        tempLastTime = itemHolder.v<TextView>(R.id.tempLastTime)!!
        tempLastValue = itemHolder.v<TextView>(R.id.tempLastValue)!!

        tmpUnit = itemHolder.v<TextView>(R.id.tmpUnit)!!
        sbvLevel = itemHolder.v<SegmentedBarView>(R.id.sbvLevel)!!

        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.setRadius(
            Utils.getApp().resources.getDimension(R.dimen.common_item_radius)
        )
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!

        // Each band ends at the level where the next one begins: START to NORMAL, NORMAL to
        // PREDIABETES, then PREDIABETES to DIABETES. This keeps the bands contiguous on the bar.
        val mList = mutableListOf(
            GlucoseSegment(
                getBloodGlucoseBarValue(BloodGlucoseLevel.START.mValue),
                getBloodGlucoseBarValue(BloodGlucoseLevel.NORMAL.mValue),
                mContext.resources.getColor(R.color.bg_level_color_normal)
            ),
            GlucoseSegment(
                getBloodGlucoseBarValue(BloodGlucoseLevel.NORMAL.mValue),
                getBloodGlucoseBarValue(BloodGlucoseLevel.PREDIABETES.mValue),
                mContext.resources.getColor(R.color.bg_level_color_prediabetes)
            ),
            GlucoseSegment(
                getBloodGlucoseBarValue(BloodGlucoseLevel.PREDIABETES.mValue),
                getBloodGlucoseBarValue(BloodGlucoseLevel.DIABETES.mValue),
                mContext.resources.getColor(R.color.bg_level_color_diabetes)
            ),
        )
        // This placeholder marker sits at the bar position for 5 until initView finds a record.
        sbvLevel.setValue(getBloodGlucoseBarValue(5f))
        sbvLevel.setSegments(mList)
    }

    override fun initView() {
        // Only the last element of the day's list is displayed, and earlier entries are not used.
        val mBloodGlucose2s = mBloodGlucose2Dao.getListForDay()
        if (mBloodGlucose2s.isNullOrEmpty()) {
            tempLastTime.text = ""
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE
            val mData = mBloodGlucose2s.last()
            tempLastTime.text = TimeFormatUtil.dateFormat().format(Date(mData.mTime))
            // The range is shown with one decimal on each bound, so bounds of 4.2 and 6.8 give
            // "4.2-6.8".
            tempLastValue.text =
                String.format("%.1f-%.1f", mData.mLowerBound, mData.mUpperBound)
            // The marker follows the upper bound only, so a 4.2–6.8 reading sits where 6.8 maps on
            // the bar.
            sbvLevel.setValue(getBloodGlucoseBarValue(mData.mUpperBound.toFloat()))
        }
    }

    override fun layoutId(): Int = R.layout.v2_status_item_blood_glucose2

    @Subscribe(tag = "bloodglucose_change")
    fun onBloodGlucoseChanged(data: Any) {
        LogUtils.v("onBloodGlucoseChanged")
        // Each event re-queries the DAO, and the data argument is never read.
        initView()
    }
}
