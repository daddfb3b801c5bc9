/*
 * Shows a trend card with the latest reading's time and value and a filled line of five-minute
 * averages over the last four hours. bindView finds the views and builds the chart with one empty
 * LineDataSet. initView queries the electrocardiogram DAO for the window, switches between the
 * empty and data panels, and passes the rows to showChartData, which buckets them and swaps in new
 * entries. bindView must run before initView or onHeartRateChanged, because both read the lateinit
 * views and the chart data that bindView creates.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.model.HRMinuteData
import com.telnevio.smartv3.util.setCornerRadius
import java.util.Date

class Electrocardiogram2Item : BaseDslItem() {

    private lateinit var lineChart: LineChart
    private lateinit var mContext: Context
    private lateinit var tvTime: TextView
    private lateinit var tvValue: TextView
    private lateinit var tvChartBottomText: TextView
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    /**
     * Start and end of the query window, set in bindView and again in initView so the buckets
     * follow the current time.
     */
    private var range = longArrayOf(0, 0)
    private val mElectrocardiogramDao = MyDb.mDatabase.electrocardiogramDao()
    override val initEvent = true
    // note: 4 hours, every 5 minutes calculate the average data
    private val maxHour: Int = 4
    private val totalTime: Int = maxHour * 60 * 60 * 1000
    private val intervalTime: Int = 5 * 60 * 1000
    /**
     * Five-minute slots in the window: 14,400,000 ms / 300,000 ms = 48, which is also the x-axis
     * maximum.
     */
    private val maxNum: Int = totalTime / intervalTime
    /**
     * Maps each bucket boundary to a running sum and count. The linked map keeps insertion order,
     * which is ascending time, and the bucket search and x index rely on that order.
     */
    private val filterData = linkedMapOf<Long, HRMinuteData>()

    override fun bindView(itemHolder: DslViewHolder) {
        range = TimeFormatUtil.getLastHoursRange(maxHour)

        lineChart = itemHolder.v<LineChart>(R.id.hrLineChart)!!
        tvTime = itemHolder.v<TextView>(R.id.hrLastTime)!!
        tvValue = itemHolder.v<TextView>(R.id.hrLastValue)!!
        tvChartBottomText = itemHolder.v<TextView>(R.id.tv_chart_bottom_text)!!

        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.setCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!

        mContext = lineChart.context

        tvChartBottomText.text = mContext.getString(R.string.last_few_hours, maxHour)

        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setTouchEnabled(false)
        lineChart.description.setEnabled(false)
        lineChart.legend.setEnabled(false)

        val axisLeft = lineChart.axisLeft
        axisLeft.setDrawGridLines(false)
        // A fixed y range of 30 to 200 with no bottom space keeps the scale steady whatever the
        // data.
        axisLeft.setAxisMaximum(200f)
        axisLeft.setDrawLabels(false)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.setAxisMinimum(30f)
        axisLeft.setSpaceBottom(0f)

        val axisRight = lineChart.axisRight
        axisRight.setEnabled(false)
        axisRight.setAxisMinimum(30f)
        axisRight.setSpaceBottom(0f)
        axisRight.setDrawLabels(false)
        axisRight.setDrawGridLines(false)

        val xAxis = lineChart.xAxis
        ChartHelper.setupXAxis(xAxis, true, lineChart.context)
        xAxis.setAxisMinimum(0f)
        xAxis.setGranularity(1f)
        // x positions are slot indexes, not timestamps.
        xAxis.setAxisMaximum(maxNum.toFloat())
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)

        // Starts empty; showChartData fetches this set as dataSets[0] and replaces its values in
        // place.
        val lineDataSet = LineDataSet(null, "")
        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.hr_color))
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.hr_color))
        lineDataSet.setLineWidth(2f)
        lineDataSet.setCircleRadius(1f)
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_hr))
        lineDataSet.setDrawCircles(false)
        lineDataSet.setHighlightEnabled(false)
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        lineDataSet.setDrawFilled(true)
        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)
        lineChart.setData(lineData)
    }

    override fun initView() {
        range = TimeFormatUtil.getLastHoursRange(maxHour)

        val list =
            mElectrocardiogramDao.getElectrocardiograms(range[0], range[1])
        if (list.isEmpty()) {
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE

            tvTime.text =
                TimeFormatUtil.getTimeFormat().format(Date(list.last().mTime))
            tvValue.text = list.last().mValue.toString()
        }

        // This also runs for an empty list, so entries from an earlier refresh are cleared.
        showChartData(list)
    }

    /**
     * Any heart_rate_change post reruns the query and redraw, and the payload is ignored.
     */
    @Subscribe(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        LogUtils.v("onHeartRateChanged")
        initView()
    }

    fun showChartData(list: List<Electrocardiogram>) {
        filterData.clear()
        // One boundary every 300,000 ms from range[0] to range[1] inclusive, so a window of
        // exactly four hours gives 49 keys.
        for (i in range[0]..range[1] step intervalTime.toLong()) {
            filterData[i] = HRMinuteData(0, 0)
        }

        val entries = ArrayList<Entry>()
        // A reading goes to the first boundary strictly above its mTime. Readings at start+10 s
        // and start+4 min both land in the range[0]+300,000 bucket. A reading exactly on a
        // boundary goes to the next one, and readings at or after the last key are dropped.
        for (data in list) {
            for ((key, value) in filterData) {
                if (data.mTime < key) {
                    value.total += data.mValue
                    value.num++
                    break
                }
            }
        }
        // index counts every bucket, so an empty bucket leaves a gap instead of shifting later
        // points left. For example, readings 70 and 76 in one bucket plot at 146 / 2 = 73.
        var index = 0f
        for ((_, value) in filterData) {
            if (value.num != 0 && value.total != 0) {
                entries.add(Entry(index, (value.total / value.num).toFloat()))
            }
            index++
        }
        // The existing set's value list is changed in place and then redrawn with invalidate,
        // without rebuilding LineData.
        val lineDataSet = lineChart.data.dataSets[0] as LineDataSet
        lineDataSet.getValues().also {
            it.clear()
            it.addAll(entries)
        }
        lineChart.invalidate()
    }

    override fun layoutId(): Int = R.layout.v2_status_item_electrocardiogram
}
