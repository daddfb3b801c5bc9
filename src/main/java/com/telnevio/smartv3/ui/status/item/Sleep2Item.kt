/*
 * Renders one day's sleep as a bar chart with a total-duration readout inside a list item, reading
 * stored sleep records from the local database. bindView looks up the views and installs a
 * CustomInfoBarChartRender; initView must run after it because it casts the chart's renderer to
 * that class. initView then picks the all-day or night-only mode, retunes the renderer to match
 * and fills the shared values list through the chosen parser. A "sleep_change" event re-runs
 * initView, so the chart and text are rebuilt from the database each time.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.BarData
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.CustomInfoBarChartRender
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.StackedBarDataSet
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.XAxisStyle
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.SleepAllDayDataParse
import com.telnevio.smartv3.model.SleepDataParse
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.setRoundCorner
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleSleepQuality
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every view field is lateinit and assigned in bindView, so noData, setXAxis, showSleep,
 * showSleepAllDay and updateData all need bindView to have run first.
 */
class Sleep2Item : BaseDslItem() {

    private lateinit var barChart: BarChart
    private lateinit var sleepTime: TextView
    private lateinit var sleepHour: TextView
    private lateinit var sleepMinute: TextView
    private lateinit var sleepStartTime: TextView
    private lateinit var sleepEndTime: TextView
    /**
     * Shared bar entries: both parsers append into this list, and it is cleared before each parse
     * so earlier bars do not stack up.
     */
    private val values = ArrayList<BarEntry>()
    private lateinit var mContext: Context
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    private lateinit var format: SimpleDateFormat
    private val block = 3
    /**
     * With block = 3 this gives 100f per segment, so three segments fill the 300f left-axis
     * maximum set in bindView.
     */
    private val blockHeight = 300f / block
    private val mSleepDao = MyDb.getMDatabase().sleepDao()
    override val initEvent = true

    private fun noData() {
        sleepTime.text = ""
        sleepHour.text = "-"
        sleepMinute.text = "-"
        emptyPanel.visibility = View.VISIBLE
        dataPanel.visibility = View.GONE
    }

    /**
     * startTime is in seconds and total in minutes. For example, startTime 1000 and total 90 give
     * an end label at (1000 + 5400) * 1000 ms; a zero total falls back to the full-day labels.
     */
    private fun setXAxis(startTime: Int, total: Int) {
        if (total == 0) {
            sleepStartTime.text = "00:00"
            sleepEndTime.text = "24:00"
        } else {
            sleepStartTime.text = TimeUtils.millis2String(1L * startTime * 1000, format)
            sleepEndTime.text = TimeUtils.millis2String(1L * (startTime + total * 60) * 1000, format)
        }
    }

    /**
     * Night-only mode: derives the total, start time and bar entries from records in a window
     * shifted back 12 hours, and on legacy-protocol devices also sends a sleep-quality summary to
     * the device.
     */
    private fun showSleep() {
        val timeRange =
            TimeFormatUtil.getTimeRange(period = TimePeriod.DAY)
        // Night sleep is looked up in a window shifted 12 hours back
        val sleeps =
            mSleepDao.getSleeps(timeRange[0] - 12 * 3600 * 1000, timeRange[1] - 12 * 3600 * 1000)
        val sleepQuality = BleSleepQuality()
        if (sleeps.isEmpty()) {
            noData()
            setXAxis(0, 0)
        } else {
            values.clear()
            val sleepStatistics = SleepDataParse.filterData(sleeps, blockHeight, values)
            // Totals from 1 to 59 minutes, or a parse that yields no bars, are shown as empty. A
            // zero total with bars still shows the data panel.
            if (sleepStatistics.total != 0 && sleepStatistics.total < 60 || values.isEmpty()) {
                noData()
            } else {
                emptyPanel.visibility = View.GONE
                dataPanel.visibility = View.VISIBLE
                sleepHour.text = "${sleepStatistics.total / 60}"
                // This equals total % 60; for example, 135 minutes shows as 2 hours and 15
                // minutes.
                sleepMinute.text = "${sleepStatistics.total - sleepStatistics.total / 60 * 60}"
                sleepTime.text =
                    TimeFormatUtil.getTimeFormat().format(Date(1L * sleepStatistics.startTime * 1000))
                // Status index 2 is copied into the light value and index 1 into the deep value.
                // When the empty branch runs, the object keeps its default fields.
                if (DeviceCapabilities.usesLegacyProtocol()) {
                    sleepQuality.mLight = (sleepStatistics.status[2])
                    sleepQuality.mDeep = (sleepStatistics.status[1])
                    sleepQuality.mTotal = (sleepStatistics.total)
                }
            }
            // This runs in both branches, so the axis labels follow the parsed start time even
            // when the panel shows no data.
            setXAxis(sleepStatistics.startTime, sleepStatistics.total)
        }
        // This is called even with an empty list, which replaces the old data set and clears
        // previously drawn bars.
        updateData(values)
        // The summary is sent on every refresh in legacy mode, whether or not its fields were
        // filled above.
        if (DeviceCapabilities.usesLegacyProtocol()) {
            BleConnector.sendObject(BleKey.SLEEP_QUALITY, BleKeyFlag.UPDATE, sleepQuality)
        }
    }

