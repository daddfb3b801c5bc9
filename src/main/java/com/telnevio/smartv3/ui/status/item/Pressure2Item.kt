/*
 * Shows a pressure card with the latest reading and a bar chart of average pressure per hour over
 * the last eight hours. bindView finds the views and sets up the chart axes and a gradient
 * renderer. initView then queries the pressure DAO for the current time window, switches between
 * the empty and data panels, and passes the rows to showChartData. showChartData groups the rows
 * into hourly buckets, reduces each bucket to min, max and average, and fills the shared values
 * list, which updateData wraps in a new data set. A pressure_change event reruns initView, so
 * bindView must run first to set the lateinit views.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.BarData
import com.android.mltcode.paycertificationapi.ChartStyleHelper
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.GradientBarRenderer
import com.android.mltcode.paycertificationapi.StackedBarDataSet
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.PressureDao
import com.telnevio.smartv3.db.entity.Pressure
import com.telnevio.smartv3.model.PressureDayData
import com.telnevio.smartv3.model.getBarColors
import com.telnevio.smartv3.util.setRoundCorner
import java.util.Date

class Pressure2Item : BaseDslItem() {
    private val mPressureDao: PressureDao = MyDb.mDatabase.pressureDao()
    /**
     * Start and end of the query window from getLastHoursRange. It is recomputed on every initView
     * so the window moves with the clock, and bucket boundaries are measured from range[0].
     */
    private lateinit var range: LongArray
    private lateinit var barChart: BarChart
    private lateinit var tvTime: TextView
    private lateinit var tvValue: TextView
    private lateinit var mContext: Context
    private lateinit var tvChartBottomText: TextView
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View

    /**
     * Drives the query window, the bucket count, the x-axis entry count and the caption, so
     * changing it changes all four.
     */
    private val maxHour = 8


    override val initEvent: Boolean = true

    override fun layoutId(): Int {
        return R.layout.v2_status_item_pressure
    }

    override fun bindView(itemHolder: DslViewHolder) {
        range = TimeFormatUtil.getLastHoursRange(maxHour)
        barChart = itemHolder.v<View>(R.id.pressureBarChart) as BarChart
        tvTime = itemHolder.v<View>(R.id.pressureLastTime) as TextView
        tvValue = itemHolder.v<View>(R.id.pressureLastValue) as TextView
        mContext = barChart.context
        tvChartBottomText = itemHolder.v<View>(R.id.tv_chart_bottom_text) as TextView
        tvChartBottomText.text = mContext.getString(R.string.last_few_hours, maxHour)
        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.setRoundCorner(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        barChart.setTouchEnabled(false)
        barChart.description.setEnabled(false)
        barChart.legend.setEnabled(false)


        val leftYAxis = barChart.axisLeft
        leftYAxis.setDrawGridLines(false)
        // The left axis is pinned to 0..100, so bar heights stay comparable between refreshes
        // instead of rescaling to the data.
        leftYAxis.setAxisMaximum(100f)
        leftYAxis.setDrawLabels(false)
        leftYAxis.setDrawAxisLine(false)
        leftYAxis.setDrawGridLines(false)
        leftYAxis.setAxisMinimum(0F)
        leftYAxis.setSpaceBottom(0F)

        val rightYAxis = barChart.axisRight
        rightYAxis.setEnabled(false)
        rightYAxis.setAxisMinimum(0F)
        rightYAxis.setSpaceBottom(0F)
        rightYAxis.setDrawLabels(false)
        rightYAxis.setDrawGridLines(false)


        val xAxis = barChart.xAxis
        ChartStyleHelper.initXAxis(xAxis, true, barChart.context)


        xAxis.mAxisMinimum = 0.0f
        // Eight x slots match the eight hourly entries built in showChartData, indexed 0 to 7.
        xAxis.mEntryCount = maxHour
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)


        val renderer = GradientBarRenderer(barChart, barChart.animator, barChart.viewPortHandler)
        renderer.setHighlightColor(ColorUtils.getColor(mContext, R.color.line_color))
        val bar_1 = ContextCompat.getColor(mContext, R.color.p_show_1)
        val bar_2 = ContextCompat.getColor(mContext, R.color.p_show_2)
        renderer.setGradientColors(intArrayOf(bar_1, bar_2))
        renderer.setShapeMode(5)
        barChart.setRenderer(renderer)
    }

    override fun initView() {
        // showChartData appends to values, so the list is emptied first; otherwise each refresh
        // would add another eight entries.
        values.clear()
        range = TimeFormatUtil.getLastHoursRange(maxHour)
        val list = mPressureDao.getPressures(range[0], range[1])


        if (list.isEmpty()) {
            tvTime.text = ""
            emptyPanel.setVisibility(View.VISIBLE)
            dataPanel.setVisibility(View.GONE)
        } else {
            emptyPanel.setVisibility(View.GONE)
            dataPanel.setVisibility(View.VISIBLE)
            barChart.xAxis.setDrawLabels(true)
            tvTime.text = TimeFormatUtil.getTimeFormat().format(Date(list[list.size - 1].mTime))
            tvValue.text = list[list.size - 1].mValue.toString()
        }
        // Also runs when the list is empty, which yields eight empty buckets and replaces any old
        // bars.
        showChartData(list)
    }


    /**
     * Hour buckets keyed by end time. Insertion order is ascending, and the first-match loop below
     * relies on that order.
     */
    private val filterData: LinkedHashMap<Long, ArrayList<Pressure>> = LinkedHashMap()


    /**
     * One hour in milliseconds. At most 8 × 3,600,000 = 28,800,000 is added to range[0], which
     * fits in an Int before it widens to Long.
     */
    private val intervalTime = 60 * 60 * 1000
    private fun showChartData(list: List<Pressure>) {
        filterData.clear()


        // one bucket per hour, keyed by the bucket's end time
        for (i in 1..maxHour) {
            filterData[(range[0] + intervalTime * i)] = ArrayList()
        }

        //iterate with condition
        for (pm in list) {
            // Each reading goes into the first bucket whose end time is not earlier than it. For
            // example, a reading at range[0]+90 min lands in the second bucket. A reading exactly
            // at an end time stays in the earlier bucket, and one past the last end time is
            // dropped.
            for ((lastTime, value) in filterData) {
                if (pm.mTime <= lastTime) {
                    value.add(pm)
                    break
                }
            }
        }

//        iterate to get min avg and max data
        val listObj = ArrayList<PressureDayData>()
        // Each bucket, empty or not, yields one PressureDayData, so the chart gets maxHour entries
        // in hour order.
        for ((_, value) in filterData) {
            val data = PressureDayData()
            if (value.size != 0) {
                var sum = 0
                for (pressure in value) {
                    // A min of 0 is treated as unset, so the first reading seeds it, and a stored
                    // 0 is replaced by the next reading.
                    if (data.min == 0 || data.min > pressure.mValue) {
                        data.min = pressure.mValue
                    }
                    if (data.max < pressure.mValue) {
                        data.max = pressure.mValue
                    }
                    sum += pressure.mValue
                }
                // Integer division truncates: readings 30 and 31 give 61 / 2 = 30.
                data.avg = sum / value.size
            }
            listObj.add(data)
        }
//        get threadhold
        var threadholdMin = 0
        var threadholdMax = 0
        var sum = 0f
        var i = 0f
        for (pressureDayData in listObj) {

            val min = pressureDayData.min.toFloat()
            val max = pressureDayData.max.toFloat()
            val avg = pressureDayData.avg.toFloat()
            // Stacked entry with a zero bottom segment and the average on top, at x index i. The
            // getBarColors result for the average is attached as the entry's data.
            values.add(BarEntry(i, floatArrayOf(0f, avg), getBarColors(mContext, pressureDayData.avg)))
            if (threadholdMax < max) {
                threadholdMax = max.toInt()
            }
            if (threadholdMin == 0) {
                threadholdMin = pressureDayData.avg
            }
            if (min != 0f && threadholdMin > min) {
                threadholdMin = min.toInt()
            }
            i += 1f
            if (pressureDayData.avg != 0) {
                sum += pressureDayData.avg
            }
        }

        updateData(values)
    }

    private val values: MutableList<BarEntry> = ArrayList()
    private fun updateData(list: List<BarEntry>) {
        if (null != barChart.data) {
            if (barChart.data.getDataSetCount() > 0) {
                barChart.data.removeDataSet(0)
            }
        }
        val dataSet = StackedBarDataSet(list, "")
        // One color per stack value: 0 is fully transparent ARGB for the zero segment, and the
        // accent color is for the average.
        dataSet.setColors(listOf(0, ContextCompat.getColor(mContext, R.color.colorAccent)))
        val data = BarData(dataSet)
        data.setDrawValues(false)
        barChart.setData(data)
        barChart.invalidate()


    }


    /**
     * Reloads the whole card from the database on each pressure_change event and ignores the
     * payload.
     */
    @Subscribe(tag = "pressure_change")
    fun onPressureChanged(data: Any) {
        LogUtils.v("onPressureChanged")
        initView()
    }


}
