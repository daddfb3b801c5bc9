/*
 * Holds the relative path /baiduDuer/aigc_find_job with the keys jobId, projectId and bleName;
 * unlike AigcCreateJob it has no query, style or imageCount keys.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AigcFindJob {
    @NonNull
    public final static String URL = "/baiduDuer/aigc_find_job";

    @NonNull
    public final static String JOBID = "jobId";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String BLE_NAME = "bleName";

    @NonNull
    public final static AigcFindJob INSTANCE = new AigcFindJob();

    private AigcFindJob() {
    }
}
