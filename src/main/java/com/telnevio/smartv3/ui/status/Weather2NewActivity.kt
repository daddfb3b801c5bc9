/*
 * Shows a weather screen built from cached device data: a city name read from a JSON string in
 * shared preferences, current conditions from the cached realtime record, and a seven-day forecast
 * from the cached forecast record. initView first loads the temperature-unit flag, then fills the
 * city, current and daily sections, because the temperature helpers read that flag. Tapping the
 * right title icon flips the flag, sends it through the connected device and refills both weather
 * sections. Visibility, wind and precipitation units come from mUnit in the cached user profile,
 * while temperatures are converted by either mTemperatureUnit or mUnit depending on the field.
 */
package com.telnevio.smartv3.ui.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.UnitUtil
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WeatherRealtime
import com.telnevio.smartv3.util.formatUvi
import com.telnevio.smartv3.util.weatherDescription
import com.telnevio.smartv3.util.weatherIconRes
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime2

class Weather2NewActivity : BaseActivity() {

    /**
     * Every view below is looked up on first access and then kept, so none of them may be read
     * before the content view from layoutId is in place, or the first lookup would cache a null.
     */
    val tvTemperatureValue by lazy { findViewById<TextView>(R.id.nowWeather_temp) }
    val tvWeatherName by lazy {
        findViewById<TextView>(R.id.nowWeather_describe)
    }
    val tvWeatherTemp by lazy {
        findViewById<TextView>(R.id.nowWeather_describe_temp)
    }
    val tv_city_name by lazy {
        findViewById<TextView>(R.id.nowWeather_city)
    }
    val tvUviValue by lazy { findViewById<TextView>(R.id.tv_uvi_value) }
    val tvHumidityValue by lazy { findViewById<TextView>(R.id.tv_humidity_value) }
    val tvVisibilityValue by lazy { findViewById<TextView>(R.id.tv_visibility_value) }
    val tvVisibilityUnit by lazy { findViewById<TextView>(R.id.tv_visibility_unit) }
    val tvWindSpeedValue by lazy { findViewById<TextView>(R.id.tv_wind_speed_value) }
    val tvWindSpeedUnit by lazy { findViewById<TextView>(R.id.tv_wind_speed_unit) }
    val tvPrecipitationValue by lazy { findViewById<TextView>(R.id.tv_precipitation_value) }
    val tvPrecipitationUnit by lazy { findViewById<TextView>(R.id.tv_precipitation_unit) }

    val todayIcon by lazy { findViewById<ImageView>(R.id.today_icon) }
    val ivWeather1 by lazy { findViewById<ImageView>(R.id.weather1_icon) }
    val tvWeatherMinValue1 by lazy { findViewById<TextView>(R.id.weather1_min_temp) }
    val tvWeatherMaxValue1 by lazy { findViewById<TextView>(R.id.weather1_max_temp) }
    val tvWeatherDate1 by lazy { findViewById<TextView>(R.id.weather1_date) }

    val ivWeather2 by lazy { findViewById<ImageView>(R.id.weather2_icon) }
    val tvWeatherMinValue2 by lazy { findViewById<TextView>(R.id.weather2_min_temp) }
    val tvWeatherMaxValue2 by lazy { findViewById<TextView>(R.id.weather2_max_temp) }
    val tvWeatherDate2 by lazy { findViewById<TextView>(R.id.weather2_date) }


    val ivWeather3 by lazy { findViewById<ImageView>(R.id.weather3_icon) }
    val tvWeatherMinValue3 by lazy { findViewById<TextView>(R.id.weather3_min_temp) }
    val tvWeatherMaxValue3 by lazy { findViewById<TextView>(R.id.weather3_max_temp) }
    val tvWeatherDate3 by lazy { findViewById<TextView>(R.id.weather3_date) }


    val ivWeather4 by lazy { findViewById<ImageView>(R.id.weather4_icon) }
    val tvWeatherMinValue4 by lazy { findViewById<TextView>(R.id.weather4_min_temp) }
    val tvWeatherMaxValue4 by lazy { findViewById<TextView>(R.id.weather4_max_temp) }
    val tvWeatherDate4 by lazy { findViewById<TextView>(R.id.weather4_date) }