    /**
     * All-day mode: reads from 12 hours before the day's start up to the day's end, and passes the
     * day start so the parser can place entries relative to it. Bars use the full 300f height as
     * one segment.
     */
    private fun showSleepAllDay() {
        val timeRange =
            TimeFormatUtil.getTimeRange(period = TimePeriod.DAY)
        val sleeps =
            mSleepDao.getSleeps(timeRange[0] - 12 * 3600 * 1000, timeRange[1])
        if (sleeps.isEmpty()) {
            noData()
            setXAxis(0, 0)
        } else {
            values.clear()
            val sleepStatistics = SleepAllDayDataParse.filterData(sleeps, 300f, values, timeRange[0])
            // Unlike night mode, there is no 60-minute minimum here; any positive total is shown.
            if (sleepStatistics.total > 0) {
                emptyPanel.visibility = View.GONE
                dataPanel.visibility = View.VISIBLE
                sleepHour.text = "${sleepStatistics.total / 60}"
                sleepMinute.text = "${sleepStatistics.total - sleepStatistics.total / 60 * 60}"
                sleepTime.text =
                    TimeFormatUtil.getTimeFormat().format(Date(1L * sleepStatistics.startTime * 1000))
            } else {
                noData()
            }
            // Labels come straight from the parsed start and end seconds rather than going through
            // setXAxis.
            sleepStartTime.text = TimeUtils.millis2String(1L * sleepStatistics.startTime * 1000, format)
            sleepEndTime.text = TimeUtils.millis2String(1L * sleepStatistics.endTime * 1000, format)
        }
        updateData(values)
    }

    /**
     * Only data set 0 is removed before the new one is attached, so the chart holds a single
     * stacked set at a time.
     */
    private fun updateData(sleep: ArrayList<BarEntry>) {
        if (barChart.data != null && (barChart.data as BarData).dataSetCount > 0) (barChart.data as BarData).removeDataSet(
            0
        )
        val set = StackedBarDataSet(sleep, "SleepData")
        set.barBorderWidth = 0F
        set.barSpace = 0F
        val data = BarData(set)
        data.setDrawValues(false)
        val list = arrayListOf<Int>()
        // Colour 0 is a fully transparent ARGB int, so the first value of each stack is invisible
        // and only the second is drawn in the accent colour.
        list.add(0)
        list.add(
            ContextCompat.getColor(
                Utils.getApp(),
                R.color.colorAccent
            )
        )
        set.setColors(list)
        barChart.setData(data)
        barChart.invalidate()
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws here.
     */
    override fun bindView(itemHolder: DslViewHolder) {
        barChart = itemHolder.v(R.id.sleepBarChart)!!
        sleepTime = itemHolder.v(R.id.sleepTime)!!
        sleepHour = itemHolder.v(R.id.sleepHour)!!
        sleepMinute = itemHolder.v(R.id.sleepMinute)!!
        sleepStartTime = itemHolder.v(R.id.sleepStartTime)!!
        sleepEndTime = itemHolder.v(R.id.sleepEndTime)!!

        emptyPanel = itemHolder.v(R.id.empty_panel)!!
        setRoundCorner(
            emptyPanel,
            Utils.getApp().resources.getDimension(R.dimen.common_item_radius)
        )
        dataPanel = itemHolder.v(R.id.data_panel)!!

        // The chart's context is stored for the colour lookups below and is passed to XAxisStyle.
        mContext = barChart.context
        format = TimeFormatUtil.getFormat()

        //图表部分
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        barChart.setTouchEnabled(false)
        barChart.description.setEnabled(false)
        barChart.legend.setEnabled(false)
        val leftAxis = barChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisMaximum(300f)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setSpaceTop(0f)
        leftAxis.setSpaceBottom(0f)

        val rightAxis = barChart.axisRight
        rightAxis.setEnabled(false)
        rightAxis.setSpaceTop(0f)
        rightAxis.setSpaceBottom(0f)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)

        val xAxis = barChart.xAxis
        XAxisStyle.setup(xAxis!!, true, mContext)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        // These segment and gradient settings match initView's night-mode branch; initView
        // overwrites them on every refresh anyway.
        val chartRender = CustomInfoBarChartRender(
            barChart,
            barChart.animator,
            barChart.viewPortHandler
        ).apply {
            this.setHighlightColor(ColorUtils.getColor(mContext, R.color.line_color))
            this.setGradientValue(blockHeight)
            this.setSegmentSize(block)
            this.setGradientColors(
                intArrayOf(
                    ContextCompat.getColor(mContext, R.color.sleep_show_5),
                    ContextCompat.getColor(mContext, R.color.sleep_show_6),
                    ContextCompat.getColor(mContext, R.color.sleep_show_3),
                    ContextCompat.getColor(mContext, R.color.sleep_show_4),
                    ContextCompat.getColor(mContext, R.color.sleep_show_1),
                    ContextCompat.getColor(mContext, R.color.sleep_show_2)
                )
            )
            // Mode 4 is used with three segments and mode 6 with one segment (see initView); the
            // modes are only given meaning inside the renderer.
            this.setShapeMode(4)
        }
        barChart.setRenderer(chartRender)
    }

    override fun layoutId(): Int {
        return R.layout.v2_status_item_sleep
    }

    override fun initView() {
        // Mode is chosen on every refresh, so the renderer's gradient value, segment count, shape
        // and offset are reset before the matching show method fills the chart.
        if (DeviceCapabilities.showsAllDaySleep()) {
            (barChart.renderer as CustomInfoBarChartRender).apply {
                this.setGradientValue(300f)
                this.setSegmentSize(1)
                this.setShapeMode(6)
                this.setLeftOffset(2f)
            }
            showSleepAllDay()
        } else {
            (barChart.renderer as CustomInfoBarChartRender).apply {
                this.setGradientValue(blockHeight)
                this.setSegmentSize(block)
                this.setShapeMode(4)
                this.setLeftOffset(1f)
            }
            showSleep()
        }
    }

    @Subscribe(tag = "sleep_change")
    fun onSleepChanged(data: Any) {
        LogUtils.v("onSleepChanged")
        initView()
    }
}
