package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AxisStyle
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.UnitConverter
import com.android.mltcode.paycertificationapi.WeightUtils
import com.android.mltcode.paycertificationapi.setDayOfWeek
import com.android.mltcode.paycertificationapi.setHour
import com.android.mltcode.paycertificationapi.setMillisecond
import com.android.mltcode.paycertificationapi.setMinute
import com.android.mltcode.paycertificationapi.setSecond
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.util.setCornerRadius
import java.util.Calendar
import java.util.Date

/**
 * Status-list card that shows the latest weight, its unit and BMI, and a line chart of at most one
 * weight per day for the current week. bindView must run before initView, because initView and
 * showChartData use the lateinit views and the chart data that bindView sets.
 */
class Weight2Item : BaseDslItem() {

    private lateinit var weightLastTime: TextView //data time
    private lateinit var weightLastValue: TextView //value
    private lateinit var weightUnit: TextView //unit
    private lateinit var bmiValue: TextView //bmi
    private lateinit var lineChart: LineChart
    /**
     * The chart's data set wraps this same list in bindView, so showChartData refills it in place
     * rather than building a new data set.
     */
    private val entries = mutableListOf<Entry>()
    private lateinit var emptyPanel: View
    private lateinit var dataPanel: View
    /**
     * The DAO is read once, when the item is constructed, so MyDb.mDatabase must be usable by
     * then.
     */
    private val mWeightDao = MyDb.mDatabase.weightDao()

    /**
     * Set on each initView from the stored user's unit, where 1 selects pounds. It only changes
     * the displayed value; the chart always plots the stored mWeight.
     */
    private var isImperial = false
    private lateinit var mContext: Context


    /**
     * X is the position in the list, not the weekday, so the points are packed from the left. For
     * example, records on only Monday and Thursday are drawn at x = 0 and x = 1. An empty list
     * clears the line.
     */
    private fun showChartData(weights: List<Weight>) {
        entries.clear()
        for ((index, weight) in weights.withIndex()) {
            entries.add(Entry(index.toFloat(), weight.mWeight))
        }
        // Relies on bindView having set chart data with exactly one LineDataSet at index 0;
        // otherwise the cast or lookup fails.
        val dataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
        dataSet.values = entries
        lineChart.data.notifyDataChanged()
        lineChart.invalidate()
    }

    override fun layoutId(): Int {
        return R.layout.v2_status_item_weight
    }

    override fun bindView(itemHolder: DslViewHolder) {
        lineChart = itemHolder.v<LineChart>(R.id.weightChart)!!
        weightLastTime = itemHolder.v<TextView>(R.id.weightLastTime)!!
        weightLastValue = itemHolder.v<TextView>(R.id.weightLastValue)!!
        weightUnit = itemHolder.v<TextView>(R.id.weightUnit)!!
        bmiValue = itemHolder.v<TextView>(R.id.bmi)!!
        emptyPanel = itemHolder.v<View>(R.id.empty_panel)!!
        emptyPanel.setCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v<View>(R.id.data_panel)!!

        mContext = lineChart.context
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setTouchEnabled(false)
        lineChart.description.isEnabled = false

        lineChart.legend.isEnabled = false

        val left = lineChart.axisLeft
        left.setDrawGridLines(false)
        // The left axis is fixed to 30..200 on the raw mWeight values whatever the unit, so points
        // outside that band fall off the chart.
        left.axisMaximum = 200f
        left.setDrawLabels(false)
        left.setDrawAxisLine(false)
        left.setDrawGridLines(false)
        left.axisMinimum = 30f
        left.spaceBottom = 0f
        val right = lineChart.axisRight
        right.isEnabled = false
        right.axisMinimum = 30f
        right.spaceBottom = 0f
        right.setDrawLabels(false)
        right.setDrawGridLines(false)

        val xAxis = lineChart.xAxis

        AxisStyle.applyXAxis(xAxis, true, lineChart.context)

        // The x range of -0.5..7.5 leaves half a slot before index 0, so the first point is not
        // cut off at the edge.
        xAxis.axisMinimum = (-0.5f)
        xAxis.granularity = 1f

        xAxis.axisMaximum = (7.5f)
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)

