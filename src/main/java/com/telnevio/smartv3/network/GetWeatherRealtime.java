package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Holds two realtime weather paths, a base one and a "/v2" one, that share one set of five key
 * names.
 */
public final class GetWeatherRealtime {
    @NonNull2
    public static final String URL = "/weather_info/realtime";
    /**
     * The class itself never picks between URL and URL_V2. The caller decides which path to send.
     */
    @NonNull2
    public static final String URL_V2 = "/weather_info/realtime/v2";
    @NonNull2
    public static final String FLAG = "flag";
    @NonNull2
    public static final String LAT = "lat";
    /**
     * The longitude key here is "lon", while ReportTeamLocation uses "lng".
     */
    @NonNull2
    public static final String LON = "lon";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String BLE_NAME = "bleName";

    private GetWeatherRealtime() {
    }

    @NonNull2
    public static final GetWeatherRealtime INSTANCE = new GetWeatherRealtime();
}