    val ivWeather5 by lazy { findViewById<ImageView>(R.id.weather5_icon) }
    val tvWeatherMinValue5 by lazy { findViewById<TextView>(R.id.weather5_min_temp) }
    val tvWeatherMaxValue5 by lazy { findViewById<TextView>(R.id.weather5_max_temp) }
    val tvWeatherDate5 by lazy { findViewById<TextView>(R.id.weather5_date) }


    val ivWeather6 by lazy { findViewById<ImageView>(R.id.weather6_icon) }
    val tvWeatherMinValue6 by lazy { findViewById<TextView>(R.id.weather6_min_temp) }
    val tvWeatherMaxValue6 by lazy { findViewById<TextView>(R.id.weather6_max_temp) }
    val tvWeatherDate6 by lazy { findViewById<TextView>(R.id.weather6_date) }

    val ivWeather7 by lazy { findViewById<ImageView>(R.id.weather7_icon) }
    val tvWeatherMinValue7 by lazy { findViewById<TextView>(R.id.weather7_min_temp) }
    val tvWeatherMaxValue7 by lazy { findViewById<TextView>(R.id.weather7_max_temp) }
    val tvWeatherDate7 by lazy { findViewById<TextView>(R.id.weather7_date) }


    val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }
    val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    val abhTitleLeft by lazy { findViewById<ImageView>(R.id.abh_title_left) }

    /**
     * True selects Fahrenheit: it picks the "_f" title icon, the fahrenheit unit string and the
     * conversion in weatherCentigradeToFahrenheit; it starts false until initView reads the cached
     * value.
     */
    var mTemperatureUnit = false
    /**
     * Read once from the cached user profile on first use, and 0 when no profile is cached; a
     * profile change while this screen is open is not seen by this instance.
     */
    val mUnit by lazy {
        BleCache.getObject(BleKey.USER_PROFILE, BleUserProfile::class.java)?.mUnit ?: 0
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        abhTitleRight.visibility = View.VISIBLE
        // Must run before setRealData and setDayData, since both convert temperatures through this
        // flag.
        mTemperatureUnit = BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()
        abhTitleRight.setImageResource(if (mTemperatureUnit) R.mipmap.abh_weather_right_icon_f else R.mipmap.abh_weather_right_icon_c)
        setCityData()
        setRealData()
        setDayData()
    }

    private fun setCityData() {
        val cacheUtils = SpStore.getSpUtils()

        // When the stored string is null, Gson returns null and the city line is hidden rather
        // than left showing stale text.
        val raw = Gson().fromJson(
            cacheUtils.getString("RAW_WEATHER_REALTIME_" + WeatherRealtime::class.java.name),
            WeatherRealtime::class.java
        )
        if (null != raw) {
            tv_city_name.visibility = View.VISIBLE
            tv_city_name.text = raw.name
        } else {
            tv_city_name.visibility = View.GONE
        }
    }


    private fun setDayData() {
        // Each of mWeather1 to mWeather7 is forced with !!, so a cached forecast lacking any day
        // throws; with no cached forecast at all, every field keeps its layout text.
        val weather7 =
            BleCache.getObject(BleKey.WEATHER_FORECAST2, BleWeatherForecast2::class.java)
        weather7?.let {
            val minTemperature = weather7.mWeather1!!.mMinTemperature
            val maxTemperature = weather7.mWeather1!!.mMaxTemperature
            // Day one also feeds the summary line as "min unit/max unit", converted by
            // mTemperatureUnit, while the seven forecast cells use getTemp, which follows mUnit
            // instead.
            val weatherTemp = weatherCentigradeToFahrenheit(minTemperature).toString() + weatherUnit() + "/" + weatherCentigradeToFahrenheit(maxTemperature) + weatherUnit()
            tvWeatherTemp.text = weatherTemp
            tvUviValue.text = formatUvi(weather7.mWeather1!!.mUltraVioletIntensity)
            tvPrecipitationValue.text =UnitUtil.convertPrecipitation(weather7.mWeather1!!.mPrecipitation,mUnit)
            // The label is picked straight from mUnit: 0 gives "mm" and every other value gives
            // "in", matching the mode passed to convertPrecipitation above.
            tvPrecipitationUnit.text = if (mUnit == 0)"mm" else "in"
            with(weather7.mWeather1!!) {
                tvWeatherMinValue1.text = getTemp( mMinTemperature)
                tvWeatherMaxValue1.text = getTemp( mMaxTemperature)
                ivWeather1.setImageResource(weatherIconRes(mWeatherCode))
                // The first slot always shows the localized "today" string instead of a formatted
                // date.
                tvWeatherDate1.text = getString(R.string.today)
            }
            with(weather7.mWeather2!!) {
                tvWeatherMinValue2.text =getTemp( mMinTemperature)
                tvWeatherMaxValue2.text =getTemp( mMaxTemperature)
                ivWeather2.setImageResource(weatherIconRes(mWeatherCode))
                // mTime is widened before the multiply because the product overflows Int:
                // 1,700,000,000 seconds times 1000 is 1,700,000,000,000 milliseconds, far above
                // 2,147,483,647.
                val timeStamp = weather7.mTime.toLong() * 1000
                // All dated slots share the record's single mTime; only the second argument
                // changes, running 1 to 6 for slots two to seven, one less than the slot number.
                val formatDay = TimeFormatUtil.formatDay(timeStamp, 1)
                tvWeatherDate2.text = formatDay.text()
            }

            with(weather7.mWeather3!!) {
                tvWeatherMinValue3.text = getTemp( mMinTemperature)
                tvWeatherMaxValue3.text = getTemp( mMaxTemperature)
                ivWeather3.setImageResource(weatherIconRes(mWeatherCode))
                val timeStamp = weather7.mTime.toLong() * 1000
                val formatDay = TimeFormatUtil.formatDay(timeStamp, 2)
                tvWeatherDate3.text = formatDay.text()
            }

            with(weather7.mWeather4!!) {
                tvWeatherMinValue4.text = getTemp( mMinTemperature)
                tvWeatherMaxValue4.text = getTemp( mMaxTemperature)
                ivWeather4.setImageResource(weatherIconRes(mWeatherCode))
                val timeStamp = weather7.mTime.toLong() * 1000
                val formatDay = TimeFormatUtil.formatDay(timeStamp, 3)
                tvWeatherDate4.text = formatDay.text()

            }
            with(weather7.mWeather5!!) {
                tvWeatherMinValue5.text =getTemp( mMinTemperature)
                tvWeatherMaxValue5.text = getTemp( mMaxTemperature)
                ivWeather5.setImageResource(weatherIconRes(mWeatherCode))
                val timeStamp = weather7.mTime.toLong() * 1000
                val formatDay = TimeFormatUtil.formatDay(timeStamp, 4)
                tvWeatherDate5.text = formatDay.text()
            }
            with(weather7.mWeather6!!) {
                tvWeatherMinValue6.text = getTemp( mMinTemperature)
                tvWeatherMaxValue6.text = getTemp( mMaxTemperature)
                ivWeather6.setImageResource(weatherIconRes(mWeatherCode))
                val timeStamp = weather7.mTime.toLong() * 1000
                val formatDay = TimeFormatUtil.formatDay(timeStamp, 5)
                tvWeatherDate6.text = formatDay.text()
            }
            with(weather7.mWeather7!!) {
                tvWeatherMinValue7.text = getTemp( mMinTemperature)
                tvWeatherMaxValue7.text = getTemp( mMaxTemperature)
                ivWeather7.setImageResource(weatherIconRes(mWeatherCode))
                val timeStamp = weather7.mTime.toLong() * 1000
                val formatDay = TimeFormatUtil.formatDay(timeStamp, 6)
                tvWeatherDate7.text =formatDay.text()
            }

        }

    }

    private fun setRealData() {
        // With no cached realtime record nothing is changed; a record whose mWeather is null
        // throws at the !! below.
        val weather = BleCache.getObject(BleKey.WEATHER_REALTIME2, BleWeatherRealtime2::class.java)
        weather?.let {
            with(it.mWeather!!) {
                val id = mWeatherCode
                if (UnitUtil.unitMode(mUnit) == 1) {
                    tvTemperatureValue.text = UnitUtil.celsiusToFahrenheit(it.mWeather!!.mCurrentTemperature).toString()
                } else {
                    tvTemperatureValue.text = it.mWeather!!.mCurrentTemperature.toString()
                }
                val mCurrentTemperature = it.mWeather!!.mCurrentTemperature
                // The displayed current temperature is converted by mTemperatureUnit and followed
                // by the degree string, so it follows the title toggle.
                tvTemperatureValue.text = weatherCentigradeToFahrenheit(mCurrentTemperature).toString() + getString(R.string.degree)
                // The same weather code picks both the icon and the description text.
                todayIcon.setImageResource(weatherIconRes(id))
                tvWeatherName.text = weatherDescription(id)
                tvHumidityValue.text = it.mWeather!!.mHumidity.toString()
                // The raw visibility is scaled by 1000 before conversion, so a cached 10 is passed
                // as 10000.
                tvVisibilityValue.text =UnitUtil.convertVisibility(it.mWeather!!.mVisibility * 1000, mUnit).toString()
                // The unit label comes from a resource chosen by the same mUnit as the conversion,
                // keeping number and label in step.
                tvVisibilityUnit.text = getString(UnitUtil.visibilityUnitRes(mUnit))
                tvWindSpeedValue.text = UnitUtil.convertWindSpeed(it.mWeather!!.mWindSpeed, mUnit).toString()
                tvWindSpeedUnit.text = getString(UnitUtil.windUnitRes(mUnit))
            }
        }
    }

    /**
     * Returns the input unchanged when the flag is false; otherwise the converter's result goes
     * through toInt, so any fraction is dropped toward zero.
     */
    private fun weatherCentigradeToFahrenheit(degree: Int): Int {
        return if (mTemperatureUnit) UnitUtil.celsiusToFahrenheit(degree).toInt() else degree
    }

    /**
     * Gives the unit suffix that goes with the value from weatherCentigradeToFahrenheit, so both
     * must test the same flag.
     */
    private fun weatherUnit(): String {
        return if (mTemperatureUnit) getString(R.string.fahrenheit) else getString(R.string.degree_centigrade)
    }

    /**
     * The Fahrenheit choice here comes from unitMode(mUnit) == 1, not from mTemperatureUnit, so
     * the title toggle does not change the forecast cells filled with this method.
     */
    fun getTemp(temp: Int): String {
        return UnitUtil.formatTemp(this, temp, UnitUtil.unitMode(mUnit) == 1)
    }

    /**
     * Left empty; the screen is set up in initView.
     */
    override fun init(savedInstanceState: Bundle?) {
    }

    override fun layoutId(): Int {
        return R.layout.activity_weather2_new
    }

    /**
     * Closes the screen without sending anything to the device.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * The flag is flipped before the connection check, while the send, the redraw and the icon
     * change all sit in the block handed to runIfConnected.
     */
    fun onTitleRightClick(view: View) {
        mTemperatureUnit = !mTemperatureUnit
        runIfConnected {
            // The device receives the new flag as an 8-bit value through toInt, using the same key
            // initView reads from BleCache.
            it.sendInt8(BleKey.TEMPERATURE_UNIT, BleKeyFlag.UPDATE, mTemperatureUnit.toInt())
            // Both sections are redrawn, because the summary line, the current temperature and the
            // unit strings all read mTemperatureUnit.
            setDayData()
            setRealData()
            abhTitleRight.setImageResource(if (mTemperatureUnit) R.mipmap.abh_weather_right_icon_f else R.mipmap.abh_weather_right_icon_c)
        }
    }
}
