package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An element of any type whose body is kept as the bytes read.
 */
public class ByteElement extends TaggedElement {
    public final byte[] body;

    public ByteElement(byte type, byte[] body) {
        super(type);
        this.body = body;
    }

    @Override
    public void writeBody(OutputStream outputStream) throws IOException {
        outputStream.write(body);
    }
}
