package com.telnevio.smartwatch.network;

import com.telnevio.smartv3.R;

/** The kinds of weather the app draws, each with its icon. */
public enum WeatherType {
    SUNNY(R.drawable.weather_sunny),
    CLOUDY(R.drawable.weather_cloudy),
    RAIN(R.drawable.weather_rain),
    SNOW(R.drawable.weather_snow),
    UNKNOWN(R.drawable.weather_unknown);

    private final int drawable;

    WeatherType(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
