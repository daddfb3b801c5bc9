/*
 * Lets a DataOutput serve wherever an OutputStream is expected by passing each write straight
 * through; the whole-array write forwards offset 0 and the full length.
 */
package com.android.mltcode.paycertificationapi;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

public class DataOutputStreamAdapter extends OutputStream {
    public final DataOutput out;

    public DataOutputStreamAdapter(DataOutput out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        out.write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