        val set1: LineDataSet

        // set1 starts with whatever the shared entries list holds; later updates go through
        // showChartData.
        set1 = LineDataSet(entries, "Weight item Data")
        set1.color = ContextCompat.getColor(mContext, R.color.weight_show_1)
        set1.setCircleColor(ContextCompat.getColor(mContext, R.color.weight_show_1))
        set1.lineWidth = 1.5f
        set1.circleRadius = 3.5f
        set1.setCircleHoleRadius(2f)
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.fillColor = ContextCompat.getColor(mContext, R.color.weight_show_0)
        set1.setDrawFilled(true)
        set1.setDrawValues(false)

        val data = LineData(set1)
        data.isHighlightEnabled = false
        lineChart.data = data
    }

    override val initEvent = true

    /**
     * Rebuilds the whole card on each call: reads the user, queries the week's weights, keeps one
     * record per day, then updates the panels and the chart.
     */
    override fun initView() {
        val sp: SPUtils = SpStore.getUserSp()
        val defaultUser = AppUser()
        // Falls back to a default AppUser when the stored JSON parses to null.
        val user = Gson().fromJson(sp.getString(AppUser::class.java.name), AppUser::class.java) ?: defaultUser
        isImperial = user.unit == 1
        //7天
        val calendar = Calendar.getInstance()
        // The time fields are zeroed so the period range is computed from midnight of this
        // calendar's day.
        calendar.setMillisecond(0)
        calendar.setSecond(0)
        calendar.setMinute(0)
        calendar.setHour(0)
        calendar.minimalDaysInFirstWeek = 7
        calendar.setDayOfWeek(calendar.firstDayOfWeek)

        val weekRangeWeight = TimeFormatUtil.getPeriodRange(calendar, TimePeriod.WEEK, 0)
        // weekRangeWeight[0] and [1] are passed as the query's lower and upper bounds.
        val weightData = mWeightDao.getWeightsASC(weekRangeWeight[0], weekRangeWeight[1])

        // keep only the last record of each day
        val weightList = mutableListOf<Weight>()
        // A mutableMapOf keeps insertion order, so the days stay in the order the query returned
        // them. Within a day, takeLast(1) keeps the record added last. For example, three
        // ascending records at 08:00, 12:00 and 20:00 leave only the 20:00 one.
        val groupedData = mutableMapOf<String, MutableList<Weight>>()
        for (item in weightData) {
            val date = TimeFormatUtil.getDayFormat().format(item.mTime)
            groupedData.getOrPut(date) { mutableListOf() }.add(item)
        }
        for ((_, value) in groupedData) {
            weightList.addAll(value.takeLast(1))
        }

        // With no data, the empty panel replaces the data panel. showChartData is still called
        // below, so any previous points are cleared.
        if (weightList.isEmpty()) {
            weightLastTime.text = ""
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE
            lineChart.xAxis.setDrawLabels(true)
            lineChart.visibility = View.VISIBLE

            // The newest record is the last day group's record, given the order kept above.
            val weight = weightList.last()
            weightLastTime.text = TimeFormatUtil.getFullDateFormat().format(Date(weight.mTime))
            // The pound conversion applies to this text only. The BMI below uses the stored value
            // and user.height.
            weightLastValue.text =
                WeightUtils.formatWeight(
                    if (isImperial) {
                        UnitConverter.kgToLb(weight.mWeight)
                    } else {
                        weight.mWeight
                    }
                ).toString()
            bmiValue.text = WeightUtils.calculateBmi(weight.mWeight, user.height)
        }
        // The unit label is set in both branches, so it follows the user's setting even when the
        // card is empty.
        weightUnit.text = WeightUtils.getUnitName(user.unit)
        showChartData(weightList)
    }

    /**
     * Reruns the full initView, including the database query and regrouping, on each weight_change
     * event.
     */
    @Subscribe(tag = "weight_change")
    fun onWeightChanged(data: Any) {
        LogUtils.v("onWeightChanged")
        initView()
    }
}
