// Stand-in for Realtek's OTA SDK (not served): the update session's states and its callback.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    /** onStateChanged: the adapter is initialized. onProcessStateChanged: the image is written. */
    public static final int STATE_INIT_OK = 258;
    public static final int PROCESS_STATE_COMPLETED = 258;
    /** onStateChanged: connected and ready for startOtaProcedure. */
    public static final int STATE_PREPARED = 527;
    public static final int ERROR_TYPE_FILE = 1;
    public static final int ERROR_TYPE_CONNECTION = 2;

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {}
        public void onError(int type, int code) {}
        public void onProgressChanged(DfuProgressInfo progressInfo) {}
        public void onProcessStateChanged(int processState, Throughput throughput) {}
    }
}
