package com.android.mltcode.paycertificationapi;

/**
 * Told the byte count of each read or write that CountingByteChannel completes.
 */
public interface ProgressListener {

    void onProgress(long bytes);
}
