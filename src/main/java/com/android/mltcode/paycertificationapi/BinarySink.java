package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a workbook's bytes are written before they go out: appends, overwrites at a position, and
 * copies all of it to a stream. The overwrite and the copy each have two names, one falling to the
 * other; an implementation gives one of each.
 */
public interface BinarySink {
    void write(byte[] data) throws IOException;

    int getPosition() throws IOException;

    void close() throws IOException;

    default void writeAt(byte[] data, int position) throws IOException {
        putBytesAt(data, position);
    }

    default void putBytesAt(byte[] data, int position) throws IOException {
        writeAt(data, position);
    }

    default void copyTo(OutputStream stream) throws IOException {
        writeTo(stream);
    }

    default void writeTo(OutputStream stream) throws IOException {
        copyTo(stream);
    }
}
