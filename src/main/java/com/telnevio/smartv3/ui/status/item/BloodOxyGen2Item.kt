/*
 * Shows the last blood-oxygen reading from the current day's time range in a status card, or an
 * empty panel when there is none. bindView looks up the card's views and sets up a two-segment
 * level bar. initView then queries the DAO for the day and fills one of the two panels. initView
 * uses views that are assigned only in bindView, so it must run after bindView or the lateinit
 * access throws. A "blood_oxygen_change" event reruns initView so the card follows new data.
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
import com.telnevio.smartv3.db.dao.BloodOxygenDao
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.setCornerRadius
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView
import java.util.Date

class BloodOxyGen2Item : BaseDslItem() {
    /**
     * The DAO is taken from the shared database when the item is constructed, and each refresh
     * queries it again.
     */
    private val mBloodOxygenDao: BloodOxygenDao = MyDb.mDatabase.bloodOxygenDao()

    private lateinit var dataPanel: View
    private lateinit var tempLastTime: TextView
    private lateinit var tempLastValue: TextView
    private lateinit var tmpUnit: TextView
    private lateinit var emptyPanel: View
    private lateinit var range: LongArray
    private lateinit var sbvLevel: SegmentedBarView
    private lateinit var mContext: Context

    override fun layoutId(): Int {
        return R.layout.v2_status_item_blood_oxygen
    }

    override fun initView() {
        range = TimeFormatUtil.getTimeShortRange(period = TimePeriod.DAY)

        var bloodOxygens = mBloodOxygenDao.getBloodOxygen(range[0], range[1])
        // This branch covers both a null and an empty result. tempLastValue keeps its old text
        // because its whole data panel is hidden.
        if (bloodOxygens.isNullOrEmpty()) {
            tempLastTime.text = ""
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE
            // The shown value and time both come from the last element of the list, in the order
            // the DAO returns it.
            var last =bloodOxygens.last().mValue
            tempLastTime.text =
                TimeFormatUtil.getTimeFormat().format(Date(bloodOxygens.last().mTime))

            tempLastValue.text = last.toString()

            sbvLevel.setValue(last.toFloat())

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

        // The segments span 0–70 with the low colour and 70–100 with the high colour. By these
        // bounds, a reading of 95 falls in the second segment and 65 in the first.
        var segments = mutableListOf(
            GlucoseSegment(0f, 70f, "", mContext.resources.getColor(R.color.bog_level_color_low)),
            GlucoseSegment(70f, 100f, "", mContext.resources.getColor(R.color.bog_level_color_high)),
        )

        sbvLevel.setValue(80f)
        sbvLevel.setSegments(segments)

    }

    @Subscribe(tag = "blood_oxygen_change")
    fun onBloodoxygenChanged(data: Any) {
        LogUtils.v("onBloodoxygenChanged")
        initView()
    }

    override val initEvent = true
}
