// Stand-in for Goodix's fast DFU SDK (not served): what an update reports.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface FastDfuProgressCallback {
    void onDfuStart();
    void onDfuProgress(int percent);
    void onDfuComplete();
    void onDfuError(int errorCode, String message, Error error);
    void onDfuErase(int errorCode);
}
