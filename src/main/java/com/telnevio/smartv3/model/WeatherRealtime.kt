package com.telnevio.smartv3.model

/** The realtime weather as the server gives it; the weather screen shows its place's [name]. */
data class WeatherRealtime(var name: String = "")
