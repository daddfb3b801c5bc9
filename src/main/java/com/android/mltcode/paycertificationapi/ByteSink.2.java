package com.android.mltcode.paycertificationapi;

import java.io.IOException;

public interface ByteSink extends Sink {
    /**
     * Writes a slice of bArr and may fail with IOException.
     */
    void write(byte[] bArr, int i, int i2) throws IOException;
}
