package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Elements whose body is an array.
 */
public final class ArrayElements {
    private ArrayElements() {
    }

    /** An element of type TYPE_FOUR: a byte array. */
    public static class ByteArrayElement extends TaggedElement {
        public final byte[] bytes;

        public ByteArrayElement(byte[] bytes) {
            super(TYPE_FOUR);
            this.bytes = bytes;
        }

        @Override
        public void writeBody(OutputStream outputStream) throws IOException {
            outputStream.write(bytes);
        }
    }
}
