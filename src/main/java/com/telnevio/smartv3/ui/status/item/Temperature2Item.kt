/*
 * Status card that shows the latest reading from TemperatureDao as text and on a colored segmented
 * bar, or an empty panel when there is none. bindView looks up the views and builds three bar
 * segments, and initView then fills them from stored data and the user's unit setting, so it needs
 * bindView's views. An event tagged temperature_change reruns initView, which refreshes the card
 * without rebinding. B10 or B11 devices get a different title and bar scaling.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.GlucoseSegment
import com.android.mltcode.paycertificationapi.PrefsHolder
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TempUnitUtil
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.TemperatureDao
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.setCornerRadius
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView
import java.util.Date

class Temperature2Item : BaseDslItem() {

    private lateinit var tempLastTime: TextView
    private lateinit var tempLastValue: TextView
    private lateinit var tmpUnit: TextView
    private lateinit var sbvLevel: SegmentedBarView
    private lateinit var dataPanel: View
    private lateinit var emptyPanel: View
    private val mTemperatureDao: TemperatureDao = MyDb.mDatabase.temperatureDao()
    private lateinit var mContext: Context
    /**
     * Clamp limits for the bar, in tenths of a degree: 390 is 39.0 and 240 is 24.0; the shown text
     * is not clamped.
     */
    private val MAX_TEMP = 390
    private val MIN_TEMP = 240


    override val initEvent: Boolean
        get() = true


    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        tempLastTime = itemHolder.v<TextView>(R.id.tempLastTime)!!
        tempLastValue = itemHolder.v<TextView>(R.id.tempLastValue)!!
        tmpUnit = itemHolder.v<TextView>(R.id.tmpUnit)!!
        sbvLevel = itemHolder.v<SegmentedBarView>(R.id.sbvLevel)!!
        emptyPanel = itemHolder.v(R.id.empty_panel)!!
        emptyPanel.setCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))
        dataPanel = itemHolder.v(R.id.data_panel)!!


        // Three bands on one scale: 0–1 low, 1–2.4 standard, 2.5–4.5 high; the starting value 2F
        // falls in the standard band until initView runs.
        val zero = GlucoseSegment(0F, 1F, "", mContext.resources.getColor(R.color.t_level_color_low))
        val first = GlucoseSegment(1F, 2.4F, "", mContext.resources.getColor(R.color.t_level_color_standard))
        val second = GlucoseSegment(2.5F, 4.5F, "", mContext.resources.getColor(R.color.t_level_color_high))
        val list = mutableListOf<GlucoseSegment>()
        list.add(zero)
        list.add(first)
        list.add(second)
        sbvLevel.value = 2F
        sbvLevel.setSegments(list)
        if (DeviceCapabilities.isB10OrB11()) {
            itemHolder.tv(R.id.tv_title)?.setText(R.string.body_surface_temperature)
            itemHolder.tv(R.id.tv_title_empty)?.setText(R.string.body_surface_temperature)
        }
    }

    override fun initView() {
        val sp = PrefsHolder.PreferenceHolder.userSp
        // Falls back to a default AppUser when the stored JSON is missing or parses to null.
        val user = Gson().fromJson(sp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        val list = mTemperatureDao.getLastData()
        if (list.isEmpty()) {
            tempLastTime.text = ""
            emptyPanel.visibility = View.VISIBLE
            dataPanel.visibility = View.GONE
        } else {
            emptyPanel.visibility = View.GONE
            dataPanel.visibility = View.VISIBLE
            // Only the first row is read; mTemperature is in tenths, so 365 shows as 36.5 before
            // any unit conversion.
            var temperature = list[0].mTemperature
            tempLastTime.text = TimeFormatUtil.getFormatter().format(Date(list[0].mTime))
            tempLastValue.text = TempUnitUtil.convertTemp(
                temperature / 10f,
                TempUnitUtil.getUnitType(user.unit) == 1
            ).toString()
            // Clamping comes after the text is set, so only the bar gets the limited value; 412
            // still shows as 41.2.
            temperature = if (temperature > MAX_TEMP) MAX_TEMP else temperature
            temperature = if (temperature < MIN_TEMP) MIN_TEMP else temperature
            if (DeviceCapabilities.isB10OrB11()) {
                // The divisor works out to 4: a reading of 365 gives (36.5 − 24) / 4 = 3.125, and
                // the clamp limits give 0 and 3.75.
                sbvLevel.value  = (temperature / 10f - 24f) / (39f - 24f - 11 )
            } else {
                // Other devices are offset by 35: 365 gives 1.5, and the clamp limits give −11 and
                // 4.
                sbvLevel.value = temperature / 10f - 35f
            }

        }
        // Unit type 1 picks the Fahrenheit label, the same test that chose the conversion above,
        // and this line also runs when there is no data.
        tmpUnit.setText(if (TempUnitUtil.getUnitType(user.unit) == 1) R.string.fahrenheit else R.string.degree_centigrade)
    }

    override fun layoutId(): Int {
        return R.layout.v2_status_item_tempreature
    }

    @Subscribe(tag = "temperature_change")
    fun onTemperatureChanged(data: Any) {
        LogUtils.v("onTemperatureChanged")
        this.initView()
    }
}
