package com.android.mltcode.paycertificationapi

/**
 * 天气状态：天气、实时温度、天气预报、地点
 */
data class WeatherStatus(
    var mWeather: String = "",
    var mRealtime: String = "",
    var mForecast: String = "",
    var mLocation: String = ""
)
