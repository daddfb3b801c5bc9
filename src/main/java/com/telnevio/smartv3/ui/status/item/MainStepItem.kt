package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.google.gson.Gson
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.TimePeriod
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWeatherRealtime2

/**
 * The step card's base: today's activity (the day's last record holds its running totals), the
 * user the goals are worked out for, and the current weather. Subclasses draw them in
 * updateActivity and updateWeather; both run again when a new activity record is saved.
 */
abstract class MainStepItem : BaseDslItem() {
    lateinit var mContext: Context
    lateinit var tvWeatherTime: TextView
    lateinit var tvTemperature: TextView
    private var tvCalorie: TextView? = null

    /** Today's totals; an empty day gives a record of zeros. */
    var activity: Activity? = null
    var userProfile = AppUser()

    override val initEvent: Boolean = true

    override fun layoutId(): Int = R.layout.status_item_step

    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        tvWeatherTime = itemHolder.v<TextView>(R.id.tvWeatherTime)!!
        tvTemperature = itemHolder.v<TextView>(R.id.tvTemperature)!!
        tvCalorie = itemHolder.v(R.id.tvCalorie)
    }

    override fun initView() {
        updateActivity()
        updateWeather()
    }

    open fun updateActivity() {
        userProfile = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        val range = TimeFormatUtil.getPeriodRange(period = TimePeriod.DAY)
        activity = MyDb.mDatabase.activityDao().getActivities(range[0], range[1]).lastOrNull() ?: Activity()
        tvCalorie?.text = (activity!!.mCalorie / 10000).toString()
    }

    open fun updateWeather() {
        val weather = BleCache.getObject(BleKey.WEATHER_REALTIME2, BleWeatherRealtime2::class.java)?.mWeather
        if (weather == null) {
            tvTemperature.visibility = View.INVISIBLE
        } else {
            tvTemperature.visibility = View.VISIBLE
            tvTemperature.text = mContext.getString(R.string.temperature_degrees, weather.mCurrentTemperature)
        }
    }

    @Subscribe(tag = "activity_change")
    fun onActivityChanged(data: Any) {
        updateActivity()
    }
}
