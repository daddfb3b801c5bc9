// Stand-in for the WeChat Pay certification SDK: no WeChat Pay service here, so data from the watch is never certified and the device stays unactivated (a business error).
package com.android.mltcode.paycertificationapi;

import android.app.Application;

public final class PayCertificationApi {
    public static final byte DATA_ERROR_BUSINESS = 1;

    private static StreamWriter writer;

    private PayCertificationApi() {
    }

    public static void init(Application app, String deviceName, StreamWriter streamWriter) {
        writer = streamWriter;
    }

    public static void distributionData(byte[] data, DistributionVerificationCallback callback) {
        byte businessType = data != null && data.length > 0 ? data[0] : 0;
        callback.onError(businessType, DATA_ERROR_BUSINESS, -1, "WeChat Pay certification is not available");
    }
}
