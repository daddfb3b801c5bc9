package com.telnevio.smartwatch.network

import com.android.mltcode.paycertificationapi.EventBus
import com.google.gson.Gson
import com.telnevio.smartwatch.model.WeatherData
import com.telnevio.smartwatch.model.WeatherHour
import com.telnevio.smartwatch.utils.MyPreference

/** The weather kept for the user (WeatherData in MyPreference.user) and its icon codes. */
object QCYWeatherManager {
    const val WEATHER_STATE_CHANGED = "WEATHER_STATE_CHANGED"

    /** Icon codes: 100-199 sun and clouds (100 and 150 clear), 300-399 rain, 400-499 snow. */
    fun getWeatherType(code: String?): WeatherType {
        val n = code?.trim()?.toIntOrNull() ?: return WeatherType.UNKNOWN
        return when (n) {
            100, 150 -> WeatherType.SUNNY
            in 101..199 -> WeatherType.CLOUDY
            in 300..399 -> WeatherType.RAIN
            in 400..499 -> WeatherType.SNOW
            else -> WeatherType.UNKNOWN
        }
    }

    fun sortByHour(hours: List<WeatherHour>?): List<WeatherHour> = hours.orEmpty().sortedBy { it.time }

    /**
     * Tells the screens to show the weather again. No weather service answers here, so the
     * weather shown is the one kept; the screens hear whether there is one.
     */
    fun syncWeather(show: Boolean, force: Boolean) {
        val kept = runCatching {
            Gson().fromJson(MyPreference.user.getString(WeatherData::class.java.name), WeatherData::class.java)
        }.getOrNull()?.nowWeather
        EventBus.getDefault().post(show && kept != null, WEATHER_STATE_CHANGED)
    }
}
