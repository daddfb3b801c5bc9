// Stand-in for the WeChat Pay certification SDK: the outcome of a verification, in the SDK's second form.
package com.android.mltcode.paycertification.call;

public interface VerificationListener {
    void onSuccess();

    void onError(int code);

    void onUnknown(int code);
}
