/*
 * Pairs the path "/ali/getTempSignedPutUrl" with two key names. The upload-path key keeps its
 * mixed-case text, "uploadOSSFilePath", even though the field name is all upper case.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTempSignedPutUrl {
    @NonNull2
    public static final String URL = "/ali/getTempSignedPutUrl";
    @NonNull2
    public static final String UPLOAD_OSSFILEPATH = "uploadOSSFilePath";
    @NonNull2
    public static final String IDENTITY = "identity";

    private GetTempSignedPutUrl() {
    }

    @NonNull2
    public static final GetTempSignedPutUrl INSTANCE = new GetTempSignedPutUrl();
}
