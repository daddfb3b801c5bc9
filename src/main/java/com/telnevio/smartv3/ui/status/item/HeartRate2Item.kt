/*
 * Shows a heart-rate status card: the latest reading's time and bpm over a line chart of the last
 * four hours, or an empty panel when there are no readings. bindView looks up the views and sets
 * up the chart axes and a single filled line dataset. initView then queries the DAO for the
 * recent-hours range, switches panels and calls showChartData, which averages readings into
 * 5-minute slots and writes them into that dataset. initView uses views and chart data set in
 * bindView, so bindView must run first. A "heart_rate_change" event reruns initView.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.ChartStyleHelper
import com.android.mltcode.paycertificationapi.EventSubscriber
import com.android.mltcode.paycertificationapi.TimeRangeHelper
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
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.model.HRMinuteData
import com.telnevio.smartv3.util.setRoundCorner

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class HeartRate2Item : BaseDslItem() {
    private lateinit var mContext: Context
    /**
     * Holds [start, end] millis from TimeRangeHelper; both initView and bindView refresh it, and
     * showChartData builds its slot keys from it.
     */
    private var range: LongArray = longArrayOf(0, 0)
    private val mHeartRateDao: HeartRateDao = MyDb.mDatabase.heartRateDao()
    /**
     * Keyed by slot boundary time. LinkedHashMap keeps insertion order, so iteration runs from
     * oldest to newest boundary, which the first-match break in showChartData relies on.
     */
    private val filterData = LinkedHashMap<Long, HRMinuteData>()

    // 展示多久时间的心率图
    private val maxHour = 4
    private val totalTime = maxHour * 60 * 60_000
    private val intervalTime = 5 * 60_000

    /**
     * 14,400,000 / 300,000 = 48 slots; used as the x-axis maximum.
     */
    private val maxNum = totalTime / intervalTime

    private lateinit var lineChart: LineChart
    private lateinit var tvTime: TextView
    private lateinit var tvValue: TextView
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    private lateinit var tvChartBottomText: TextView

    override val initEvent: Boolean = true
    override fun layoutId() = R.layout.v2_status_item_heart_rate

    override fun initView() {
        range = TimeRangeHelper.getRecentHoursRange(maxHour)
        val heartRates = mHeartRateDao.getHeartRates(range[0], range[1])
        if (heartRates.isEmpty()) {
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE

            tvTime.text = TimeRangeHelper.getTimeFormat().format(Date(heartRates.last().mTime))
            tvValue.text = heartRates.last().mBpm.toString()
        }
        // Called on the empty branch too, so an empty list clears the old chart entries.
        showChartData(heartRates)
    }

    override fun bindView(itemHolder: DslViewHolder) {
        range = TimeRangeHelper.getRecentHoursRange(maxHour)
        lineChart = itemHolder.v(R.id.hrLineChart)!!
        tvTime = itemHolder.v(R.id.hrLastTime)!!
        tvValue = itemHolder.v(R.id.hrLastValue)!!
        tvChartBottomText = itemHolder.v(R.id.tv_chart_bottom_text)!!

        emptyPanel = itemHolder.v(R.id.empty_panel)!!
        setRoundCorner(emptyPanel, Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v(R.id.data_panel)!!

        mContext = lineChart.context

        tvChartBottomText.text = mContext.getString(R.string.last_few_hours, maxHour)

        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setTouchEnabled(false)
        lineChart.description.setEnabled(false)
        lineChart.legend.setEnabled(false)
        val leftAxis = lineChart.axisLeft
        leftAxis.setDrawGridLines(false)
        // The y range is fixed at 30 to 200 bpm, so the scale does not shift with the data.
        leftAxis.setAxisMaximum(200f)
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisMinimum(30F)
        leftAxis.setSpaceBottom(0f)
        val rightAxis = lineChart.axisRight
        rightAxis.setEnabled(false)
        rightAxis.setAxisMinimum(30f)
        rightAxis.setSpaceBottom(0f)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        val xAxis = lineChart.xAxis
        ChartStyleHelper.setupXAxis(xAxis, true, lineChart.context)
        xAxis.setAxisMinimum(0f)
        xAxis.setGranularity(1f)
        // The x axis spans slot indices 0 to 48, matching the index assigned per slot in
        // showChartData.
        xAxis.setAxisMaximum(maxNum.toFloat())
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        // Created with no values. showChartData later replaces the contents of this dataset's
        // value list in place rather than building a new dataset.
        val dataSet = LineDataSet(null, "")
        dataSet.setColor(ContextCompat.getColor(mContext, R.color.hr_color))
        dataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.hr_color))
        dataSet.setLineWidth(2f) // 画笔宽度
        dataSet.setCircleRadius(1f)
        dataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_hr))
        dataSet.setDrawCircles(false)
        dataSet.setHighlightEnabled(false)
        dataSet.setMode(LineDataSet.Mode.LINEAR)
        dataSet.setDrawFilled(true)

        val data = LineData(dataSet)
        data.setDrawValues(false) // 设置是否显示图表上的数值
        lineChart.data = data
    }

    fun showChartData(list: List<HeartRate>) {
        filterData.clear()
        val start = range[0]
        val end = range[1]
        // Boundaries are start, start+5 min, … up to end inclusive. For an exact 4-hour span that
        // is 49 keys, indices 0 to 48.
        for (time in start..end step intervalTime.toLong()) {
            val data = HRMinuteData(0, 0)
            filterData[time] = data
        }

        val values = ArrayList<Entry>()
        // Each reading goes into the first boundary strictly later than its time. For example, a
        // reading at start+7 min lands in key start+10 min (index 2). A reading at or after the
        // last key matches no slot and is dropped.
        for (rate in list) {
            for (entry in filterData.entries) {
                val key = entry.key
                val data = entry.value
                if (rate.mTime < key) {
                    data.total += rate.mBpm
                    data.num += 1
                    break
                }
            }
        }
        var index = 0.0F
        for (datas in filterData.entries) {
            val data = datas.value
            // Empty slots add no entry, but index still advances, so later points keep their time
            // position and the linear line spans the gap.
            if (data.num != 0 && data.total != 0) {
                values.add(Entry(index, (data.total / data.num).toFloat()))
            }
            index += 1
        }
        // These casts depend on bindView having set a LineData with one LineDataSet.
        val data = lineChart.data as LineData
        val dataSet = data.getDataSets()[0] as LineDataSet
        val entries = dataSet.getValues()
        // Clears and refills the dataset's own list, then invalidate redraws with the new points.
        entries.clear()
        entries.addAll(values)
        lineChart.invalidate()
    }

    @EventSubscriber(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        LogUtils.v("onHeartRateChanged")
        initView()
    }
}
