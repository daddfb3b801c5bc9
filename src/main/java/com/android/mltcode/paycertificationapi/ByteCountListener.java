package com.android.mltcode.paycertificationapi;

/**
 * Told the byte count of each write that CountingWritableChannel passes on.
 */
public interface ByteCountListener {

    void onBytesWritten(long bytes);
}
