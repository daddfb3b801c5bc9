/*
 * Shows heart-rate-variability readings from the last maxHour hours as a status card. bindView
 * looks up the views and configures the line chart with one empty data set. initView queries the
 * Hrv DAO for the current range, switches between the empty and data panels, shows the newest
 * reading and passes the list to showChartData. showChartData groups readings into five-minute
 * slots and writes the slot averages into the chart's existing data set. initView and onHrvChanged
 * use the lateinit views, so bindView must run first.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.ChartHelper
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.model.HRVMinuteData
import com.telnevio.smartv3.util.cornerRadius
import java.util.Date
import java.util.LinkedHashMap

class Hrv2Item : BaseDslItem() {

    override fun layoutId(): Int = R.layout.v2_status_item_hrv

    private lateinit var lineChart: LineChart
    private lateinit var tvTime: TextView
    private lateinit var tvValue: TextView
    private lateinit var tvChartBottomText: TextView
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View

    private lateinit var mContext: Context
    /**
     * Start and end of the queried window; both bindView and initView reset it, so each query and
     * the slot keys cover the latest hours.
     */
    private var range = longArrayOf(0, 0)
    private val mHrvDao = MyDb.mDatabase.hrvDao()

    /**
     * A LinkedHashMap keeps keys in insertion order, so slots are walked from oldest to newest;
     * the bucket search and the x index both rely on that.
     */
    private val filterData = LinkedHashMap<Long, HRVMinuteData>()
    private val maxHour = 4
    //总时间
    private val totalTime =  maxHour * 60 * 60 * 1000
    //间隔时间
    private val intervalTime = 5 * 60 * 1000
    /**
     * 4 × 3,600,000 ms / 300,000 ms gives 48, the last slot index on the x axis.
     */
    private val maxNum = totalTime / intervalTime
    override val initEvent = true

    override fun bindView(itemHolder: DslViewHolder) {
        range = TimeFormatUtil.getRecentHoursRange(maxHour)

        lineChart = itemHolder.v<LineChart>(R.id.hrvLineChart)!!
        tvTime = itemHolder.v<TextView>(R.id.hrvLastTime)!!
        tvValue = itemHolder.v<TextView>(R.id.hrvLastValue)!!
        tvChartBottomText = itemHolder.v<TextView>(R.id.tv_chart_bottom_text)!!
        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.cornerRadius = Utils.getApp().resources.getDimension(R.dimen.common_item_radius)
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!
        mContext = lineChart.context
        tvChartBottomText.text = mContext.getString(R.string.last_few_hours, maxHour)

        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setTouchEnabled(false)
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = false
        // Y
        lineChart.axisLeft.run {
            setDrawGridLines(false)
            // A fixed 0 to 110 scale keeps the curve height from rescaling after each refresh.
            setAxisMaximum(110f)
            setDrawLabels(false)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setAxisMinimum(0f)
            setSpaceBottom(0f)
        }

        lineChart.axisRight.run {
            isEnabled = false
            setAxisMinimum(0f)
            setSpaceBottom(0f)
            setDrawLabels(false)
            setDrawGridLines(false)
        }
        // X
        lineChart.xAxis.run {
            ChartHelper.setupXAxis(this, true, lineChart.context)
            setAxisMinimum(0f)
            setGranularity(1f)
            // The x axis counts slot indexes, not timestamps, to match the xValue counter in
            // showChartData.
            setAxisMaximum(maxNum.toFloat())
            setDrawLabels(false)
            setDrawGridLines(false)
        }

        // The data set starts with no entries; showChartData later refills its value list in
        // place.
        val dataSet = LineDataSet(null, "").apply {
            setColor(ContextCompat.getColor(mContext, R.color.hrv_color))
            setCircleColor(ContextCompat.getColor(mContext, R.color.hrv_color))
            setLineWidth(2f)
            setCircleRadius(1f)
            setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_hr))
            setDrawCircles(false)
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            setHighlightEnabled(false)
            setDrawFilled(true)
        }

        lineChart.data = LineData(dataSet).apply {
            setDrawValues(false)
        }
    }

    override fun initView() {
        range = TimeFormatUtil.getRecentHoursRange(maxHour)
        val dataList = mHrvDao.getHrv(range[0], range[1])
        if (dataList.isEmpty()) {
            tvTime.text = ""
            emptyPanel.isVisible = true
            dataPanel.isVisible = false
        } else {
            emptyPanel.isVisible = false
            dataPanel.isVisible = true
            // The last element of the query result is taken as the newest reading.
            tvTime.text = TimeFormatUtil.getTimeFormat().format(Date(dataList.last().mTime))
            tvValue.text = dataList.last().mValue.toString()
        }

        // This also runs on an empty list, so the chart is cleared when no readings remain.
        showChartData(dataList)
    }


    @Subscribe(tag = "hrv_change")
    fun onHrvChanged(data: Any) {
        LogUtils.v("onHrvChanged")
        initView()
    }

    fun showChartData(list: List<Hrv>) {
        filterData.clear()
        // Keys run from range[0] in five-minute steps up to range[1] inclusive; a window of
        // exactly four hours gives 49 keys.
        for (i in range[0]..range[1] step intervalTime.toLong()) {
            filterData[i] = HRVMinuteData(0, 0)
        }

        val dataList = ArrayList<Entry>()

        for (intraday in list) {
            filterData.iterator().run {
                while (hasNext()) {
                    val entry = next()
                    // A reading goes into the first key later than its time, so a key at k
                    // collects readings in [k − 5 min, k). A reading at start + 7 min lands in the
                    // start + 10 min slot (index 2). Readings at or after the last key are not
                    // counted.
                    if (intraday.mTime < entry.key) {
                        entry.value.total += intraday.mValue
                        entry.value.num += 1
                        break
                    }
                }
            }
        }
        var xValue = 0f
        filterData.iterator().run {
            while (hasNext()) {
                val entry = next()
                // Slots with no readings, or whose total is zero, get no point, which leaves gaps.
                // xValue still advances, so later points keep their positions in time.
                if (entry.value.num != 0 && entry.value.total != 0) {
                    dataList.add(Entry(xValue, (entry.value.total / entry.value.num).toFloat()))
                }
                xValue += 1f
            }
        }
        lineChart.apply {
            (data.getDataSets()[0] as LineDataSet).getValues().run {
                clear()
                addAll(dataList)
            }
            invalidate()
        }
    }
}
