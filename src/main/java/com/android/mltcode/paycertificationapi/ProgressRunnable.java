/*
 * Runnable that reports upload progress for one ProgressRequestBody: it passes the written
 * fraction to the owner's callback, if one is set, and logs it.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.utils.LogUtils;

/**
 * Progress Runnable
 *
 */
public final class ProgressRunnable implements Runnable {

    public final long bytesWritten;
    public final long totalBytes;
    public final ProgressRequestBody owner;

    public ProgressRunnable(ProgressRequestBody owner, long bytesWritten, long totalBytes) {
        this.owner = owner;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        ResultCall call = owner.callback;
        if (call != null) {
            // Multiplying by 1.0f forces float division, so 512 of 2048 bytes gives 0.25 rather
            // than 0. A totalBytes of 0 gives Infinity or NaN and throws no exception.
            call.inProgress(bytesWritten * 1.0f / totalBytes);
        }
        LogUtils.i("OkHttp ", "请求进度 ==> " + bytesWritten * 1.0f / totalBytes);
    }
}
