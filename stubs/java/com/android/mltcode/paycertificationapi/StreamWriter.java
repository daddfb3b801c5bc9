// Stand-in for the WeChat Pay certification SDK: how it writes raw chunks to the watch.
package com.android.mltcode.paycertificationapi;

public interface StreamWriter {
    int getMaxDataLength();

    boolean writeRAW(byte[] raw);
}
