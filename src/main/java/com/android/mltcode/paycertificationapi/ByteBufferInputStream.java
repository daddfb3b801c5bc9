/*
 * Exposes a ByteBuffer as an InputStream: reads consume bytes from the buffer's current position,
 * advancing it, and end-of-stream is reported once nothing remains.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {

    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() throws IOException {
        if (buffer.hasRemaining()) {
            // Masking with 0xFF maps bytes to 0..255, so byte -1 reads as 255, not end-of-stream.
            return (buffer.get() & 0xFF);
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte[] dest, int off, int len) throws IOException {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int readLength = Math.min(len, buffer.remaining());
        buffer.get(dest, off, readLength);
        return readLength;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }
}
