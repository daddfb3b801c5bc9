/*
 * Network callback for bidding uploads that only logs under the "BiddingUpload" tag: the detail
 * text on error and the result's string form on success.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.callback.NetWorkCallBack;
import com.alimm.tanx.core.utils.LogUtils;

public final class BiddingUploadCallback implements NetWorkCallBack {
    @Override
    public final void error(int code, String message, String detail) {
        LogUtils.d("BiddingUpload", detail);
    }

    @Override
    public final void succ(Object result) {
        // A null result makes toString throw a NullPointerException here.
        LogUtils.d("BiddingUpload", result.toString());
    }
}
