/*
 * Shows the newest stored blood glucose reading as a status card, or an empty panel when the
 * database has none. bindView caches the views and builds a three-band level bar. initView then
 * reads the DAO's last data and fills in the text and the bar marker. A "bloodglucose_change"
 * event runs initView again through onBloodGlucoseChanged, so both paths need bindView to have run
 * first.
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
import com.telnevio.smartv3.db.dao.BloodGlucoseDao
import com.telnevio.smartv3.util.setRadius
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView
import java.util.Date

class BloodGlucose2Item : BaseDslItem() {
    override val initEvent: Boolean
        get() = true
    /**
     * These are set in bindView, and reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    private lateinit var tempLastTime: TextView
    private lateinit var tempLastValue: TextView
    private lateinit var sbvLevel: SegmentedBarView
    private lateinit var tmpUnit: TextView

    /**
     * The DAO is taken once, when the item is constructed.
     */
    private val mBloodGlucoseDao: BloodGlucoseDao = MyDb.mDatabase.bloodGlucoseDao()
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

        // The bands 0–30, 30–70 and 70–100 share their edges, so every value from 0 to 100 falls
        // in a coloured band. The bounds use the raw stored scale, not the divided-by-ten text.
        val mList = mutableListOf(
            GlucoseSegment(
                0f, 30f, "", mContext.resources.getColor(R.color.bg_level_color_low)
            ),
            GlucoseSegment(
                30f, 70f, "", mContext.resources.getColor(R.color.bg_level_color_standard)
            ),
            GlucoseSegment(
                70f, 100f, "", mContext.resources.getColor(R.color.bg_level_color_high)
            ),
        )
        // This is only a starting marker position, used until initView places a stored reading.
        sbvLevel.setValue(40f)
        sbvLevel.setSegments(mList)
    }

    override fun initView() {
        val mBloodGlucoses = mBloodGlucoseDao.getLastData()
        // A null list and an empty list are handled the same way. The value text is not cleared,
        // but it is hidden along with the data panel.
        if (mBloodGlucoses.isNullOrEmpty()) {
            tempLastTime.text = ""
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE
            val mData = mBloodGlucoses.last().mValue
            tempLastTime.text = TimeFormatUtil.dateFormat().format(Date(mBloodGlucoses.last().mTime))
            // The text divides the stored value by ten, so a stored 56 shows as "5.6". The bar
            // gets the raw 56, which falls inside the 30–70 band.
            tempLastValue.text = String.format("%.1f", (mData / 10.0f).toFloat())
            sbvLevel.setValue(mData.toFloat())
        }
    }

    override fun layoutId(): Int = R.layout.v2_status_item_blood_glucose

    @Subscribe(tag = "bloodglucose_change")
    fun onBloodGlucoseChanged(data: Any) {
        LogUtils.v("onBloodGlucoseChanged")
        // Every change event reloads from the DAO, and the payload is ignored.
        initView()
    }
}
