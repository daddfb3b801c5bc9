/*
 * In-memory byte sink: write appends at count and grows the array, putBytesAt overwrites bytes in
 * place without moving count, and writeTo emits only the first count bytes.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

import java.io.IOException;
import java.io.OutputStream;

public class GrowableByteBuffer implements BinarySink {

    public static Logger LOG = Logger.getLogger(GrowableByteBuffer.class);
    public byte[] buffer;
    public int growthSize;
    public int count;

    public GrowableByteBuffer(int initialSize, int growthSize) {
        buffer = new byte[initialSize];
        this.growthSize = growthSize;
        this.count = 0;
    }

    @Override
    public void putBytesAt(byte[] byteArray, int startPos) {
        // This never grows the array: startPos plus length must fit inside it, or arraycopy
        // throws.
        System.arraycopy(byteArray, 0, buffer, startPos, byteArray.length);
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        stream.write(buffer, 0, count);
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public int getPosition() {
        return count;
    }

    @Override
    public void write(byte[] byteArray) {
        // Grows in growthSize steps until the data fits; e.g. length 10, growth 4, count 8,
        // writing 7 needs 15, so 14 then 18.
        while ((count + byteArray.length) > buffer.length) {
            byte[] newBuffer = new byte[buffer.length + growthSize];
            System.arraycopy(buffer, 0, newBuffer, 0, count);
            buffer = newBuffer;
        }
        System.arraycopy(byteArray, 0, buffer, count, byteArray.length);
        count += byteArray.length;
    }
}
