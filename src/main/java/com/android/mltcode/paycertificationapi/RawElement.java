package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An element of type TYPE_RAW whose body is the given bytes from offset on.
 */
public class RawElement extends TaggedElement {
    public final byte[] data;
    public final int offset;

    public RawElement(byte[] data, int offset) {
        super(TYPE_RAW);
        this.data = data;
        this.offset = offset;
    }

    @Override
    public void writeBody(OutputStream outputStream) throws IOException {
        outputStream.write(data, offset, data.length - offset);
    }
}
