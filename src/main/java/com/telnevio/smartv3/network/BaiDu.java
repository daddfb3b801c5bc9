/*
 * Gathers keys, fixed values and two absolute URLs for a track service, one adding points and one
 * reading a track back. Unlike the other classes here it has no relative URL field, and several
 * keys have a matching _VALUE constant.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BaiDu {
    @NonNull
    public final static String AK_SERVICE_KEY = "ak";

    @NonNull
    public final static String AK_SERVICE_VALUE = "YOUR_BAIDU_AK";

    @NonNull
    public final static String MCODE_KEY = "mcode";

    @NonNull
    public final static String MCODE_VALUE = "YOUR_BAIDU_MCODE";

    @NonNull
    public final static String SERVICE_ID_KEY = "service_id";

    @NonNull
    public final static String SERVICE_ID_VALUE = "YOUR_SERVICE_ID";

    @NonNull
    public final static String START_TIME = "start_time";

    @NonNull
    public final static String END_TIME = "end_time";

    @NonNull
    public final static String IS_PROCESSED = "is_processed";

    @NonNull
    public final static String PAGE_SIZE_KEY = "page_size";

    /**
     * The page size is kept as the string 4000 rather than a number, so a caller needing an int
     * must parse it.
     */
    @NonNull
    public final static String PAGE_SIZE_VALUE = "4000";

    @NonNull
    public final static String SUPPLEMENT_CONTENT_KEY = "supplement_content";

    @NonNull
    public final static String SUPPLEMENT_CONTENT_VALUE = "distance_and_points";

    @NonNull
    public final static String SUPPLEMENT_MODE_KEY = "supplement_mode";

    @NonNull
    public final static String SUPPLEMENT_MODE_VALUE = "walking";

    @NonNull
    public final static String POINT_LIST_KEY = "point_list";

    @NonNull
    public final static String ENTITY_NAME = "entity_name";

    /**
     * DOWNLOAD_POINT and UPLOAD_POINT hold plain labels, not addresses; the addresses for those
     * two actions are the separate _URL constants below.
     */
    @NonNull
    public final static String DOWNLOAD_POINT = "DownloadPoint";

    @NonNull
    public final static String UPLOAD_POINT = "UploadPoint";

    /**
     * These are full https addresses, not paths relative to a base like the URL fields of the
     * other classes.
     */
    @NonNull
    public final static String UPLOAD_POINT_URL = "https://yingyan.baidu.com/api/v3/track/addpoints";

    @NonNull
    public final static String DOWNLOAD_POINT_URL = "https://yingyan.baidu.com/api/v3/track/gettrack";

    @NonNull
    public final static BaiDu INSTANCE = new BaiDu();

    private BaiDu() {
    }
}
