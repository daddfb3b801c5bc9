package com.telnevio.smartwatch.model

/** Weather as stored in MyPreference.user under this class's name. */
data class WeatherData(var nowWeather: CurrentWeather? = null)

/** The current weather: temperature in °C, humidity in %, wind direction and speed in km/h, icon code. */
data class CurrentWeather(
    var temp: String = "",
    var humidity: String = "",
    var windDir: String = "",
    var windSpeed: String = "",
    var icon: String = "",
    var weatherHour: List<WeatherHour> = emptyList(),
)

/** The forecast of one hour of the day (0 to 23). */
data class WeatherHour(var time: Int = 0, var icon: String = "", var temp: String = "")
