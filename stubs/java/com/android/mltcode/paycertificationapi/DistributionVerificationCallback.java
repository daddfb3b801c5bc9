// Stand-in for the WeChat Pay certification SDK: the outcome of handing it data from the watch.
package com.android.mltcode.paycertificationapi;

public interface DistributionVerificationCallback {
    void onSuccess(byte businessType, byte errorCode, byte[] data);

    /** dataError: -10 the SDK's own error, 1 a business error, 2 untimely. */
    void onError(byte businessType, byte dataError, int errorCode, String errorMsg);
}
