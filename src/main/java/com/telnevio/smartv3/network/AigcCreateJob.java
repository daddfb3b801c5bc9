/*
 * Holds the relative path /baiduDuer/aigc_create_job and five keys; projectId and bleName are the
 * same strings AigcFindJob uses, so changing one here without the other leaves the two classes out
 * of step.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AigcCreateJob {
    @NonNull
    public final static String URL = "/baiduDuer/aigc_create_job";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static String QUERY = "query";

    @NonNull
    public final static String STYLE = "style";

    @NonNull
    public final static String IMAGE_COUNT = "imageCount";

    @NonNull
    public final static AigcCreateJob INSTANCE = new AigcCreateJob();

    private AigcCreateJob() {
    }
}
