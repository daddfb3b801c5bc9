package com.telnevio.smartv3.ui.timezonepicker;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

/**
 * One zone the picker offers: its id, country, display name, city and standard offset (without DST).
 */
public class TimeZoneInfo {
    private final String timeZoneId;
    private final String country;
    private final String displayName;
    private final String cityName;
    private final String enCityName;
    private final int rawoffset;

    /**
     * @param cityName the city shown for the zone; null takes the city of the zone id, as in
     *                 "America/New_York" -> "New York".
     */
    public TimeZoneInfo(Context context, TimeZone timeZone, String cityName) {
        Locale locale = context.getResources().getConfiguration().locale;
        timeZoneId = timeZone.getID();
        String region = android.icu.util.TimeZone.getRegion(timeZoneId);
        country = new Locale("", region).getDisplayCountry(locale);
        displayName = timeZone.getDisplayName(false, TimeZone.LONG, locale);
        enCityName = cityOf(timeZoneId);
        this.cityName = cityName != null ? cityName : enCityName;
        rawoffset = timeZone.getRawOffset();
    }

    static String cityOf(String id) {
        return id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getCountry() {
        return country;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public int getRawoffset() {
        return rawoffset;
    }
}
