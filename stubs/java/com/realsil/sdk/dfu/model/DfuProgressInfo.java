// Stand-in for Realtek's OTA SDK (not served): how far an update has come.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;
    private final long bytesSent;
    private final long imageSize;

    public DfuProgressInfo(long bytesSent, long imageSize) {
        this.bytesSent = bytesSent;
        this.imageSize = imageSize;
        this.progress = imageSize == 0 ? 100 : (int) (bytesSent * 100 / imageSize);
    }

    /** Percent, 0 to 100. */
    public int getProgress() { return progress; }
    public long getBytesSent() { return bytesSent; }
    public long getImageSize() { return imageSize; }
}
